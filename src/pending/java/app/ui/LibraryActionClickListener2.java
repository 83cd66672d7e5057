package app.ui;

import android.view.View;

import snackbar.BaseSnackbar;
import snackbar.PlainSnackbar;

/**
 * The library kind that came merged into ActionClickListener2: a snackbar action's click (the
 * wrapped click, then the snackbar is dismissed as by its action). Material's Snackbar builds it;
 * no app caller does. Kept out of the build.
 */
public final class LibraryActionClickListener2 implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object argument;

    public LibraryActionClickListener2(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.type) {
            // Every type above 15 lands here: the wrapped click runs first, then the snackbar is
            // dismissed with event code 1.
            default:
                {
                    BaseSnackbar snackbar = (PlainSnackbar) target;
                    ((WrappedClickListener) argument).onClick(view);
                    snackbar.dispatchDismiss(1);
                    return;
                }
        }
    }
}
