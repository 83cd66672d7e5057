// Stand-in for Kotlin's SuspendLambda (the base of a compiled coroutine body) under its shortened name; runs on the real one.
package se;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class h_2 extends SuspendLambda implements qe.c_2<Object> {
    public h_2(int arity, qe.c_2 completion) {
        super(arity, completion);
    }

    /** Creates the body's instance that resumes the given continuation. */
    public abstract qe.c_2 j(Object value, qe.c_2 completion);

    /** Runs the body with the result it was resumed with. */
    public abstract Object m(Object result);

    @Override
    public Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) j(value, lf.v_2.Completion.of(completion));
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return m(result);
    }
}
