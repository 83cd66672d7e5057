package app.camera;

import camera.CameraInfo;
import camera.CameraShutdownTask;
import camera.ProcessingState;
import runtime.ResultHolder;
import camera.ShutdownAwareExecutor;
import camera.SurfaceRequestHolder;
import camera2.BillingFlow;
import camera2.CameraStateHolder;
import camera2.CaptureSession;
import support.DeliveryStateMapper;
import camera2.PendingAction;
import camera2.PendingActions;
import camera2.RequestTracker;
import camera2.SessionUpdateCommand;
import camera2.UseCaseManager;
import cameraimpl.CameraCallback;
import cameraimpl.CameraEvent;
import cameraimpl.ImageHolder;
import cameraimpl.RequestKey;
import cameraimpl.ResultConsumer;
import cameraimpl.UseCaseState;
import camerasource.CameraIdProvider;
import camerastate.CameraStateLock;
import cameraview.TextureViewController;
import collections.CollectionUtils;
import collections.ListUtils;
import concurrent.CompleterHandle;
import concurrent.FutureValue;
import concurrent.PreviewListener;
import futures.FutureCallbacks;
import grouping.ItemGroup;
import observers.LifecycleUpdater;
import presence.Camera2PresenceSrc;
import previewbinding.PreviewBinder;
import registry.CameraRegistry;
import app.anylist.dispatch.TransportSendTask;
import android.app.job.JobParameters;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.media.ImageWriter;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Surface;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.view.PreviewView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.measurement.f4_2;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The CameraX, Firebase measurement and datatransport tasks, selected by {@code opcode}, that the
 * decompiler merged into the app's app.dispatch.TaskRunnable; library code that came along, kept
 * here with the other CameraX internals.
 */
