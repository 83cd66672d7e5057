/*
 * Performs one action or reads one flag for CategoryGroupEditFragment, chosen by the index fixed
 * at construction. Index 0 cancels and closes, index 1 only closes, and index 2 runs a
 * CategoryGroupOperation on the stored copy of the edited group inside a transaction and then
 * closes. Indexes 3, 4 and any higher value read a boolean from the bundle held in n0. Actions
 * return VoidResult.INSTANCE; flag reads return the boolean, or null after logging an error when
 * the bundle is null.
 */
package app.ui.lists;

import android.os.BaseBundle;

import app.core.BaseTable;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.Transactions;
import provider.ValueProvider;
import logging.Logger2;
import app.support.LateInitChecks;
import app.sync2.CategoryGroupOperation;
import helpers.FragmentUtils;
import lazy.VoidResult;

public final class GroupArgumentSupplier implements ValueProvider {
    public final int index;
    public final CategoryGroupEditFragment owner;

    public GroupArgumentSupplier(CategoryGroupEditFragment categoryGroupEditFragment, int i) {
        this.index = i;
        this.owner = categoryGroupEditFragment;
    }

    @Override
    public final Object get() {
        int i = this.index;
        VoidResult unit = VoidResult.INSTANCE;
        CategoryGroupEditFragment categoryGroupEditFragment = this.owner;
        switch (i) {
            case 0:
                // Result code 0 is Activity.RESULT_CANCELED, set before the fragment closes.
                categoryGroupEditFragment.requireActivity().setResult(0);
                FragmentUtils.closeFragment(categoryGroupEditFragment);
                return unit;
            case 1:
                FragmentUtils.closeFragment(categoryGroupEditFragment);
                return unit;
            case 2:
                ListCategoryGroup listCategoryGroup = categoryGroupEditFragment.categoryGroup;
                if (listCategoryGroup == null) {
                    LateInitChecks.throwUninitialized("mCategoryGroup");
                    throw null;
                }
                String id = listCategoryGroup.getId();
                // Reads the group again from the table. If it is no longer stored, no operation
                // runs, but the fragment still closes.
                ListCategoryGroup byId = (ListCategoryGroup) ListCategoryGroupTable.instance.getById(id);
                if (byId != null) {
                    int count = BaseTable.transactionCount;
                    Transactions.runInTransaction(true, new CategoryGroupOperation(byId, id, 0));
                }
                FragmentUtils.closeFragment(categoryGroupEditFragment);
                return unit;
            case 3:
                BaseBundle arguments = categoryGroupEditFragment.n0;
                if (arguments != null) {
                    // Bundle.getBoolean returns false for an absent key; null comes back only when
                    // the whole bundle is missing.
                    return arguments.getBoolean("com.lorribex.anylist.is_new_group");
                }
                Logger2.error("IS_NEW_GROUP_KEY must not be null");
                return null;
            case 4:
                BaseBundle arguments2 = categoryGroupEditFragment.n0;
                if (arguments2 != null) {
                    return arguments2.getBoolean("com.lorribex.anylist.should_display_group_name_field");
                }
                Logger2.error("SHOULD_DISPLAY_GROUP_NAME_FIELD_KEY must not be null");
                return null;
            default:
                BaseBundle arguments3 = categoryGroupEditFragment.n0;
                if (arguments3 != null) {
                    return arguments3.getBoolean("com.lorribex.anylist.shows_delete_button");
                }
                Logger2.error("SHOWS_DELETE_BUTTON_KEY must not be null");
                return null;
        }
    }
}
