/*
 * Lets the user choose which grocery stores filter a list, and whether unassigned items are
 * included, and returns both as the activity result on leaving. The choice lives in
 * selectedStoreIDs and includesUnassignedItems: y0 reads them from saved state or the arguments,
 * K0 writes them to saved state, reloadStores hands them to storeAdapter with the list's stores,
 * and navigateBack puts them in the result intent. y0 registers on the event bus and C0
 * unregisters, so store changes reload the rows while t0 returns true.
 */
package app.ui.lists;

import app.core.StoreSchema;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import a2.ToolbarMenuListener;
import app.core.GroceryStoreStore;
import app.events.EventBusHolder;
import app.list.rows.SettingsSectionRows;
import app.ui.ValueSupplier;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import helpers.FragmentUtils;

import java.util.List;
import java.util.Set;

public final class StorePickerFragment extends RecyclerViewFragment implements ToolbarConfig {
    /**
     * Null until y0 reads it; while it is still null, reloadStores, K0 and navigateBack stop
     * through af.k_2.f and a throw.
     */
    public Set selectedStoreIDs;
    public boolean includesUnassignedItems;
    public final me.i lazyListId;
    public final SettingsSectionRows storeAdapter;
    public final q2.t_2 launcher;

    public StorePickerFragment() {
        ValueSupplier listIdReader = new ValueSupplier(this, 11);
        this.lazyListId = new me.i(listIdReader);
        this.storeAdapter = new SettingsSectionRows(0);
        f.a_2 contract = new f.a_2(2);
        this.launcher = (q2.t_2) Q0(new ToolbarMenuListener(this, 16), contract);
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
    }

    @Override
    public final void J0() {
        super.J0();
        // Stores are reloaded every time J0 runs, in addition to the reloads triggered by
        // store-change events.
        reloadStores();
    }

    @Override
    public final void K0(Bundle bundle) {
        super.K0(bundle);
        FragmentUtils.dismissKeyboard(this, true);
        Set set = this.selectedStoreIDs;
        if (set == null) {
            af.k_2.f("mSelectedStoreIDs");
            throw null;
        }
        // Ids are stored as a String array under the key y0 reads first, so a restore keeps the
        // user's current choice over the original arguments.
        bundle.putStringArray("com.lorribex.anylist.selected_store_ids", (String[]) set.toArray(new String[0]));
        bundle.putBoolean("com.lorribex.anylist.includes_unassigned_items", this.includesUnassignedItems);
    }

    @Override
    public final void N0(View view, Bundle bundle) {
        view.getClass();
        super.N0(view, bundle);
        ALRecyclerView rawRecyclerView = getRecyclerView();
        views.SignatureEncoder.configureLayout(1, rawRecyclerView);
        rawRecyclerView.setAdapter(this.storeAdapter);
        view.setFocusableInTouchMode(true);
        SettingsSectionRows settingsSectionRows = this.storeAdapter;
        // The primary, secondary and tertiary listeners route to didSelectStoreID,
        // showCreateStoreUI and didChangeIncludesUnassignedItems on this fragment.
        ListActionHandler listActionHandler = new ListActionHandler(1, this, StorePickerFragment.class, "didSelectStoreID", "didSelectStoreID(Ljava/lang/String;)V", 0, 0, 9);
        settingsSectionRows.getClass();
        settingsSectionRows.primaryListener = listActionHandler;
        settingsSectionRows.secondaryListener = new ListActionHandler3(0, this, StorePickerFragment.class, "showCreateStoreUI", "showCreateStoreUI()V", 0, 0, 11);
        settingsSectionRows.tertiaryListener = new ListActionHandler(1, this, StorePickerFragment.class, "didChangeIncludesUnassignedItems", "didChangeIncludesUnassignedItems(Z)V", 0, 0, 10);
    }

    public final void reloadStores() {
        List listU = GroceryStoreStore.INSTANCE.getStoresForList((String) this.lazyListId.getValue());
        SettingsSectionRows settingsSectionRows = this.storeAdapter;
        settingsSectionRows.getClass();
        settingsSectionRows.items = listU;
        Set set = this.selectedStoreIDs;
        if (set == null) {
            af.k_2.f("mSelectedStoreIDs");
            throw null;
        }
        settingsSectionRows.selectedIDs = ne.i.T(set);
        settingsSectionRows.isEnabled = this.includesUnassignedItems;
        settingsSectionRows.updateItems(true);
    }

    @Override
    public final void navigateBack() {
        Intent intent = new Intent();
        Set set = this.selectedStoreIDs;
        if (set == null) {
            af.k_2.f("mSelectedStoreIDs");
            throw null;
        }
        // Leaving reports result code -1 (RESULT_OK) with the current selection, and back presses
        // reach here through popBackStack.
        intent.putExtra("com.lorribex.anylist.selected_store_ids", (String[]) set.toArray(new String[0]));
        intent.putExtra("com.lorribex.anylist.includes_unassigned_items", this.includesUnassignedItems);
        Activity activityS0 = S0();
        activityS0.setResult(-1, intent);
        FragmentUtils.dismiss(this);
    }

    @Override
    public final boolean popBackStack() {
        navigateBack();
        return true;
    }

    @dh.j_2
    public final void onStoreDidChangeEvent(StoreSchema evt) {
        evt.getClass();
        // Events are ignored while t0 returns false.
        if (t0()) {
            reloadStores();
        }
    }

    @Override
    public final void y0(Bundle bundle) {
        String[] stringArray;
        String[] stringArray2;
        super.y0(bundle);
        // Saved state wins for the store ids. If neither source holds them, rg.f_2.k is called and
        // y0 returns early, which leaves the ids null, the title unset and the fragment not
        // registered on the bus.
        if (bundle == null || (stringArray2 = bundle.getStringArray("com.lorribex.anylist.selected_store_ids")) == null) {
            Bundle bundle2 = (Bundle) this.n0;
            if (bundle2 == null || (stringArray = bundle2.getStringArray("com.lorribex.anylist.selected_store_ids")) == null) {
                rg.f_2.k("selectedStoreIDs must not be null");
                return;
            }
            stringArray2 = stringArray;
        }
        this.selectedStoreIDs = ne.h_2.k(stringArray2);
        boolean z = false;
        // The include flag does not fall back the same way: when saved state exists, only it is
        // read, and the flag defaults to false.
        if (bundle != null) {
            z = bundle.getBoolean("com.lorribex.anylist.includes_unassigned_items", false);
        } else {
            Bundle bundle3 = (Bundle) this.n0;
            if (bundle3 != null) {
                z = bundle3.getBoolean("com.lorribex.anylist.includes_unassigned_items", false);
            }
        }
        this.includesUnassignedItems = z;
        this.title = l0(R.string.filter_by_store_picker_title);
        // Reached only after the ids were found, so selectedStoreIDs is set before any store event
        // can reach reloadStores.
        EventBusHolder.bus.i(this);
    }

    @Override
    public final void C0() {
        this.N0 = true;
        // Unregistering stops store events from reaching this fragment.
        EventBusHolder.bus.k(this);
    }
}
