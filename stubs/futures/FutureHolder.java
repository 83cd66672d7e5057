// Stands for a ListenableFuture as the camera provider hands it out (decompiled name futures.FutureHolder): holds a value once set and runs its listeners then.
package futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class FutureHolder {
    private final List<Runnable> listeners = new ArrayList<>();
    private Object value;
    private boolean done;

    public synchronized Object get() {
        return value;
    }

    public synchronized boolean isDone() {
        return done;
    }

    public void set(Object result) {
        List<Runnable> toRun;
        synchronized (this) {
            value = result;
            done = true;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
    }

    public void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }
}
