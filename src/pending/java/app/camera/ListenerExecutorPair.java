/*
 * Keeps a listener and an executor together as one immutable pair.
 */
package app.camera;

import java.util.concurrent.Executor;

public final class ListenerExecutorPair {
    public final Executor executor;
    public final f0.j1_2 listener;

    public ListenerExecutorPair(Executor executor, f0.j1_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
