/*
 * Base for vision detectors that share a reference-counted detector handle. Construction
 * increments the handle's count and runs a no-op task on the executor, with any failure logged on
 * the main thread. close also runs on lifecycle ON_DESTROY; it releases resources once and
 * schedules a task on the handle's runner.
 */
package vision.detector;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import checks.Assertions;

import concurrent.TaskRunnable;

import detection.DetectorHandle;

import java.io.Closeable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util2.TagLogger;

import tasks.MainExecutors;
import tasks.PendingTask;
import tasks.TaskCompletion;

import wrappers.ViewWrapper;

public abstract class MobileVisionBase implements Closeable, LifecycleObserver {
    public final DetectorHandle detector;
    public final ViewWrapper resources;
    public final Executor executor;
    /**
     * Set by the first close, so later calls do nothing.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public static final TagLogger logger = new TagLogger("MobileVisionBase", 1, "");

    public MobileVisionBase(DetectorHandle detectorHandle, Executor executor) {
        this.detector = detectorHandle;
        ViewWrapper viewWrapper = new ViewWrapper(23);
        this.resources = viewWrapper;
        this.executor = executor;
        detectorHandle.refCount.incrementAndGet();
        PendingTask task = detectorHandle.runTask(executor, NoOpCallable.instance, (ViewWrapper) viewWrapper.value);
        DetectorFactory listener = DetectorFactory.preloader;
        task.getClass();
        task.addFailureListener(MainExecutors.mainThread, listener);
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public synchronized void close() {
        if (!this.closed.getAndSet(true)) {
            this.resources.release();
            DetectorHandle detector = this.detector;
            Executor executor = this.executor;
            // The handle's count must still be positive when closing.
            Assertions.checkState(detector.refCount.get() > 0);
            TaskCompletion source = new TaskCompletion();
            detector.taskRunner.execute(new TaskRunnable(1, detector, source), executor);
        }
    }
}
