// Stands for the app's contextual-action-mode state that sits in this shortened package: which mode is up, and which of the two toolbars shows.
package com.google.android.gms.internal.measurement;

import android.view.View;

public final class f4_2 {
    /** Whether the context toolbar is showing. */
    public boolean X;
    /** The current action mode, or null. */
    public Object Y;
    /** The navigation fragment that owns the toolbars. */
    public final Object Z;

    public f4_2(Object owner) {
        this.Z = owner;
    }

    /** Shows the context toolbar while a mode is current, else the plain toolbar. */
    public void c(androidx.appcompat.widget.Toolbar toolbar, androidx.appcompat.widget.Toolbar contextToolbar, Object config,
            boolean animated) {
        boolean showContext = Y != null;
        if (toolbar != null) {
            toolbar.setVisibility(showContext ? View.INVISIBLE : View.VISIBLE);
        }
        if (contextToolbar != null) {
            contextToolbar.setVisibility(showContext ? View.VISIBLE : View.GONE);
        }
        X = showContext;
    }
}
