/*
 * Handles a dialog button, with the mode deciding what happens. Mode 0 does nothing in onClick,
 * and any other mode calls dismiss on the dialog explicitly.
 */
package app.ui.lists;

import android.content.DialogInterface;

public final class DismissDialogListener
implements DialogInterface.OnClickListener
{

    private final void noOp(DialogInterface di, int i) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                break;
            }
            default: {
                dialog.dismiss();
                break;
            }
        }
    }

    public DismissDialogListener(int mode) {
        this.mode = mode;
    }

    public final int mode;
}
