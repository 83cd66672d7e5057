// Stands for androidx.loader.app.LoaderManager (shortened name): wraps the real manager of a fragment's loaders.
package s;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

public final class g_2 {
    public final LoaderManager manager;

    public g_2(LoaderManager manager) {
        this.manager = manager;
    }

    // ---- the same shortened name also stands for Play billing's parameter builders (not served) ----

    /** Builder kind: 21 product details params, 20 billing flow params. */
    public int kind;
    /** 21: the product details; 20: the list of product details params. */
    public Object X;
    /** 21: the offer token; 20: the subscription update params. */
    public Object Y;

    public g_2(int kind, boolean unused) {
        this.manager = null;
        this.kind = kind;
    }

    /** build: the billing flow params, which the billing stand-in never launches. */
    public g_2 l() {
        return this;
    }

    /** getInstance: the loader manager of the fragment. */
    public static g_2 s(Fragment owner) {
        return new g_2(LoaderManager.getInstance(owner));
    }

    /** destroyLoader: stops and drops the loader with the id, if there is one. */
    public void n(int id) {
        manager.destroyLoader(id);
    }

    /** getLoader: null when there is no loader with the id. */
    public y2.b_2 t(int id) {
        return (y2.b_2) manager.getLoader(id);
    }

    /** initLoader: the loader with the id, made by the callbacks when there is none yet. */
    public y2.b_2 y(int id, x2.a_2 callbacks) {
        return (y2.b_2) manager.initLoader(id, null, new LoaderManager.LoaderCallbacks<Object>() {
            @Override
            public Loader<Object> onCreateLoader(int loaderId, Bundle args) {
                return callbacks.I();
            }

            @Override
            public void onLoadFinished(Loader<Object> loader, Object data) {
                callbacks.e((y2.b_2) loader, data);
            }

            @Override
            public void onLoaderReset(Loader<Object> loader) {
                callbacks.q((y2.b_2) loader);
            }
        });
    }
}
