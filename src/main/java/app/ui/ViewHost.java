/*
 * Exposes a context and a view through two getters.
 */
package app.ui;

import android.content.Context;
import android.view.View;

public interface ViewHost {
    Context getContext();
    View getView();
}
