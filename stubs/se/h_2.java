// Stand-in for Kotlin's SuspendLambda (the base of a compiled coroutine body) under its shortened name.
package se;

import kotlin.coroutines.CoroutineContext;

/**
 * The body runs when it is resumed, and what it returns goes on to the continuation it completes.
 * The real SuspendLambda is not the base here: its generic supertypes clash with the raw function
 * interfaces that the app's bodies implement; the bodies here never suspend.
 */
public abstract class h_2 implements qe.c_2<Object> {
    private final int arity;
    private final qe.c_2 completion;

    public h_2(int arity, qe.c_2 completion) {
        this.arity = arity;
        this.completion = completion;
    }

    /** Creates the body's instance that resumes the given continuation. */
    public abstract qe.c_2 j(Object value, qe.c_2 completion);

    /** Runs the body with the result it was resumed with. */
    public abstract Object m(Object result);

    /** The number of parameters of the body. */
    public int getArity() {
        return arity;
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        Object outcome;
        try {
            outcome = m(result);
        } catch (Throwable t) {
            outcome = kotlin.ResultKt.createFailure(t);
        }
        if (completion != null) {
            completion.resumeWith(outcome);
        }
    }
}
