// Stands for androidx.appcompat.app.AlertDialog (shortened name): the real dialog, filled from a builder's params.
package h;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class h_2 extends AlertDialog {
    public h_2(Context context) {
        super(context);
    }

    /** getButton: the button for DialogInterface.BUTTON_POSITIVE (-1), NEGATIVE (-2) or NEUTRAL (-3); null before show(). */
    public android.widget.Button d(int whichButton) {
        return getButton(whichButton);
    }
}
