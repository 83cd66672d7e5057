// Stands for androidx.loader.app.LoaderManager.LoaderCallbacks (shortened name): I creates the loader, e gets its result, q hears its reset.
package x2;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

public interface a_2 extends LoaderManager.LoaderCallbacks<Object> {
    /** onCreateLoader */
    y2.b_2 I();

    /** onLoadFinished */
    void e(y2.b_2 loader, Object data);

    /** onLoaderReset */
    void q(y2.b_2 loader);

    /** The real manager's calls, handed on to the short names. */
    @Override
    default Loader<Object> onCreateLoader(int id, Bundle args) {
        return I();
    }

    @Override
    default void onLoadFinished(Loader<Object> loader, Object data) {
        e((y2.b_2) loader, data);
    }

    @Override
    default void onLoaderReset(Loader<Object> loader) {
        q((y2.b_2) loader);
    }
}
