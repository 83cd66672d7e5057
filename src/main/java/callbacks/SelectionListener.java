package callbacks;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

/**
 * The loader callbacks that a screen implements for its LoaderManager: onCreateLoader() makes the
 * screen's one loader, onLoadFinished gets its results and onLoaderReset hears it go away.
 */
public interface SelectionListener extends LoaderManager.LoaderCallbacks<Object> {
    Loader onCreateLoader();

    @Override
    default Loader<Object> onCreateLoader(int id, Bundle args) {
        return onCreateLoader();
    }
}
