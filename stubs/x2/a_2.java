// Stands for androidx.loader.app.LoaderManager.LoaderCallbacks (shortened name): I creates the loader, e gets its result, q hears its reset.
package x2;

public interface a_2 {
    /** onCreateLoader */
    y2.b_2 I();

    /** onLoadFinished */
    void e(y2.b_2 loader, Object data);

    /** onLoaderReset */
    void q(y2.b_2 loader);
}
