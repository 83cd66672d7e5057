// kotlinx's BuildersKt (runBlocking, launch) as the app's code names it; hands the body on to the real builders.
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /** Runs the body on the context, blocking the calling thread until it ends; returns what it returns. */
    public static Object runBlocking(CoroutineContext context, Function2 block) {
        try {
            return BuildersKt.runBlocking(context, (Function2) body(block));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            java.util.concurrent.CancellationException cancelled = new java.util.concurrent.CancellationException("Interrupted while blocking");
            cancelled.initCause(e);
            throw cancelled;
        }
    }

    /** Starts the body on the context without blocking; returns its job. */
    public static Job launch(CoroutineContext context, Function2 block) {
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(context);
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, (Function2) body(block));
    }

    private static Function2 body(Function2 block) {
        return block instanceof ze.p_2 ? lf.v_2.body((ze.p_2) block) : block;
    }
}
