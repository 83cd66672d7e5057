/*
 * Forwards a view click to a SelectionOwner. Mode 0 calls onPrimaryClick and any other mode calls
 * onSecondaryClick, so one listener class covers both actions.
 */
package app.ui.lists;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                this.owner.onPrimaryClick();
                break;
            }
            default: {
                this.owner.onSecondaryClick();
                break;
            }
        }
    }

    public ClickListener(SelectionOwner selectionOwner, int mode) {
        this.mode = mode;
        this.owner = selectionOwner;
    }

    public final int mode;
    public final SelectionOwner owner;
}
