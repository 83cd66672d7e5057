/*
 * Dialog button listener that calls shareRecipe on its fragment with false when which is 0 and
 * true for any other value; the index of the clicked button is ignored.
 */
package app.recipe.ui;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final ShareRecipeFragment owner;

    public DialogClickListener(ShareRecipeFragment owner, int which) {
        this.which = which;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int button) {
        switch (this.which) {
            case 0:
                 owner.shareRecipe(false);
                 break;
            default:
                 owner.shareRecipe(true);
        }
    }
}
