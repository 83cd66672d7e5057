/*
 * Adapts a DeferredValue into a PreviewListener future by linking a completer to the returned
 * future and registering a completion callback on the deferred value; a failure to register is
 * delivered as the future's exception.
 */
package app.shopping;

import completion.CompletionCallback;
import deferred.DeferredValue;
import support.DeliveryStateMapper;
import futures.FutureCompleter;
import futures.PreviewListener;
import futures.ResolvableFuture;

public abstract class DeferredFutures {
    public static PreviewListener asListenableFuture(DeferredValue deferredValue) {
        FutureCompleter completer = new FutureCompleter();
        // The completer's tag is the class until registration succeeds, then the descriptive
        // string.
        completer.cancellationFuture = new ResolvableFuture();
        PreviewListener future = new PreviewListener(completer);
        completer.future = future;
        completer.tag = DeliveryStateMapper.class;
        try {
            deferredValue.invokeOnCompletion(new CompletionCallback(0, completer, deferredValue));
            completer.tag = "Deferred.asListenableFuture";
        } catch (Exception e) {
            // The future is still returned, already failed, instead of the exception reaching the
            // caller.
            future.setException(e);
        }
        return future;
    }
}
