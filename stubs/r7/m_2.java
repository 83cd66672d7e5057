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

    /** getResult: a pending task has none. */
    public Object h() {
        throw new IllegalStateException("Task is not yet complete");
    }

    /** isSuccessful */
    public boolean j() {
        return false;
    }
}
