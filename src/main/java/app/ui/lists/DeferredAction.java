/*
 * Runs one deferred step on a starter-list fragment, picked by the id given at construction. The
 * step either focuses the add-item field with the keyboard, or writes a false or true flag for the
 * fragment's list through a ListFlagTask run in a transaction.
 */
package app.ui.lists;

import app.core.BaseTable;
import app.core.TableMapper;
import app.core.TagSearchHelper;

import app.sync2.ItemAdapter;
import app.sync2.ListFlagTask;

import app.util2.KeyboardHelper;

public final class DeferredAction implements Runnable {

    // region$injectedMembers
    public final int _id;

    public final StarterListFragment owner;
    // endregion

    // region$constructors
    public DeferredAction(StarterListFragment owner, int id) {
        this._id = id;
        this.owner = owner;
    }
    // endregion

    // region$methods
    @Override // java.lang.Runnable
    public final void run() {
        CharSequence text;

        int id = this._id;
        StarterListFragment starter_list_frag = this.owner;
        // Ids 0 and 1 have their own cases; every other id, not just 2, falls to default.
        switch (id) {
            case 0:
                KeyboardHelper.showKeyboard(starter_list_frag.getAddItemField());
                text = starter_list_frag.getAddItemField().getText();
                // The drop-down opens only when the field already holds text; a null or empty text
                // leaves just the keyboard shown.
                if (text != null && text.length() != 0) {
                    starter_list_frag.getAddItemField().showDropDown();
                }
                break;

            case 1: {
                ItemAdapter adapter = ItemAdapter.instance;
                String list_id = starter_list_frag.getStarterListId();
                // Raises a NullPointerException here if the fragment has no list id, before any
                // lookup.
                list_id.getClass();
                TableMapper type_descriptor = ItemAdapter.mapper;
                // The false flag is written only when the mapper has no entry for the list or
                // shouldHideCategories reports true; default mirrors this, writing true only when
                // it reports false.
                if ((type_descriptor.getById(list_id) == null) || type_descriptor.shouldHideCategories(list_id)) {
                    int counter = BaseTable.counter;
                    TagSearchHelper.runInTransaction(true, new ListFlagTask(list_id, 10, false));
                }
                break;
            }

            default: {
                ItemAdapter adapter2 = ItemAdapter.instance;
                String list_id2 = starter_list_frag.getStarterListId();
                list_id2.getClass();

                TableMapper type_descriptor2 = ItemAdapter.mapper;
                if ((type_descriptor2.getById(list_id2) == null) || (!type_descriptor2.shouldHideCategories(list_id2))) {
                    int counter = BaseTable.counter;
                    TagSearchHelper.runInTransaction(true, new ListFlagTask(list_id2, 10, true));
                }
                break;
            }
        }
    }
    // endregion
}
