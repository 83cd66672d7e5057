// Stands for Play services' continuation completion listener (shortened name; Play services is not served): runs the continuation on the executor and completes the result task.
package r7;

import java.util.concurrent.Executor;

public class k_2 {
    public final Executor executor;
    public final Object continuation;
    public final m_2 result;

    public k_2(Executor executor, Object continuation, m_2 result) {
        this.executor = executor;
        this.continuation = continuation;
        this.result = result;
    }
}
