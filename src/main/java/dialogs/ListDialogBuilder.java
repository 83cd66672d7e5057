/*
 * Setters record values in one shared AlertParams and return the builder for chaining. create
 * copies those values into a fresh appcompat AlertDialog.Builder, falling back to the second-name
 * fields where the first is null, and show builds the same way and then displays. Each create
 * builds a new dialog from the current values.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert builder: callers fill in {@link AlertParams} (reached as params, data or
 * alertParams) and the button setters, then create or show a real appcompat AlertDialog.
 */
public class ListDialogBuilder {
    /**
     * params, data and alertParams are one object, so a value set through any of them is read by
     * create.
     */
    public final AlertParams params;
    public final AlertParams data;
    public final AlertParams alertParams;

    public ListDialogBuilder(Context context) {
        AlertParams p = new AlertParams(context);
        this.params = p;
        this.data = p;
        this.alertParams = p;
    }

    public ListDialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public ListDialogBuilder setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    public ListDialogBuilder setCancelable(boolean cancelable) {
        params.cancelable = cancelable;
        return this;
    }

    public ListDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveText = text;
        params.positiveListener = listener;
        return this;
    }

    public ListDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        // Resolves the string resource through the params' context at call time, so the context
        // must be non-null here.
        return setPositiveButton(params.context.getText(textId), listener);
    }

    public ListDialogBuilder setConfirmButton(CharSequence text, DialogInterface.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public ListDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeText = text;
        params.negativeListener = listener;
        return this;
    }

    public ListDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(params.context.getText(textId), listener);
    }

    public ListDialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.neutralText = text;
        params.neutralListener = listener;
        return this;
    }

    /** A list of choices with one checked (none when checkedItem is -1). */
    public ListDialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        params.items = items;
        params.checkedItem = checkedItem;
        params.onClickListener = listener;
        // The flag makes create build a radio list instead of a plain item list; no setter here
        // clears it, so later creates stay single-choice.
        params.isSingleChoice = true;
        return this;
    }

    public AlertDialog create() {
        AlertParams p = params;
        AlertDialog.Builder builder = new AlertDialog.Builder(p.context);
        // Each optional part is set only when non-null, the first field winning: with title null
        // and mTitle set, mTitle is used; with both null the dialog has no title.
        CharSequence title = p.title != null ? p.title : p.mTitle;
        if (title != null) {
            builder.setTitle(title);
        }
        CharSequence message = p.message != null ? p.message : p.mMessage;
        if (message != null) {
            builder.setMessage(message);
        }
        View view = p.view != null ? p.view : p.customView;
        if (view != null) {
            builder.setView(view);
        }
        // The item listener follows the same precedence and serves either list kind; when items is
        // null no list is built, whatever the listener.
        DialogInterface.OnClickListener itemListener = p.onClickListener != null ? p.onClickListener : p.itemClickListener;
        if (p.items != null) {
            if (p.isSingleChoice) {
                builder.setSingleChoiceItems(p.items, p.checkedItem, itemListener);
            } else {
                builder.setItems(p.items, itemListener);
            }
        }
        if (p.positiveText != null) {
            builder.setPositiveButton(p.positiveText, p.positiveListener);
        }
        CharSequence negative = p.negativeText != null ? p.negativeText : p.negativeButtonText;
        if (negative != null) {
            // The listener comes from the same pair as the text: when negativeText is set its
            // listener is negativeListener even if null, otherwise negativeButtonListener goes
            // with negativeButtonText.
            builder.setNegativeButton(negative, p.negativeText != null ? p.negativeListener : p.negativeButtonListener);
        }
        if (p.neutralText != null) {
            builder.setNeutralButton(p.neutralText, p.neutralListener);
        }
        builder.setCancelable(p.cancelable);
        AlertDialog dialog = builder.create();
        // A cancelable dialog is also dismissed by a touch outside its window.
        if (p.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        return dialog;
    }

    public AlertDialog show() {
        AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
