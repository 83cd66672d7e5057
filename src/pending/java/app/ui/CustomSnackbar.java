package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import snackbar.BaseSnackbar;
import snackbar.ContentCallback;

public final class CustomSnackbar extends BaseSnackbar {
    /**
     * Always 0.
     */
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    public CustomSnackbar(Context context, ViewGroup parent, View view, ContentCallback contentCallback) {
        super(context, parent, view, contentCallback);
    }
}
