package helpers;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.lorribex.anylist.R;

import kotlin.jvm.functions.Function1;

/**
 * Shows a short message at the bottom of the screen that holds the view, optionally with Undo,
 * which hands the view to the action. Callers reach it under several names.
 */
public final class SnackbarHelper {
    private SnackbarHelper() {
    }

    public static Snackbar show(View view, CharSequence message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.show();
        return snackbar;
    }

    public static Snackbar show(View view, CharSequence message, Function1 undo) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        if (undo != null) {
            snackbar.setAction(R.string.undo, clicked -> undo.invoke(clicked));
        }
        snackbar.show();
        return snackbar;
    }

    public static Snackbar showUndoSnackbar(View view, CharSequence message, Function1 undo) {
        return show(view, message, undo);
    }

    public static Snackbar showWithAction(View view, CharSequence message, Function1 undo) {
        return show(view, message, undo);
    }
}
