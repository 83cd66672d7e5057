package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * What an alert shows, filled in by the app before {@link ListDialogBuilder#create()} builds the
 * dialog. Callers reach some values under a second name (mTitle, itemClickListener,
 * negativeButtonText, customView, ...); the builder reads either.
 */
public final class AlertParams {
    public final Context context;
    public CharSequence title;
    public CharSequence mTitle;
    public CharSequence message;
    public CharSequence mMessage;
    public View view;
    public View customView;
    public CharSequence[] items;
    public DialogInterface.OnClickListener onClickListener;
    public DialogInterface.OnClickListener itemClickListener;
    public int checkedItem = -1;
    public boolean isSingleChoice;
    public boolean cancelable = true;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener neutralListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
