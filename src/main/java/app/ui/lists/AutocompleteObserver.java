/*
 * Reacts to data changes in the autocomplete field by posting a RecyclerAnimationTask for the
 * owning ShoppingListFragment. Both callbacks do the same thing, and both do nothing unless the
 * fragment has a binding and the field has focus.
 */
package app.ui.lists;

import android.database.DataSetObserver;
import android.view.View;

import com.lorribex.anylist.ui.widgets.ALAutocompleteField;

public final class AutocompleteObserver extends DataSetObserver {

    public final ALAutocompleteField autocompleteField;
    public final ShoppingListFragment owner;

    public AutocompleteObserver(ShoppingListFragment owner, ALAutocompleteField field) {
        this.owner = owner;
        this.autocompleteField = field;
    }

    @Override
    public final void onChanged() {
        ShoppingListFragment owner = this.owner;
        if (!owner.hasBinding()) {
            return;
        }
        View field = autocompleteField;
        if (!field.hasFocus()) {
            return;
        }
        // View.post queues the task on the UI thread, so it runs after this observer callback has
        // returned rather than inside it.
        field.post(new RecyclerAnimationTask(owner, 2));
    }

    @Override
    public final void onInvalidated() {
        ShoppingListFragment owner = this.owner;
        if (!owner.hasBinding()) {
            return;
        }
        View field = autocompleteField;
        if (!field.hasFocus()) {
            return;
        }
        field.post(new RecyclerAnimationTask(owner, 2));
    }
}
