/*
 * Button handler for CollectionEditFragment's dialogs. Kind 0 saves the collection; any other kind
 * sets the hosting activity's result to 0 and finishes it through FragmentUtils without saving.
 */
package app.recipe.ui;

import android.content.DialogInterface;

import helpers.FragmentUtils;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final CollectionEditFragment owner;

    public DialogClickHandler(CollectionEditFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                this.owner.saveCollection();
                return;
            default:
                q2.a0_2 host = this.owner;
                host.S0().setResult(0);
                FragmentUtils.finish(host);
                return;
        }
    }
}
