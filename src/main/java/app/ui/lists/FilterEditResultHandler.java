/*
 * Serves EditFilterFragment in two roles. As an activity-result callback, it writes a picked
 * category group (index 0) or a picked set of stores (any other index) into the fragment's edited
 * store filter and refreshes the rows. As the toolbar listener for the save item, it validates the
 * filter and normalises its store ids and category group id. It then saves the filter in a
 * transaction, returns the filter id and a new-filter flag to the activity, and closes the
 * fragment. Every path reads the fragment's editedFilter and fails through the late-init check
 * when that is unset.
 */
package app.ui.lists;

import android.content.Intent;
import android.view.MenuItem;

import com.lorribex.anylist.R;

import androidx.activity.result.ActivityResultCallback;
import app.core.BaseTable;
import app.core.StoreFilterBuilder;
import app.core.FilterSpec;
import app.core.GroceryStoreStore;
import app.core.ListRepository;
import app.core.StoreFilterStore;
import app.core.Transactions;
import app.list.rows.FilterEditorAdapter;
import app.recycler.BaseRowAdapter;
import app.support.LateInitChecks;
import sync.OperationTask;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import collections.ArrayOps;
import collections.EmptyItems;
import collections.ListUtils;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import pcov.proto.Model;

public final class FilterEditResultHandler implements ActivityResultCallback, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    /**
     * Selects the branch in onActivityResult: 0 for a category group pick, any other value for a
     * store pick; onMenuItemClick ignores it.
     */
    public final int index;
    public final EditFilterFragment owner;

    public FilterEditResultHandler(EditFilterFragment editFilterFragment, int i) {
        this.index = i;
        this.owner = editFilterFragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        int i = this.index;
        e.a_2 result = (e.a_2) obj;
        switch (i) {
            case 0: {
                Objects.requireNonNull(result);
                Intent intent = result.data;
                // -1 is Activity.RESULT_OK; a cancelled pick, or a result without data, leaves the
                // filter untouched.
                if (result.resultCode == -1 && intent != null) {
                    EditFilterFragment editFilterFragment = this.owner;
                    StoreFilterBuilder editableFilter = editFilterFragment.editedFilter;
                    if (editableFilter == null) {
                        LateInitChecks.throwUninitialized("mEditedFilter");
                        throw null;
                    }
                    String stringExtra = intent.getStringExtra("com.lorribex.anylist.category_group_id");
                    // A missing extra becomes an empty id. When store filter rows are shown,
                    // saving later replaces an empty id with the list's default group.
                    String groupId = stringExtra == null ? "" : stringExtra;
                    editableFilter.builder.setListCategoryGroupId(groupId);
                    // Rebuilds the editor rows so they show the new selection.
                    editFilterFragment.refreshRows();
                }
                return;
            }
            default: {
                Objects.requireNonNull(result);
                Intent intent = result.data;
                if (result.resultCode == -1 && intent != null) {
                    EditFilterFragment editFilterFragment = this.owner;
                    StoreFilterBuilder editableFilter = editFilterFragment.editedFilter;
                    if (editableFilter == null) {
                        LateInitChecks.throwUninitialized("mEditedFilter");
                        throw null;
                    }
                    String[] stringArrayExtra = intent.getStringArrayExtra("com.lorribex.anylist.selected_store_ids");
                    // A missing array becomes an empty collection, so the store ids below end up
                    // cleared.
                    Collection collection = ListUtils.copyOf(stringArrayExtra != null ? ArrayOps.asList(stringArrayExtra) : EmptyItems.INSTANCE);
                    Model.PBStoreFilter.Builder builder = editableFilter.builder;
                    // The selection replaces the old store ids: they are cleared first, then the
                    // picked ids are added only if there are any.
                    builder.clearStoreIds();
                    if (collection.size() > 0) {
                        builder.addAllStoreIds(collection);
                    }
                    StoreFilterBuilder editableFilter2 = editFilterFragment.editedFilter;
                    if (editableFilter2 == null) {
                        LateInitChecks.throwUninitialized("mEditedFilter");
                        throw null;
                    }
                    // Falls back to false when the extra is absent.
                    editableFilter2.setIncludesUnassignedItems(intent.getBooleanExtra("com.lorribex.anylist.includes_unassigned_items", false));
                    editFilterFragment.refreshRows();
                }
                return;
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Returning false leaves any other menu item to other handlers.
        if (menuItem.getItemId() != R.id.save_menu_item) {
            return false;
        }
        final EditFilterFragment editFilterFragment = this.owner;
        FilterEditorAdapter filterEditorAdapter = editFilterFragment.filterAdapter;
        // The keyboard is hidden before any validation dialog can appear.
        FragmentUtils.hideKeyboard(editFilterFragment, true);
        StoreFilterBuilder editableFilter = editFilterFragment.editedFilter;
        if (editableFilter == null) {
            LateInitChecks.throwUninitialized("mEditedFilter");
            throw null;
        }
        // A filter must have a non-empty name. Otherwise an error dialog opens and focus moves to
        // the name row, and returning true marks the click as handled without saving.
        if (editableFilter.builder.getName().length() == 0) {
            String string = editFilterFragment.getString(R.string.filter_must_have_name_error_msg);
            Objects.requireNonNull(string);
            DialogHelper.showDialog(editFilterFragment.requireContext(), null, string, null);
            BaseRowAdapter.focusRow(filterEditorAdapter, "FILTER_NAME_ROW");
            return true;
        }
        BaseTable baseTable2 = GroceryStoreStore.INSTANCE;
        StoreFilterBuilder editableFilter2 = editFilterFragment.editedFilter;
        if (editableFilter2 == null) {
            LateInitChecks.throwUninitialized("mEditedFilter");
            throw null;
        }
        List<String> storeIdsList = editableFilter2.builder.getStoreIdsList();
        // Looks the selected store ids up in the store table; the size of the collection returned
        // is what the emptiness check below uses.
        Collection collection = baseTable2.getByIds(storeIdsList == null ? EmptyItems.INSTANCE : storeIdsList);
        StoreFilterBuilder editableFilter3 = editFilterFragment.editedFilter;
        if (editableFilter3 == null) {
            LateInitChecks.throwUninitialized("mEditedFilter");
            throw null;
        }
        // Stops a save whose filter could never show anything. For example, showsAllItems false,
        // no store found for the ids and includesUnassignedItems false brings up the dialog, while
        // includesUnassignedItems true lets the save go on.
        if (!editableFilter3.builder.getShowsAllItems() && collection.size() == 0) {
            StoreFilterBuilder editableFilter4 = editFilterFragment.editedFilter;
            if (editableFilter4 == null) {
                LateInitChecks.throwUninitialized("mEditedFilter");
                throw null;
            }
            if (!editableFilter4.builder.getIncludesUnassignedItems()) {
                String string2 = editFilterFragment.getString(R.string.filtered_list_will_always_be_empty_error_title);
                Objects.requireNonNull(string2);
                // The message wording depends on whether the editor is showing store filter rows.
                String string3 = !filterEditorAdapter.showStoreFilterRows ? editFilterFragment.getString(R.string.filtered_list_only_stores_will_always_be_empty_error_msg) : editFilterFragment.getString(R.string.filtered_list_by_store_will_always_be_empty_error_msg);
                Objects.requireNonNull(string3);
                DialogHelper.showDialog(editFilterFragment.requireContext(), string2, string3, null);
                return true;
            }
        }
        StoreFilterBuilder editableFilter5 = editFilterFragment.editedFilter;
        if (editableFilter5 == null) {
            LateInitChecks.throwUninitialized("mEditedFilter");
            throw null;
        }
        // When the filter shows all items, its store ids are cleared so the saved filter carries
        // none.
        if (editableFilter5.builder.getShowsAllItems()) {
            StoreFilterBuilder editableFilter6 = editFilterFragment.editedFilter;
            if (editableFilter6 == null) {
                LateInitChecks.throwUninitialized("mEditedFilter");
                throw null;
            }
            editableFilter6.builder.clearStoreIds();
        }
        // With store filter rows shown, an empty category group id is filled with the list's
        // default group, so the saved filter names a group.
        if (filterEditorAdapter.showStoreFilterRows) {
            StoreFilterBuilder editableFilter7 = editFilterFragment.editedFilter;
            if (editableFilter7 == null) {
                LateInitChecks.throwUninitialized("mEditedFilter");
                throw null;
            }
            if (editableFilter7.builder.getListCategoryGroupId().length() == 0) {
                StoreFilterBuilder editableFilter8 = editFilterFragment.editedFilter;
                if (editableFilter8 == null) {
                    LateInitChecks.throwUninitialized("mEditedFilter");
                    throw null;
                }
                String defaultGroupId = ListRepository.INSTANCE.getDefaultCategoryGroupId(editableFilter8.getListId());
                editableFilter8.builder.setListCategoryGroupId(defaultGroupId);
            }
        }
        StoreFilterBuilder editableFilter9 = editFilterFragment.editedFilter;
        if (editableFilter9 == null) {
            LateInitChecks.throwUninitialized("mEditedFilter");
            throw null;
        }
        FilterSpec spec = editableFilter9.toSpec();
        // The operation name depends on whether a filter with this id is already stored:
        // update-store-filter if it is, new-store-filter if not.
        String str = StoreFilterStore.instance.getById(spec.getId()) == null ? "new-store-filter" : "update-store-filter";
        int count = BaseTable.transactionCount;
        // The spec is written inside a transaction before the result is sent back to the caller.
        Transactions.runInTransaction(true, new OperationTask(19, spec, str));
        Intent intent = new Intent();
        StoreFilterBuilder editableFilter10 = editFilterFragment.editedFilter;
        if (editableFilter10 == null) {
            LateInitChecks.throwUninitialized("mEditedFilter");
            throw null;
        }
        String identifier = editableFilter10.builder.getIdentifier();
        Objects.requireNonNull(identifier);
        // The caller receives the filter id and whether it was being created, together with result
        // code -1, and then the fragment closes.
        intent.putExtra("com.lorribex.anylist.saved_filter_id", identifier);
        intent.putExtra("com.lorribex.anylist.is_new_filter", editFilterFragment.isCreatingFilter());
        editFilterFragment.requireActivity().setResult(-1, intent);
        FragmentUtils.closeFragment(editFilterFragment);
        return true;
    }
}
