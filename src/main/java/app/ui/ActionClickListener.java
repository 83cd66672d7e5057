/*
 * Forwards a view click to the stored Supplier's call method, with the kind chosen at construction
 * deciding how a null supplier is handled.
 */
package app.ui;

import android.view.View;

import app.inject.Supplier;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Supplier action;

    public ActionClickListener(Supplier supplier, int kind) {
        this.kind = kind;
        this.action = supplier;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 skips the call when the supplier is null; every other kind calls it directly,
            // so a null supplier there throws NullPointerException on click.
            case 0:
                Supplier supplier = this.action;
                if (supplier != null) {
                    supplier.call();
                    return;
                }
                return;
            default:
                this.action.call();
                return;
        }
    }
}
