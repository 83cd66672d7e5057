/*
 * Handles the keyboard action key for editable rows. On the Done action it clears focus, hides the
 * keyboard and then calls the row's completion callback. kind chooses how row is read: 0 for an
 * AccountFieldsRow and any other value for a TextFieldRow.
 */
package app.settings.pages;

import android.view.KeyEvent;
import android.widget.TextView;

import app.melnomex.TextFieldRow;
import app.ui.settings.SettingsClickActions;

import app.recycler.ListItem;

import app.util2.KeyboardHelper;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int kind;
    public final ListItem row;

    public EditorActionHandler(ListItem row, int kind) {
        this.kind = kind;
        this.row = row;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE
        switch (this.kind) {
            case 0:
                // Returning false for other actions leaves them to the default handling, while
                // returning true marks Done as consumed.
                if (actionId != 6) return false;
                textView.clearFocus();
                KeyboardHelper.hideKeyboard(textView);
                AccountFieldsRow row = (AccountFieldsRow)this.row;
                SettingsClickActions listener = row.onDoneEditing;
                // A null done callback still consumes the action after focus and the keyboard have
                // been handled.
                if (listener == null) return true;

                listener.invoke();
                return true;
            default:
                if (actionId != 6) return false;
                textView.clearFocus();
                KeyboardHelper.hideKeyboard(textView);
                TextFieldRow row2 = (TextFieldRow)this.row;
                row2.action.invoke();
                return true;
        }
    }

}
