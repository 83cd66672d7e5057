/*
 * Holds static helpers that build, intercept and start coroutine continuations. Each helper
 * chooses a wrapper from the continuation's context: one kind when the context is
 * EmptyCoroutineContext and another otherwise. The intercepted helper stores its result in the
 * continuation's intercepted field, so later calls return the same object.
 */
package app.util2;

import continuations.ContinuationImpl;
import continuations.SuspendLambda;
import coroutines.Continuation;
import coroutines.ContinuationInterceptor;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;
import dispatchers.CoroutineDispatcher;
import dispatching.DispatchedContinuation;
import functions.ActionFunction;
import intrinsics.ContextHolder;
import intrinsics.ContinuationHolder;
import intrinsics.ScopedCoroutine;
import intrinsics.UndispatchedCoroutine;
import typing.TypeNameMap;

public abstract class ContinuationUtils {
    /**
     * A SuspendLambda builds its own coroutine through createFrom; any other function is wrapped,
     * and the wrapper depends on the context of continuation2.
     */
    public static Continuation createCoroutine(Continuation continuation, Continuation continuation2, ActionFunction actionFunction) {
        // Throws NullPointerException on a null function before any branch is taken.
        actionFunction.getClass();
        if (actionFunction instanceof SuspendLambda) {
            return ((SuspendLambda) actionFunction).createFrom(continuation, continuation2);
        }
        CoroutineContext context = continuation2.getContext();
        // An empty context needs no context kept, so UndispatchedCoroutine is used; any other
        // context is passed into ScopedCoroutine along with both continuations.
        return context == EmptyCoroutineContext.INSTANCE ? new UndispatchedCoroutine(continuation2, continuation, actionFunction) : new ScopedCoroutine(continuation2, context, actionFunction, continuation);
    }

    // Returns the cached intercepted continuation, creating and caching it on first use.
    public static Continuation intercepted(Continuation continuation) {
        ContinuationImpl continuationImpl;
        continuation.getClass();
        if (continuation instanceof ContinuationImpl) {
            continuationImpl = (ContinuationImpl) continuation;
        } else {
            continuationImpl = null;
        }
        // A continuation that is not a ContinuationImpl is returned unchanged, as is one whose
        // intercepted field is already set.
        if (continuationImpl != null && (continuation = continuationImpl.intercepted) == null) {
            CoroutineDispatcher continuationInterceptor = (CoroutineDispatcher) continuationImpl.getContext().get(ContinuationInterceptor.Key);
            if (continuationInterceptor != null) {
                continuation = new DispatchedContinuation(continuationInterceptor, continuationImpl);
            } else {
                // With no interceptor in the context, the continuation itself is cached, so the
                // lookup is not repeated on later calls.
                continuation = continuationImpl;
            }
            continuationImpl.intercepted = continuation;
            return continuation;
        }
        return continuation;
    }

    /**
     * Calls the function directly with obj and a wrapper around continuation, and returns whatever
     * the function returns.
     */
    public static Object startUnintercepted(ActionFunction actionFunction, Object obj, Continuation continuation) {
        SuspendLambda wrapper;
        actionFunction.getClass();
        CoroutineContext context = continuation.getContext();
        if (context == EmptyCoroutineContext.INSTANCE) {
            wrapper = new ContinuationHolder(continuation);
        } else {
            wrapper = new ContextHolder(continuation, context);
        }
        // Runs before invoke because the function is called with exactly two arguments.
        TypeNameMap.checkArity(2, actionFunction);
        return actionFunction.invoke(obj, wrapper);
    }
}
