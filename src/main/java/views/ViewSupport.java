package views;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;

/** Window-insets helpers for views. */
public final class ViewSupport {
    /** Views that a screen keeps per view, held weakly. */
    public static final java.util.WeakHashMap viewMap = new java.util.WeakHashMap();

    private ViewSupport() {
    }

    /** The view's insets go to the listener (ViewCompat.setOnApplyWindowInsetsListener). */
    public static void setInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
