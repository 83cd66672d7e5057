// Stands for androidx.appcompat.app.AppCompatDelegateImpl (shortened name): wraps a real delegate, or with none the app-wide night mode.
package h;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;

public class z_2 extends o_2 {
    /** The real delegate; null for the app-wide one. */
    public final AppCompatDelegate delegate;
    /** The window of the delegate's host; null where none is known. */
    public Window t0;

    public z_2(AppCompatDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean i(int featureId) {
        return delegate != null && delegate.requestWindowFeature(featureId);
    }

    /** applyDayNight: the app-wide delegate sets AppCompat's default night mode to X, which applies it to every activity. */
    public boolean n(boolean allowRecreation, boolean isLocalNightModeChange) {
        if (delegate == null) {
            AppCompatDelegate.setDefaultNightMode(X);
            return true;
        }
        return delegate.applyDayNight();
    }

    /** A panel menu closed: the real delegate closes its own panels, so nothing is left to do. */
    public void r(Menu menu) {
    }
}
