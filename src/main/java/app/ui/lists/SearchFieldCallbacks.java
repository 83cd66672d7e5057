/*
 * Serves two callbacks of the starter list screen. Variant 0 answers whether a
 * StarterListItemRecord is already on the list, boxed as a Boolean. Any other variant reopens the
 * add-item field's drop-down on a change event, but only while that field has focus.
 */
package app.ui.lists;

import app.core.StarterListItemRecord;
import functions.Callback;
import kotlin.Unit;

public final class SearchFieldCallbacks implements Callback {
    public final int variant;

    public SearchFieldCallbacks(StarterListFragment starterListFragment, int i) {
        this.variant = i;
        this.owner = starterListFragment;
    }

    public final StarterListFragment owner;

    @Override
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0:
                StarterListItemRecord starterListItemRecord = (StarterListItemRecord) obj;
                starterListItemRecord.getClass();
                return Boolean.valueOf(this.owner.isItemOnList(starterListItemRecord));
            default:
                // A null argument throws before the focus check, and Unit is returned either way.
                p1.c_2 changeEvent = (p1.c_2) obj;
                changeEvent.getClass();
                if (this.owner.getAddItemField().hasFocus()) {
                    this.owner.getAddItemField().showDropDown();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}
