/*
 * Forwards each click to callback.invoke with the clicked view. Every branch of the switch makes
 * the same call, so kind does not change behavior.
 */
package app.ui;

import android.view.View;

import functions.Callback;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Callback callback;

    public ViewClickListener(Callback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
            case 1:
                this.callback.invoke(view);
                return;
            case 2:
                this.callback.invoke(view);
                return;
            case 3:
                this.callback.invoke(view);
                return;
            default:
                this.callback.invoke(view);
                return;
        }
    }
}
