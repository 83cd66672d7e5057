/*
 * Serves a bulk store picker in two roles. As an activity-result callback, it takes a store
 * returned by a launched activity and saves it, then adds it to the picker's selection and
 * refreshes the list. A new store also gets a default store filter, while an existing store only
 * has its name updated. As a toolbar listener, the save item sends the original, mixed-state,
 * selected and deselected store IDs, plus any list-item IDs, back to the hosting activity as an OK
 * result when there are unsaved changes, and then pops the fragment.
 */
package app.ui.lists;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.view.MenuItem;

import com.lorribex.anylist.R;

import androidx.activity.result.ActivityResultCallback;
import app.core.BaseTable;
import app.core.FilterSpec;
import app.core.StoreFilterBuilder;
import app.core.GroceryStoreRecord;
import app.core.StoreFilterStore;
import app.core.TagSearchHelper;
import helpers.FragmentUtils;
import sync.OperationTask;
import app.sync2.StoreNameUpdater;
import checks.Preconditions;

import java.util.Collection;
import java.util.Objects;
import java.util.Set;

import pcov.proto.Model;

public final class StoreSelectionResultHandler implements ActivityResultCallback, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {

    public final BulkStorePickerFragment fragment;

    public StoreSelectionResultHandler(BulkStorePickerFragment bulkStorePickerFragment) {
        this.fragment = bulkStorePickerFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object activityResult) {
        try {
        e.a_2 it = (e.a_2) activityResult;
        it.getClass();
        int i10 = it.getResultCode();
        Intent data = it.getData();
        // Only an OK result (-1) that carries data goes on; a cancelled result, or one with no
        // intent, is ignored without error.
        if (i10 == -1 && data != null) {
            byte[] bArr2 = data.getByteArrayExtra("com.lorribex.anylist.serialized_edited_store_pb");
            GroceryStoreRecord storeRecord;
            // The store arrives as a serialized protobuf, and a missing extra means nothing is
            // saved or selected. Bytes that fail to parse raise InvalidProtocolBufferException,
            // which is caught below.
            if (bArr2 == null) {
                storeRecord = null;
            } else {
                storeRecord = new GroceryStoreRecord(Objects.requireNonNull(Model.PBStore.parseFrom(bArr2)));
            }
            if (storeRecord != null) {
                if (data.getBooleanExtra("com.lorribex.anylist.is_new_store", false)) {
                    int i11 = BaseTable.initMarker;
                    // Store creation and filter creation are queued as two separate transactions,
                    // store first.
                    TagSearchHelper.runInTransaction(true, new OperationTask(20, storeRecord, "new-store"));
                    BaseTable storeFilterStore = StoreFilterStore.INSTANCE;
                    storeFilterStore.getClass();
                    StoreFilterBuilder filterBuilder = StoreFilterStore.createDefaultFilter(storeRecord);
                    // The new store's default filter takes its unassigned-items flag from the
                    // result intent, which defaults to false.
                    filterBuilder.setIncludesUnassignedItems(data.getBooleanExtra("com.lorribex.anylist.filter_includes_unassigned_items", false));
                    FilterSpec filterSpec = filterBuilder.build();
                    // If a filter with the same identifier already exists, the operation is
                    // labelled as an update instead of a creation.
                    String operationName = storeFilterStore.getById(filterSpec.getIdentifier()) == null ? "new-store-filter" : "update-store-filter";
                    TagSearchHelper.runInTransaction(true, new OperationTask(19, filterSpec, operationName));
                } else {
                    StoreNameUpdater.setStoreName(storeRecord.getName(), storeRecord.getIdentifier());
                }
                BulkStorePickerFragment bulkStorePickerFragment = this.fragment;
                Set selectedStoreIDs = bulkStorePickerFragment.selectedStoreIDs;
                // The picker's selection set must be set up before results arrive; otherwise the
                // callback fails instead of dropping the store.
                if (selectedStoreIDs != null) {
                    selectedStoreIDs.add(storeRecord.getIdentifier());
                    bulkStorePickerFragment.updateStoreList();
                    return;
                }
                Preconditions.fail("selectedStoreIDs");
                throw null;
            }
        }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The checked parse exception goes to UncheckedRethrow.sneakyThrow and its result is
            // thrown, since onActivityResult declares no checked exceptions.
            throw UncheckedRethrow.sneakyThrow(e);
        }
    }

    @Override // listeners.FragmentResultListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        String[] strArr = null;
        if (menuItem.getItemId() != R.id.save_menu_item) {
            return false;
        }
        BulkStorePickerFragment bulkStorePickerFragment = this.fragment;
        // Without unsaved changes no result is set, and the fragment is still popped below.
        if (bulkStorePickerFragment.hasUnsavedChanges()) {
            Intent intent = new Intent();
            intent.putExtra("com.lorribex.anylist.original_selected_store_ids", (String[]) ((Set) bulkStorePickerFragment.storedStoreIDs.getValue()).toArray(new String[0]));
            intent.putExtra("com.lorribex.anylist.original_mixed_state_store_ids", (String[]) ((Set) bulkStorePickerFragment.storeListPair.getValue()).toArray(new String[0]));
            Collection collection = bulkStorePickerFragment.selectedStoreIDs;
            if (collection != null) {
                intent.putExtra("com.lorribex.anylist.selected_store_ids", (String[]) collection.toArray(new String[0]));
                Collection collection2 = bulkStorePickerFragment.deselectedStoreIDs;
                if (collection2 != null) {
                    intent.putExtra("com.lorribex.anylist.deselected_store_ids", (String[]) collection2.toArray(new String[0]));
                    BaseBundle bundle = bulkStorePickerFragment.n0;
                    if (bundle != null) {
                        strArr = bundle.getStringArray("com.lorribex.anylist.list_item_ids");
                    }
                    // List-item IDs from the fragment's arguments are forwarded only when present,
                    // so that extra is optional for the receiver.
                    if (strArr != null) {
                        intent.putExtra("com.lorribex.anylist.list_item_ids", strArr);
                    }
                    Activity a10 = bulkStorePickerFragment.getActivity();
                    // A detached fragment has no activity, so the result is dropped, but the
                    // fragment is still popped.
                    if (a10 != null) {
                        a10.setResult(-1, intent);
                    }
                } else {
                    Preconditions.fail("deselectedStoreIDs");
                    throw null;
                }
            } else {
                Preconditions.fail("selectedStoreIDs");
                throw null;
            }
        }
        FragmentUtils.popFragment(bulkStorePickerFragment);
        return true;
    }
}
