/*
 * Lets the user choose stores for one list, holding the choice as two sets of store ID strings:
 * selected and deselected. y0 builds the sets, either from saved state or from the stored IDs. J0
 * registers on the event bus and draws the rows through updateStoreList. Store, subscription and
 * user-default events then prune the sets or redraw. Cancel and back both go through
 * confirmDismiss, which asks before discarding when hasUnsavedChanges is true, and the save menu
 * item is handled by a StoreSelectionResultHandler.
 */
package app.ui.lists;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import org.greenrobot.eventbus.Subscribe;

import collections.ArrayUtils;
import collections.CollectionUtils2;
import collections.ListUtils;
import collections.SetUtils;


import app.events.EventBusHolder;

import app.ui.BaseFragment;
import app.ui.NavigationAction;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ViewActionListener;

import helpers.DialogHelper;
import helpers.FragmentUtils;

import views.SignatureEncoder;

import lazy.LazyValue;

import logging.Logger2;

import app.core.GroceryStoreRecord;
import app.core.GroceryStoreStore;
import app.core.RecipeDataPropertiesChangedEvent;
import app.core.StoreSchema;


import h3.FeatureExplanationRowController;

import app.core.UserDefaults;

import account.UserSubscriptionChangeEvent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class BulkStorePickerFragment extends RecyclerViewFragment implements ToolbarConfig {
    /**
     * Set in y0 and read by updateStoreList, K0 and hasUnsavedChanges, so y0 must run before any
     * of them.
     */
    public Set selectedStoreIDs;
    /**
     * Starts as an empty set on first creation; hasUnsavedChanges counts any entry here as a
     * change, even when selectedStoreIDs matches the stored set.
     */
    public Set deselectedStoreIDs;
    public final LazyValue listID;
    /**
     * Baseline for hasUnsavedChanges; on first creation selectedStoreIDs starts from
     * ListUtils.copy of this set rather than the set itself.
     */
    public final LazyValue storedStoreIDs;
    /**
     * Read as a Set and always unioned into the adapter's selectionState, so its IDs show as
     * selected whatever the two edit sets hold.
     */
    public final LazyValue storeListPair;
    public final ItemRowAdapter storeAdapter;
    /**
     * Registered in the constructor, before any lifecycle callback, with a
     * StoreSelectionResultHandler as its result callback.
     */
    public final q2.t_2 pickerLauncher;

    public BulkStorePickerFragment() {
        LazyValue lazyValue = new LazyValue(new ArgumentLookup(this, 1));
        this.listID = lazyValue;
        LazyValue lazyValue2 = new LazyValue(new ArgumentLookup(this, 2));
        this.storedStoreIDs = lazyValue2;
        LazyValue lazyValue3 = new LazyValue(new ArgumentLookup(this, 3));
        this.storeListPair = lazyValue3;
        this.storeAdapter = new ItemRowAdapter(0);
        f.a_2 contract = new f.a_2(2);
        this.pickerLauncher = (q2.t_2) Q0(new StoreSelectionResultHandler(this), contract);
    }

    /**
     * Rebuilds all adapter state from scratch. Rows come from the sorted stores of the current
     * list, and selectionState is storeListPair ∪ (selected − deselected). For example,
     * storeListPair {A}, selected {B, C} and deselected {C} give {A, B}. An ID in storeListPair
     * stays selected even when it is also deselected.
     */
    public final void updateStoreList() {
        List stores = GroceryStoreStore.INSTANCE.getSortedItems((String) this.listID.getValue());
        ItemRowAdapter itemRowAdapter = this.storeAdapter;
        itemRowAdapter.items = stores;
        itemRowAdapter.itemState = this.selectedStoreIDs;
        Set set3 = (Set) this.storeListPair.getValue();
        itemRowAdapter.selectionState = SetUtils.union(set3, SetUtils.minus(this.selectedStoreIDs, this.deselectedStoreIDs));
        // A new controller is made on each refresh; requireContext throws if the fragment is not
        // attached, so this must only run while attached.
        itemRowAdapter.extraState = new FeatureExplanationRowController(22, requireContext(), UserDefaults.INSTANCE);
        itemRowAdapter.updateItems(true);
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        // With no arguments bundle the subtitle is cleared to null.
        Bundle arguments = this.n0;
        toolbar.setSubtitle(arguments != null ? arguments.getCharSequence("com.lorribex.anylist.subtitle") : null);
        BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.cancel, new ViewActionListener(this, 11));
        toolbar.inflateMenu(R.menu.save_menu_item);
        // Save menu clicks go to a StoreSelectionResultHandler, the same handler type used for the
        // picker launcher's result.
        toolbar.setOnMenuItemClickListener(new StoreSelectionResultHandler(this));
    }

    @Override
    public final void H0() {
        super.H0();
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public final void J0() {
        super.J0();
        EventBusHolder.bus.register(this);
        updateStoreList();
    }

    @Override
    public final void K0(Bundle bundle) {
        // Writes both sets as string arrays under the keys y0 reads back on recreation.
        super.K0(bundle);
        bundle.putStringArray("com.lorribex.anylist.selected_store_ids", (String[]) this.selectedStoreIDs.toArray(new String[0]));
        bundle.putStringArray("com.lorribex.anylist.deselected_store_ids", (String[]) this.deselectedStoreIDs.toArray(new String[0]));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.setVerticalLayout(1, recyclerView);
        ItemRowAdapter itemRowAdapter = this.storeAdapter;
        recyclerView.setAdapter(itemRowAdapter);
        // Row taps call didClickStoreID, group taps call showEditStoreUI and the create row calls
        // showCreateStoreUI; each is bound by method name and signature.
        ActionHandler storeClickHandler = new ActionHandler(1, this, BulkStorePickerFragment.class, "didClickStoreID", "didClickStoreID(Ljava/lang/String;)V", 0, 0, 5);
        itemRowAdapter.primaryClickListener = storeClickHandler;
        itemRowAdapter.listGroupClickListener = new ActionHandler(1, this, BulkStorePickerFragment.class, "showEditStoreUI", "showEditStoreUI(Ljava/lang/String;)V", 0, 0, 6);
        itemRowAdapter.createClickListener = new NavigationAction(0, this, BulkStorePickerFragment.class, "showCreateStoreUI", "showCreateStoreUI()V", 0, 0, 15);
    }

    @Override
    public final boolean popBackStack() {
        confirmDismiss();
        return true;
    }

    @Subscribe
    public final void onStoreDidChangeEvent(StoreSchema storeDidChangeEvent) {
        ArrayList storeRecords = GroceryStoreStore.INSTANCE.getStoresForList((String) this.listID.getValue());
        ArrayList storeIDs = new ArrayList<>(CollectionUtils2.sizeOrDefault(storeRecords, 10));
        int size = storeRecords.size();
        int index = 0;
        // Walks the records by index and keeps only their identifiers, so the contains checks
        // below compare plain ID strings.
        while (index < size) {
            Object storeRecord = storeRecords.get(index);
            index++;
            storeIDs.add(((GroceryStoreRecord) storeRecord).getIdentifier());
        }
        // Drop selections for stores that no longer exist.
        for (String str : (List<String>) ListUtils.toList(this.selectedStoreIDs)) {
            // Iteration runs over a ListUtils.toList copy, so removing from the set inside the
            // loop does not disturb the loop.
            if (!storeIDs.contains(str)) {
                this.selectedStoreIDs.remove(str);
            }
        }
        for (String str2 : (List<String>) ListUtils.toList(this.deselectedStoreIDs)) {
            if (!storeIDs.contains(str2)) {
                this.deselectedStoreIDs.remove(str2);
            }
        }
        updateStoreList();
    }

    @Subscribe
    public final void onSubscriptionDidChangeEvent(UserSubscriptionChangeEvent userSubscriptionChangeEvent) {
        updateStoreList();
    }

    @Subscribe
    public final void onUserDefaultDidChange(RecipeDataPropertiesChangedEvent recipeDataPropertiesChangedEvent) {
        String key = recipeDataPropertiesChangedEvent.key;
        UserDefaults.INSTANCE.getClass();
        if (key.equals("ALHideAboutStoresAndFilters")) {
            updateStoreList();
        }
    }

    @Override
    public final void y0(Bundle bundle) {
        super.y0(bundle);
        Set set;
        if (bundle != null) {
            String[] stringArray = bundle.getStringArray("com.lorribex.anylist.selected_store_ids");
            if (stringArray == null) {
                Logger2.logError("selectedStoreIDs must not be null");
                return;
            }
            set = ArrayUtils.toSet(stringArray);
        } else {
            set = ListUtils.copy((Set) this.storedStoreIDs.getValue());
        }
        this.selectedStoreIDs = set;
        Set set2;
        if (bundle != null) {
            String[] stringArray2 = bundle.getStringArray("com.lorribex.anylist.deselected_store_ids");
            if (stringArray2 == null) {
                Logger2.logError("deselectedStoreIDs must not be null");
                return;
            }
            set2 = ArrayUtils.toSet(stringArray2);
        } else {
            set2 = new LinkedHashSet<>();
        }
        this.deselectedStoreIDs = set2;
        this.title = getString(R.string.bulk_store_picker_default_title);
    }

    /**
     * With unsaved changes, shows a discard confirmation whose callback is ArgumentLookup(this,
     * 0); with no context nothing is shown and the fragment stays open. Without changes it closes
     * immediately.
     */
    public final void confirmDismiss() {
        if (hasUnsavedChanges()) {
            String string = getString(R.string.confirm_discard_changes_message);
            Context context = getContext();
            if (context != null) {
                String string2 = getString(R.string.discard);
                DialogHelper.showConfirmation(context, null, string, string2, new ArgumentLookup(this, 0), 16);
            }
            return;
        }
        FragmentUtils.close(this);
    }

    /**
     * Returns false only when selected equals the stored set and nothing is deselected. Set
     * equality ignores order: stored {A, B} and selected {B, A} gives false, but adding C to
     * deselected makes it true.
     */
    public final boolean hasUnsavedChanges() {
        if (this.selectedStoreIDs.equals((Set) this.storedStoreIDs.getValue())) {
            if (this.deselectedStoreIDs.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
