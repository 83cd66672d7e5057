package app.dispatch;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hands tasks on to another executor until it is shut down; after that, tasks still arriving are
 * dropped, so results of work started before the shutdown reach nobody.
 */
public final class CancellableExecutor implements Executor {
    public final Executor executor;
    public final AtomicBoolean shutdown = new AtomicBoolean(false);

    public CancellableExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        if (shutdown.get()) {
            return;
        }
        executor.execute(() -> {
            if (!shutdown.get()) {
                command.run();
            }
        });
    }
}
