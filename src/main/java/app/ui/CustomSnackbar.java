package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;

public final class CustomSnackbar extends BaseTransientBottomBar {
    /**
     * Always 0.
     */
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    public CustomSnackbar(Context context, ViewGroup parent, View view, ContentViewCallback contentCallback) {
        super(context, parent, view, contentCallback);
    }

    /** Closes the bar with the given dismiss event; the app's own action buttons call it. */
    @Override
    public void dispatchDismiss(int event) {
        super.dispatchDismiss(event);
    }
}
