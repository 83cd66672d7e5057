// Stands for ML Kit's BarcodeScannerImpl (shortened name; ML Kit is not served): C is whether it is closed; X runs a detection, which fails because no engine can be loaded.
package gc;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class c_2 implements java.io.Closeable {
    public final AtomicBoolean C = new AtomicBoolean(false);
    public final Runner X = new Runner();
    public final Executor Z;
    public final Cancellation Y = new Cancellation();
    public final cc.b_2 options;
    public final f_2 engine;

    public c_2(cc.b_2 options, f_2 engine, Executor executor, Object loggingContext, ac.g_2 context) {
        this.options = options;
        this.engine = engine;
        this.Z = executor;
    }

    @Override
    public void close() {
        C.set(true);
        Y.X.cancelled = true;
    }

    /** Runs a detection on the executor: with no engine the task fails. */
    public static final class Runner {
        public r7.m_2 a(Executor executor, Object detection, l.n_2 cancellation) {
            return e7.e0_2.d(new com.google.mlkit.common.MlKitException("The barcode scanning engine is not available", 14));
        }
    }

    /** The token that cancels detections when the scanner closes. */
    public static final class Cancellation {
        public final l.n_2 X = new l.n_2();
    }
}
