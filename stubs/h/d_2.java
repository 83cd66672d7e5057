// Stands for androidx.appcompat.app.AlertController.AlertParams (shortened name): what a dialog builder collects before it makes the dialog.
package h;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;

public final class d_2 {
    /** The themed context the dialog is made in. */
    public final ContextThemeWrapper a;
    /** title */
    public CharSequence d;
    /** message */
    public CharSequence f;
    /** cancel listener */
    public DialogInterface.OnCancelListener n;
    /** custom view */
    public View t;

    public d_2(Context context) {
        this.a = context instanceof ContextThemeWrapper ? (ContextThemeWrapper) context
                : new ContextThemeWrapper(context, context.getApplicationInfo().theme);
    }
}
