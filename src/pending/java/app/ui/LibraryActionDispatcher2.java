package app.ui;

import callbacks.CallbackHost;
import loading.Loader;
import requests.RequestBuilder;

/**
 * The library kinds that the decompiler merged into app.ui.ActionDispatcher2, moved unchanged: kotlinx.coroutines' Android
 * handler dispatcher dropping a delayed resume when its continuation completes (22), and a library loader's keyed request
 * (25). Nothing in the app creates them; this file stays out of the build.
 */
final class LibraryActionDispatcher2 {
    public int kind;
    public Object payload;
    public Object context;

    public final Object dispatch(Object arg) {
        switch (this.kind) {
            case 22:
                CallbackHost callbackHost = (CallbackHost) this.payload;
                DelayedAction runnable = (DelayedAction) this.context;
                Throwable it2 = (Throwable) arg;
                // Any completion, whether or not it carries a Throwable, cancels the pending
                // delayed action on the main handler.
                callbackHost.mainHandler.removeCallbacks(runnable);
                return Unit.INSTANCE;
            case 25:
                String templateId = (String) this.payload;
                Loader loader = (Loader) this.context;
                RequestBuilder generateWith = (RequestBuilder) arg;
                // The template id is stored under the loader key before loading, and this branch
                // returns null.
                generateWith.put(Loader.KEY, templateId);
                loader.load(generateWith, templateId);
                return null;
        }
        return null;
    }
}
