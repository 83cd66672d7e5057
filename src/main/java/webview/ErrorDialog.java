package webview;

import android.app.Activity;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

/**
 * The grocery screens' error alert: a title, a message and one button; closing it tells the
 * screen's listener (which gives up shopping). code is the SDK's error code, logged with it.
 */
public final class ErrorDialog {
    public final Activity activity;
    public final ShoppingCancelListener listener;
    public final String code;

    public ErrorDialog(Activity activity, ShoppingCancelListener listener, String code) {
        this.activity = activity;
        this.listener = listener;
        this.code = code;
    }

    /** Shows the alert; buttonTitle null gives "OK". */
    public final AlertDialog show(String title, String message, String buttonTitle, boolean cancelable) {
        Log.w("ErrorDialog", "Error " + this.code + ": " + message);
        String button = buttonTitle != null ? buttonTitle : this.activity.getString(android.R.string.ok);
        AlertDialog dialog = new AlertDialog.Builder(this.activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(button, null)
                .create();
        dialog.setOnDismissListener(d -> {
            if (this.listener != null) {
                this.listener.onDialogClosed();
            }
        });
        if (!this.activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
