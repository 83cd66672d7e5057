/*
 * Fragment that lists the stores of one list together with a set of selected store ids, and
 * reports a changed selection to its activity. The selection lives in updatedStoreIds. onCreate
 * seeds it from saved state or from the original ids, onSaveInstanceState writes it back, and
 * reloadStores hands it to the adapter with the list's stores. While resumed, the fragment is
 * registered on the event bus and reloads on store, subscription and one user-default change.
 * navigateBack sets a result only when the selection differs from the original.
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

import java.util.Collection;
import java.util.List;
import java.util.Set;

import a2.ToolbarMenuListener;
import app.core.GroceryStoreStore;
import app.core.RecipeDataPropertiesChangedEvent;
import app.events.EventBusHolder;
import app.list.rows.StoreListRows;
import app.core.UserDefaults;
import account.UserSubscriptionChangeEvent;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import h3.FeatureExplanationRowController;
import runtime.Checks;
import helpers.FragmentUtils;
import views.SignatureEncoder;

public final class StorePickerFragment2 extends RecyclerViewFragment implements ToolbarConfig {
    /**
     * Null until onCreate assigns it. Every reader goes through a null check that fails, so
     * onCreate must run before any of them.
     */
    public Set updatedStoreIds;
    public final me.i listId = new me.i(new ArgumentSupplier2(this, 0));
    public final me.i originalStoreIds = new me.i(new ArgumentSupplier2(this, 1));
    public final StoreListRows storeAdapter = new StoreListRows();
    public final q2.t_2 resultLauncher = (q2.t_2) Q0(new ToolbarMenuListener(this, 23), new f.a_2(2));

    public final void reloadStores() {
        // Stores are fetched for the list id on every reload, so resume and bus events show the
        // current stores.
        List stores = GroceryStoreStore.INSTANCE.getStoresForList((String) this.listId.getValue());
        StoreListRows storeAdapter = this.storeAdapter;
        storeAdapter.stores = stores;

        Set selectedStoreIds = this.updatedStoreIds;

        if (selectedStoreIds == null) {
            af.k_2.f("updatedSelectedStoreIDs");

            throw null;
        } else {
            storeAdapter.selectedStoreIds = selectedStoreIds;
        }

        // A new explanation-row controller is built on each reload. Because requireContext is
        // used, the fragment must be attached when this runs.
        storeAdapter.featureRowController = new FeatureExplanationRowController(22, this.requireContext(), UserDefaults.INSTANCE);
        // Rebuilds the rows from the stores, selection and controller set above.
        storeAdapter.updateItems(true);
    }

    @Override // app.ui.ToolbarConfig
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);

        Bundle args = this.getArguments();
        String subtitle = null;

        if (args != null) {
            subtitle = args.getString("com.lorribex.anylist.subtitle");
        }

        toolbar.setSubtitle(subtitle);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();

        // Paired with the register in onResume, so the event handlers run only while the fragment
        // is resumed.
        EventBusHolder.bus.unregister(this);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();

        EventBusHolder.bus.register(this);

        // Reloading here picks up changes that happened while the fragment was paused and
        // unregistered.
        this.reloadStores();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);

        Collection selectedStoreIds = this.updatedStoreIds;

        if (selectedStoreIds == null) {
            af.k_2.f("updatedSelectedStoreIDs");

            throw null;
        } else {
            // Saved under the same key onCreate reads, so a recreated fragment restores the
            // current selection instead of the original ids.
            bundle.putStringArray("com.lorribex.anylist.updated_selected_store_ids", ((String[]) selectedStoreIds.toArray(new String[0])));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ALRecyclerView recyclerView = this.getRecyclerView();
        SignatureEncoder.setUpLinearLayout(1, recyclerView);

        StoreListRows storeAdapter = this.storeAdapter;
        recyclerView.setAdapter(storeAdapter);

        // The adapter callbacks are bound to this fragment's methods by name and signature. A
        // store click goes to didClickStoreID, a toggle goes to showEditStoreUI, and create goes
        // to showCreateStoreUI.
        CalendarAction didClickStoreID = new CalendarAction(1, this, StorePickerFragment2.class, "didClickStoreID", "didClickStoreID(Ljava/lang/String;)V", 0, 0, 0);
        storeAdapter.onStoreClickListener = didClickStoreID;

        CalendarAction showEditStoreUI = new CalendarAction(1, this, StorePickerFragment2.class, "showEditStoreUI", "showEditStoreUI(Ljava/lang/String;)V", 0, 0, 1);
        storeAdapter.onStoreToggleListener = showEditStoreUI;

        storeAdapter.onCreateStoreListener = new ActionDispatcher(0, this, StorePickerFragment2.class, "showCreateStoreUI", "showCreateStoreUI()V", 0, 0, 18);
    }

    @Override
    public final void navigateBack() {
        Set originalValue = (Set) this.originalStoreIds.getValue();
        Set updatedValue = this.updatedStoreIds;

        if (updatedValue == null) {
            af.k_2.f("updatedSelectedStoreIDs");

            throw null;
        }

        // No result is set when the comparison reports the two sets as equal, e.g. original {a, b}
        // and updated {a, b}. The fragment finishes either way.
        if (!af.k_2.a(originalValue, updatedValue)) {
            Intent intent = new Intent();

            intent.putExtra("com.lorribex.anylist.original_selected_store_ids", ((String[]) ((Set) this.originalStoreIds.getValue()).toArray(new String[0])));

            Collection updatedStoreIds = this.updatedStoreIds;

            if (updatedStoreIds == null) {
                af.k_2.f("updatedSelectedStoreIDs");

                throw null;
            }

            intent.putExtra("com.lorribex.anylist.updated_selected_store_ids", ((String[]) updatedStoreIds.toArray(new String[0])));

            Activity activity = this.getActivity();

            if (activity != null) {
                // -1 is RESULT_OK. With no attached activity, the result is dropped.
                activity.setResult(-1, intent);
            }
        }

        FragmentUtils.finishFragment(this);
    }

    @Override
    public final boolean popBackStack() {
        // Reports the back press as handled after navigateBack has set any result and finished the
        // fragment.
        this.navigateBack();

        return true;
    }

    @dh.j_2
    public final void onStoreDidChangeEvent(StoreSchema event) {
        this.reloadStores();
    }

    @dh.j_2
    public final void onUserDefaultDidChange(RecipeDataPropertiesChangedEvent event) {
        String key = event.key;

        UserDefaults.INSTANCE.getClass();

        // Only the key that hides the stores-and-filters explanation triggers a reload. Other
        // default changes are ignored.
        if (key.equals("ALHideAboutStoresAndFilters")) {
            this.reloadStores();
        }
    }

    @dh.j_2
    public final void onUserSubscriptionDidChange(UserSubscriptionChangeEvent event) {
        this.reloadStores();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Set restored;

        if (savedInstanceState != null) {
            String[] selectedStoreIds = savedInstanceState.getStringArray("com.lorribex.anylist.updated_selected_store_ids");

            // A saved state without the array calls Checks.fail and returns early, which leaves
            // updatedStoreIds and the title unset.
            if (selectedStoreIds == null) {
                Checks.fail("updatedSelectedStoreIDs must not be null");

                return;
            }

            restored = ne.h_2.k(selectedStoreIds);
        } else {
            // Without saved state, the selection starts from the original ids supplied through the
            // fragment's arguments.
            restored = ne.i.S((Set) this.originalStoreIds.getValue());
        }

        this.updatedStoreIds = restored;
        this.title = this.getString(R.string.store_picker_default_title);
    }
}
