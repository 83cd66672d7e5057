/*
 * Abstract contract for subclasses to find a view by id and report visibility.
 */
package app.util2;

import android.view.View;

public abstract class ViewProvider {
    public abstract View findViewById(int id);

    public abstract boolean isVisible();
}
