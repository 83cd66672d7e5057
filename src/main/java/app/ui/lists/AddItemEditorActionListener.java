package app.ui.lists;

import android.view.KeyEvent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lorribex.anylist.ui.widgets.ALAutocompleteField;

import app.ui.ActionDispatcher2;

/**
 * The keyboard's action key of an add-item field: it adds what was typed, as tapping the first
 * autocomplete row (the typed text itself) would. Kind 0 serves the list screen, kind 1 the
 * starter list screen.
 */
public final class AddItemEditorActionListener implements TextView.OnEditorActionListener {
    public final Object host;
    public final ALAutocompleteField field;
    public final int kind;

    public AddItemEditorActionListener(Object host, ALAutocompleteField field, int kind) {
        this.host = host;
        this.field = field;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        ListAdapter adapter = field.getAdapter();
        if (field.getText().toString().trim().length() > 0 && adapter != null && adapter.getCount() > 0) {
            new ActionDispatcher2(kind == 0 ? 2 : 3, host, field).invoke(adapter.getItem(0));
        }
        return true;
    }
}