public final class LibraryTaskRunnable implements Runnable {
    public final int opcode;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        // Each opcode fixes the runtime types of first and second; a mismatched pair throws
        // ClassCastException when the task runs, not when it is created.
        switch (this.opcode) {
            case 0: {
                CancelGuard guard = (CancelGuard) this.first;
                Runnable runnable = (Runnable) this.second;
                // The guard is read at run time, not at creation, so cancelling after the task was
                // queued still stops the wrapped runnable from running.
                if (!guard.cancelled.get()) {
                    runnable.run();
                    return;
                }
                return;
            }
            case 1: {
                CaptureSession session = (CaptureSession) this.first;
                CompleterHandle outer = (CompleterHandle) this.second;
                long updateId = session.getUpdateId();
                // The inner handle is filled in before enqueueing, so a failure in enqueue can be
                // reported through the same listener that the outer handle is bound to.
                CompleterHandle inner = new CompleterHandle();
                inner.future = new FutureValue();
                PreviewListener listener = new PreviewListener(inner);
                inner.completer = listener;
                inner.tag = DeliveryStateMapper.class;
                try {
                    session.enqueue(new SessionUpdateCommand(updateId, inner));
                    // The tag is replaced with the update id only after enqueue succeeds; on
                    // failure it keeps the class tag it was given above.
                    inner.tag = "waitForSessionUpdateId:" + updateId;
                } catch (Exception e) {
                    listener.onError(e);
                }
                // Binding happens on both the success and the failure path, so the outer handle
                // always follows the inner result.
                FutureCallbacks.bind(listener, outer);
                return;
            }
            case 2: {
                CaptureSession session = (CaptureSession) this.first;
                RequestKey key = (RequestKey) this.second;
                // The key is removed from both the set and the key map together, so the two
                // collections stay in step.
                RequestTracker tracker = session.tracker;
                ((HashSet) tracker.requests).remove(key);
                ((ArrayMap) tracker.requestsByKey).remove(key);
                return;
            }
            case 3: {
                PendingActions pa = (PendingActions) this.first;
                TotalCaptureResult result = (TotalCaptureResult) this.second;
                // Matches are gathered first and removed afterwards, because removing from the set
                // while iterating over it would throw ConcurrentModificationException.
                HashSet completed = new HashSet();
                HashSet actionSet = (HashSet) pa.actions;
                for (PendingAction action : (HashSet<PendingAction>) actionSet) {
                    if (action.matches(result)) {
                        completed.add(action);
                    }
                }
                // An empty set of matches leaves the pending actions untouched.
                if (!completed.isEmpty()) {
                    actionSet.removeAll(completed);
                }
                return;
            }
            case 4: {
                CameraCallback callback = (CameraCallback) this.first;
                CameraEvent event = (CameraEvent) this.second;
                callback.onCameraEvent(event);
                return;
            }
            case 5: {
                Surface surface = (Surface) this.first;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                // The Surface is released before the SurfaceTexture it was built on.
                surface.release();
                surfaceTexture.release();
                return;
            }
            case 6: {
                UseCaseManager manager = (UseCaseManager) this.first;
                String id = (String) this.second;
                manager.logState("Use case " + id + " INACTIVE", null);
                LinkedHashMap statesMap = (LinkedHashMap) manager.config.useCaseStates;
                // An id that is not in the map is only logged, but the streams are still
                // refreshed.
                if (statesMap.containsKey(id)) {
                    UseCaseState state = (UseCaseState) statesMap.get(id);
                    state.active = false;
                    // A pinned use case stays in the map, marked inactive; an unpinned one is
                    // dropped completely.
                    if (!state.pinned) {
                        statesMap.remove(id);
                    }
                }
                // The refresh runs on every path, so the stream configuration always reflects the
                // state change above.
                manager.refreshStreams();
                return;
            }
            case 7: {
                Camera2PresenceSrc src = (Camera2PresenceSrc) this.first;
                CompleterHandle handle = (CompleterHandle) this.second;
                try {
                    String[] ids = ((CameraIdProvider) src.cameraIdSource).getCameraIds();
                    // The bare getClass calls here and below act as null checks and throw
                    // NullPointerException on a null value.
                    ids.getClass();
                    // One CameraInfo is built per id, each with a one-element list holding that
                    // id; an empty id array publishes an empty list.
                    List result = new ArrayList(ids.length);
                    for (String id : ids) {
                        String[] pair = new String[1];
                        pair[0] = id;
                        id.getClass();
                        ArrayList priorities = CollectionUtils.listOf(pair);
                        result.add(new CameraInfo(priorities, null));
                    }
                    Log.d("Camera2PresenceSrc", "[FetchData] Refreshed camera list: " + ListUtils.join(result, null, null, null, null, 63));
                    // The result is published before the handle completes, so observers see the
                    // new list no later than the waiter does.
                    src.publish(result, null);
                    handle.complete(result);
                } catch (CameraAccessExceptionCompat e) {
                    Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", e);
                    CameraUnavailableException ex = new CameraUnavailableException(e);
                    src.publish(null, ex);
                    handle.fail(ex);
                }
                return;
            }
            case 8: {
                ImageHolder holder = (ImageHolder) this.first;
                BillingFlow flow = (BillingFlow) this.second;
                holder.close();
                ((AtomicBoolean) flow.closed).set(false);
                ImageWriter writer = (ImageWriter) flow.writer;
                if (writer != null) {
                    writer.close();
                    return;
                }
                return;
            }
            case 11: {
                ItemGroup group = (ItemGroup) this.first;
                Camera2PresenceSrc src = (Camera2PresenceSrc) this.second;
                Set addedAll = new HashSet();
                // A null group adds nothing.
                if (group != null) {
                    addedAll.addAll(group.items);
                }
                ((CameraRegistry) src.registry).getClass();
                return;
            }
            case 12: {
                PreviewBinder binder = (PreviewBinder) this.first;
                SurfaceRequestHolder request = (SurfaceRequestHolder) this.second;
                PreviewView view = (PreviewView) binder.view;
                view.w0_3.y(request);
                return;
            }
            case 13: {
                TextureViewController controller = (TextureViewController) this.first;
                SurfaceRequestHolder request = (SurfaceRequestHolder) this.second;
                SurfaceRequestHolder current = controller.currentRequest;
                // The current request is cleared only if it is the same instance as the one being
                // finished, so a newer request is never cleared by an older one finishing.
                if (current != null && current == request) {
                    controller.currentRequest = null;
                    controller.currentSurface = null;
                }
                TransportSendTask task = controller.transportTask;
                // Any pending transport task is cancelled and dropped whether or not the request
                // matched.
                if (task != null) {
                    task.cancel();
                    controller.transportTask = null;
                    return;
                }
                return;
            }
            case 16: {
                LifecycleUpdater updater = (LifecycleUpdater) this.first;
                androidx.lifecycle.q0_2 callback = (androidx.lifecycle.q0_2) this.second;
                callback.a(updater.latestValue);
                return;
            }
            case 20: {
                f4_2 metadataProvider = (f4_2) this.first;
                ResultConsumer consumer = (ResultConsumer) this.second;
                consumer.accept(metadataProvider);
                return;
            }
            case 21: {
                CameraShutdownTask task = (CameraShutdownTask) this.first;
                CompleterHandle completer = (CompleterHandle) this.second;
                CameraStateHolder stateHolder = task.cameraState;
                CameraStateLock lock = stateHolder.lock;
                // All four collections and the counter are reset under one monitor, so other
                // holders of that lock never see a half-cleared state.
                synchronized (lock.monitor) {
                    lock.sessions.clear();
                    lock.pending.clear();
                    lock.closing.clear();
                    lock.cached.clear();
                    lock.counter = 0;
                }
                // The session is stopped only after the shared state is cleared, and outside the
                // lock.
                stateHolder.controller.stopSession();
                if (task.handlerThread != null) {
                    Executor executor = task.executor;
                    // The executor is shut down only when it is a ShutdownAwareExecutor, checking
                    // isShutdown under its lock so that shutdown is not called twice.
                    if (executor instanceof ShutdownAwareExecutor) {
                        ShutdownAwareExecutor sa = (ShutdownAwareExecutor) executor;
                        Object emptyLock = sa.lock;
                        synchronized (emptyLock) {
                            if (!sa.executor.isShutdown()) {
                                sa.executor.shutdown();
                            }
                        }
                    }
                    // The handler thread is quit after its executor is shut down, and only when
                    // such a thread exists.
                    task.handlerThread.quit();
                }
                // The completer is always completed with null, whether or not there was a thread
                // to stop.
                completer.complete(null);
                return;
            }
            case 22: {
                ImageHolder image = (ImageHolder) this.first;
                ImageHolder reprocessable = (ImageHolder) this.second;
                image.close();
                // The reprocessable image may be null; the main image is always closed first.
                if (reprocessable != null) {
                    reprocessable.close();
                    return;
                }
                return;
            }
            case 23: {
                ResultHolder resultHolder = (ResultHolder) this.first;
                ResultConsumer consumer = (ResultConsumer) this.second;
                consumer.accept(resultHolder);
                return;
            }
            case 24: {
                ProcessingState state = (ProcessingState) this.first;
                SurfaceRequestHolder holder = (SurfaceRequestHolder) this.second;
                state.setSurface(holder);
                return;
            }
            // Any opcode not listed above, 25 or higher or negative, is treated as a job-scheduler
            // completion.
            default: {
                JobInfoSchedulerService s = (JobInfoSchedulerService) this.first;
                JobParameters p = (JobParameters) this.second;
                int i = JobInfoSchedulerService.C;
                // Passing false tells the scheduler the job finished and does not need to be
                // rescheduled.
                s.jobFinished(p, false);
                return;
            }
        }
    }

    public LibraryTaskRunnable(int opcode, Object arg1, Object arg2) {
        this.opcode = opcode;
        this.first = arg1;
        this.second = arg2;
    }
}
