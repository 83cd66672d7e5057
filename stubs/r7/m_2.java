// Stand-in for Play services' Task (shortened name; Play services is not served): with no service behind it, it stays pending and keeps its listeners.
package r7;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class m_2 {
    public final List<Object[]> successListeners = new ArrayList<>();
    public final List<Object[]> failureListeners = new ArrayList<>();

    /** addOnSuccessListener */
    public m_2 d(Executor executor, Object listener) {
        successListeners.add(new Object[]{executor, listener});
        return this;
    }

    /** addOnFailureListener */
    public m_2 c(Executor executor, Object listener) {
        failureListeners.add(new Object[]{executor, listener});
        return this;
    }

    /** The continuations waiting for this task, each with its executor and the task it feeds. */
    public final List<Object[]> continuations = new ArrayList<>();

    /** continueWith: the returned task takes the continuation's value once this one finishes. */
    public m_2 e(Executor executor, a_2 continuation) {
        m_2 next = new m_2();
        continuations.add(new Object[]{executor, continuation, next});
        return next;
    }

    /** getResult: a pending task has none. */
    public Object h() {
        throw new IllegalStateException("Task is not yet complete");
    }

    /** isSuccessful */
    public boolean j() {
        return false;
    }
    /** The exception a failed task holds (Tasks.forException), else null. */
    public Exception failure;

    /** The listeners told when the task completes. */
    public final CompletionQueue b = new CompletionQueue();

    /** addOnCompleteListener */
    public m_2 b(Object listener) {
        b.h(listener);
        return this;
    }

    /** Tells the completion listeners once the task is done; a pending task tells nobody. */
    public void q() {
    }

    /** The completion listeners of a task. */
    public static final class CompletionQueue {
        public final List<Object> listeners = new ArrayList<>();

        /** add */
        public void h(Object listener) {
            listeners.add(listener);
        }
    }
}
