// Stands for ML Kit's background executor (shortened name; ML Kit is not served): runs each task on the calling thread.
package ac;

import java.util.concurrent.Executor;

public enum n_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
