/*
 * Shows or hides the soft keyboard for a view through InputMethodManager, and can re-enable a
 * whole view subtree; show and hide are shorter aliases that delegate to the full methods.
 */
package app.util2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public abstract class KeyboardHelper {

    /**
     * Does nothing when the context is null or the service is not an InputMethodManager. It hides
     * using the view's window token with no flags.
     */
    public static final void hideKeyboard(View view) {
        Context context = view.getContext();
        Object systemService = context != null ? context.getSystemService("input_method") : null;
        InputMethodManager manager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Enables the view and then recurses into each child in index order, so every descendant ends
     * up enabled. A null child at a valid index throws IndexOutOfBoundsException.
     */
    public static final void enableViewTree(View view) {
        view.setEnabled(true);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;

            for (int index = 0; index < group.getChildCount(); index++) {
                View child = group.getChildAt(index);
                if (child == null) {
                    throw (new IndexOutOfBoundsException());
                }

                enableViewTree(child);
            }
        }
    }

    /**
     * Focus the view if needed and show the soft keyboard for it
     */
    public static final void showKeyboard(View view) {
        boolean wasFocused = view.isFocused();

        // Request focus unless the view already has it
        if (!wasFocused && !view.requestFocus()) {
            return;
        }

        // The cursor moves to the end only when focus was just gained, so an already focused field
        // keeps its caret position.
        if (view instanceof EditText && !wasFocused) {
            EditText editText = (EditText) view;
            EditTextUtils.moveCursorToEnd(editText);
        }

        Context context = view.getContext();

        // Unlike hideKeyboard, this casts the service directly without a null or type check.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }


    /** showKeyboard, under the shorter name some callers use. */
    public static final void show(View view) {
        showKeyboard(view);
    }

    /** hideKeyboard, under the shorter name some callers use. */
    public static final void hide(View view) {
        hideKeyboard(view);
    }
}
