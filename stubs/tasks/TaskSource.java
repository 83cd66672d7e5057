// Stands for Play services' TaskCompletionSource (decompiled name tasks.TaskSource): the producer side of a task; task completes once with a result or an exception.
package tasks;

import java.util.ArrayList;
import java.util.List;

public class TaskSource {
    public final Task task = new Task();

    public void setResult(Object result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }

    /** What a listener of the task implements (OnCompleteListener). */
    public interface Listener {
        void onComplete(Task task);
    }

    /** The task a TaskSource completes; its listeners (Listener or Runnable) are told when it completes. */
    public static final class Task {
        private final List<Object> listeners = new ArrayList<>();
        private boolean complete;
        public Object result;
        public Exception exception;

        void complete(Object value, Exception error) {
            List<Object> toRun;
            synchronized (this) {
                if (complete) {
                    throw new IllegalStateException("Task is already complete");
                }
                complete = true;
                result = value;
                exception = error;
                toRun = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (Object listener : toRun) {
                notify(listener);
            }
        }

        public synchronized boolean isComplete() {
            return complete;
        }

        public boolean isSuccessful() {
            return isComplete() && exception == null;
        }

        public void addListener(Object listener) {
            synchronized (this) {
                if (!complete) {
                    listeners.add(listener);
                    return;
                }
            }
            notify(listener);
        }

        private void notify(Object listener) {
            if (listener instanceof Listener) {
                ((Listener) listener).onComplete(this);
            } else if (listener instanceof Runnable) {
                ((Runnable) listener).run();
            }
        }
    }
}
