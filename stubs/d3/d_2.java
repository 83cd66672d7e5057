// Stands for a direct executor under its shortened name: runs each task at once on the calling thread.
package d3;

import java.util.concurrent.Executor;

public final class d_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
