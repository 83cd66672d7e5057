// Stands for androidx.appcompat.app.AlertDialog (shortened name): the real dialog, filled from a builder's params.
package h;

import android.content.Context;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

public class h_2 extends AlertDialog {
    public h_2(Context context) {
        super(context);
    }

    /** getButton */
    public Button d(int whichButton) {
        return getButton(whichButton);
    }
}
