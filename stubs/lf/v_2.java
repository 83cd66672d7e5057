// Stand-in for kotlinx's BuildersKt (runBlocking) under its shortened name; hands the body on to the real runBlocking.
package lf;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public class v_2 {
    private v_2() {
    }

    /**
     * Runs the coroutine body on the context and blocks the calling thread until it ends; returns
     * what the body returns. The body sees the continuation under its shortened type.
     */
    public static Object m(CoroutineContext context, ze.p_2 block) {
        try {
            return BuildersKt.runBlocking(context, body(block));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            java.util.concurrent.CancellationException cancelled = new java.util.concurrent.CancellationException("Interrupted while blocking");
            cancelled.initCause(e);
            throw cancelled;
        }
    }

    /** The body as the real coroutine machinery calls it: the continuation is seen under its shortened type. */
    public static Function2<CoroutineScope, Continuation<Object>, Object> body(final ze.p_2 block) {
        return new Function2<CoroutineScope, Continuation<Object>, Object>() {
            @Override
            public Object invoke(CoroutineScope scope, Continuation<Object> continuation) {
                return block.i(scope, Completion.of(continuation));
            }
        };
    }

    /** A real continuation seen under the shortened type. */
    public static final class Completion implements qe.c_2<Object> {
        private final Continuation<Object> continuation;

        private Completion(Continuation<Object> continuation) {
            this.continuation = continuation;
        }

        public static qe.c_2 of(Continuation continuation) {
            return continuation instanceof qe.c_2 ? (qe.c_2) continuation : new Completion(continuation);
        }

        @Override
        public CoroutineContext getContext() {
            return continuation.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            continuation.resumeWith(result);
        }
    }
}
