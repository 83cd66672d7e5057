package app.tasks2;

import android.os.StrictMode;
import app.dispatch.DispatchRequest;
import app.executors.ThreadConfig;
import app.executors.FutureTask;
import app.futures.FutureCompleter;
import app.listeners.ListenerHost;
import app.listeners.Listener;
import app.listeners.ListenerTask;
import app.callbacks.ValueSink;
import app.callbacks.ValueSource;
import java.util.concurrent.Callable;
import app.ui.lists.ModalStateObserver;
import androidx.lifecycle.e0_2;
import app.observers.ObserverHost;
import app.observers.ObserverOwner;
/**
 * Runs one of many small deferred actions chosen by caseId, with two untyped arguments whose types
 * depend on the case. A wrong pairing of caseId and arguments fails with a ClassCastException only
 * when run() executes, not at construction.
 */
/**
 * The library tasks that the decompiler merged into app.tasks2.ViewPostRunnable, moved unchanged
 * (kinds 0, 1, 4, 5, 6): Firebase components' deferred and set providers, Firebase concurrent's
 * thread setup and future completion, and a listener registration; and (kind 28 and the default
 * branch) androidx lifecycle's observer removals. Not served, so it stays out.
 */
public final class LibraryViewPostRunnable implements Runnable {
    public final int caseId;
    public final Object first;
    public final Object second;

    /**
     * Nothing is checked here; first and second are cast inside run() according to caseId, so
     * callers must pass the exact types that case expects.
     */
    public LibraryViewPostRunnable(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Every caseId not listed, including negatives, falls through to the default branch, which
        // casts first to ObserverHost.
        int i = this.caseId;
        // Starts true and is set false only by case 9 when no session is found.
        Boolean bool = true;
        RecipeIngredientsAdapter recipeIngredientsAdapter;
        switch (i) {
            case 0:
                DeferredSource deferredSource = (DeferredSource) this.first;
                ValueSource valueSource = (ValueSource) this.second;
                // The source may be provided only once; a second call logs a warning and leaves
                // the first source in place.
                if (deferredSource.state == DeferredSource.UNSET) {
                    ValueSink valueSink;
                    // The sink is taken and cleared under the lock so that only one caller ever
                    // receives it, but setSource is called outside the lock to avoid holding it
                    // during the callback.
                    synchronized (deferredSource) {
                        valueSink = deferredSource.sink;
                        deferredSource.sink = null;
                        deferredSource.state = valueSource;
                    }
                    // Throws NullPointerException if no sink was registered before provide.
                    valueSink.setSource(valueSource);
                    return;
                }
                Logger2.warn("provide() can be called only once.");
                return;
            case 1:
                AllCollections allCollections = (AllCollections) this.first;
                ValueSource valueSource2 = (ValueSource) this.second;
                synchronized (allCollections) {
                    // A null values list means results are not collected yet, so the source is
                    // queued and its value is not read now.
                    if (allCollections.values == null) {
                        allCollections.pendingSources.add(valueSource2);
                    } else {
                        allCollections.values.add(valueSource2.get());
                    }
                }
                return;
            case 4:
                ThreadConfig threadConfig = (ThreadConfig) this.first;
                Runnable script = (Runnable) this.second;
                // Priority and StrictMode policy are applied to the current thread before the
                // script runs, so the script inherits both.
                android.os.Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                script.run();
                return;
            case 5:
                Callable callable = (Callable) this.first;
                FutureCompleter futureCompleter = (FutureTask) ((DispatchRequest) this.second).task;
                // Any Exception from the callable completes the future exceptionally instead of
                // escaping the runnable; Errors still propagate.
                try {
                    futureCompleter.set(callable.call());
                } catch (Exception exception) {
                    futureCompleter.setException(exception);
                }
                return;
            case 6:
                ListenerHost listenerHost = (ListenerHost) this.first;
                Listener listener = (Listener) this.second;
                listenerHost.listeners.add(new ListenerTask(listener, listenerHost));
                return;
            case 28:
                ObserverOwner observerOwner = (ObserverOwner) this.first;
                e0_2 observer = (e0_2) this.second;
                observerOwner.getLifecycle().getState().removeObserver(observer);
                return;
            default:
                ObserverHost observerHost = (ObserverHost) this.first;
                ModalStateObserver modalStateObserver = (ModalStateObserver) this.second;
                observerHost.getTracker().remove(modalStateObserver);
                return;
        }
    }
}
