/*
 * Shows the stores of one list in a recycler view and routes row taps to edit, remove and create
 * actions. refreshStoreList fetches the stores for the lazily supplied list id from
 * GroceryStoreStore and reloads the adapter. It runs in J0, and on each store, list-settings,
 * subscription or matching user-default event received between J0's bus registration and H0's
 * unregistration.
 */
package app.ui.lists;

import app.core.StoreSchema;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import app.core.UserDefaults;
import adapters.DispatchedTypeAndProperty;
import app.events.EventBusHolder;
import h3.FeatureExplanationRowController;
import app.anylist.dispatch.ErrorReporter;
import views.SignatureEncoder;
import lazy.LazyValue;
import app.core.GroceryStoreStore;
import app.core.ListSettingsKey;
import app.core.RecipeDataPropertiesChangedEvent;
import org.greenrobot.eventbus.Subscribe;
import account.UserSubscriptionChangeEvent;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ValueSupplier;

import java.util.List;

public final class StoreListFragment extends RecyclerViewFragment implements ToolbarConfig {
	/**
	 * Supplied lazily by ValueSupplier id 10 and read on every refresh.
	 */
	public final LazyValue storeListID;
	public final DispatchedTypeAndProperty storeListAdapter;
	public final q2.t_2 createStoreLauncher;

	public StoreListFragment() {
		this.storeListID = new LazyValue(new ValueSupplier(this, 10));
		this.storeListAdapter = new DispatchedTypeAndProperty(1);
		f.a_2 contract = new f.a_2(2);
		// Obtained in the constructor, before any view exists, from Q0 with an ErrorReporter and
		// contract argument 2.
		this.createStoreLauncher = (q2.t_2)
				this.Q0(new ErrorReporter(this), contract);
	}

	@Override
	public void onToolbarSet(Toolbar toolbar) {
		this.setupBackToolbar(toolbar);
	}

	@Override
	public boolean popBackStack() {
		this.navigateBack();
		return true;
	}

	@Override
	public void H0() {
		super.H0();
		EventBusHolder.bus.unregister(this);
	}

	@Override
	public void J0() {
		super.J0();
		EventBusHolder.bus.register(this);
		// Refreshing here covers changes made while the fragment was unregistered.
		this.refreshStoreList();
	}

	@Override
	public void N0(View view, Bundle savedInstanceState) {
		view.getClass();
		super.N0(view, savedInstanceState);
		ALRecyclerView recyclerView = this.getRecyclerView();
		SignatureEncoder.configure(1, recyclerView);
		DispatchedTypeAndProperty adapter = this.storeListAdapter;
		recyclerView.setAdapter(adapter);
		// Each handler is built from its target method's name and signature; the create handler
		// passes no argument.
		adapter.onStoreRowTapHandler = new ListActionHandler(1, this, StoreListFragment.class, "showEditStoreUI", "showEditStoreUI(Ljava/lang/String;)V", 0, 0, 7);
		adapter.onRemoveStoreRowTapHandler = new ListActionHandler(1, this, StoreListFragment.class, "confirmRemoveStoreID", "confirmRemoveStoreID(Ljava/lang/String;)V", 0, 0, 8);
		adapter.onCreateStoreRowTapHandler = new ListActionHandler3(0, this, StoreListFragment.class, "showCreateStoreUI", "showCreateStoreUI()V", 0, 0, 10);
	}

	@Override
	public void y0(Bundle savedInstanceState) {
		super.y0(savedInstanceState);
		this.title = this.l0(R.string.edit_stores_title);
	}

	/**
	 * A store change from anywhere reloads the whole list rather than patching single rows.
	 */
	@Subscribe
	public final void onStoreDidChangeEvent(StoreSchema receiver) {
		receiver.getClass();
		this.refreshStoreList();
	}

	@Subscribe
	public final void onListSettingsDidChangeEvent(ListSettingsKey receiver) {
		receiver.getClass();
		this.refreshStoreList();
	}

	@Subscribe
	public final void onUserSubscriptionDidChange(UserSubscriptionChangeEvent receiver) {
		receiver.getClass();
		this.refreshStoreList();
	}

	@Subscribe
	public final void onUserDefaultDidChange(RecipeDataPropertiesChangedEvent receiver) {
		receiver.getClass();
		String key = receiver.key;
		UserDefaults.INSTANCE.getClass();

		// Only the about-stores setting affects this list.
		if (key.equals("ALHideAboutStoresAndFilters")) {
			this.refreshStoreList();
		}
	}

	public final void refreshStoreList() {
		// Each refresh replaces the store list, creates a new FeatureExplanationRowController (id
		// 22, with U0() and UserDefaults) and fully reloads the adapter.
		List items = GroceryStoreStore.INSTANCE.getStoresForList((String) this.storeListID.getValue());
		DispatchedTypeAndProperty adapter = this.storeListAdapter;
		adapter.stores = items;
		adapter.featureExplanationRowController = new FeatureExplanationRowController(22, this.U0(), UserDefaults.INSTANCE);
		adapter.reloadData(true);
	}
}
