// Stands for ML Kit's barcode scanner factory (shortened name; ML Kit is not served): a makes the engine task for options, b gives the executor, c is the ML Kit context.
package gc;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class b_2 {
    public final EngineMap a = new EngineMap();
    public final ExecutorSource b = new ExecutorSource();
    public final ac.g_2 c;

    public b_2(ac.g_2 context) {
        this.c = context;
    }

    /** The engines made for each options (none can be loaded here). */
    public static final class EngineMap {
        public Object j(Object options) {
            return new f_2(options);
        }
    }

    /** Where the scanner's executor comes from: a runs work on the calling thread. */
    public static final class ExecutorSource {
        public final Supplier<Executor> a = () -> Runnable::run;
    }
}
