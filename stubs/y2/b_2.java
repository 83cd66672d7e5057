// Stands for androidx.loader.content.AsyncTaskLoader (shortened name): the real loader, which loads with the app's c() off the main thread.
package y2;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

public abstract class b_2 extends AsyncTaskLoader<Object> {
    private Object result;
    private boolean hasResult;

    public b_2(Context context) {
        super(context);
    }

    /** loadInBackground */
    public abstract Object c();

    /** onContentChanged: loads again when started, or marks the content changed for the next start. */
    public void d() {
        onContentChanged();
    }

    @Override
    public final Object loadInBackground() {
        return c();
    }

    @Override
    public void deliverResult(Object data) {
        if (isReset()) {
            return;
        }
        result = data;
        hasResult = true;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (hasResult) {
            deliverResult(result);
        }
        if (takeContentChanged() || !hasResult) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        result = null;
        hasResult = false;
    }
}
