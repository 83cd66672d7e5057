/*
 * Edits an existing grocery store or creates one, holding the saved GroceryStoreRecord alongside
 * an editable PBStoreBuilderWrapper. y0 rebuilds both from serialized protobuf bytes, taken from
 * saved state when present or else from n0, and registers on the event bus that C0 later leaves.
 * J0 pushes the edited name and flags into the StoreEditSection adapter, N0 wires the adapter's
 * name, flag and delete callbacks, and K0 serializes both stores back. Leaving compares names and
 * asks for confirmation before discarding.
 */
package app.ui.lists;

import app.core.StoreSchema;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import a2.DelayedRunnable;
import a2.ToolbarMenuListener;
import app.events.EventBusHolder;
import views.SignatureEncoder;
import lazy.LazyValue;
import logging.Logger2;
import app.core.GroceryStoreRecord;
import app.core.GroceryStoreStore;
import app.core.PBStoreBuilderWrapper;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.list.rows.StoreEditSection;
import org.greenrobot.eventbus.Subscribe;
import app.list.display.ExecutorHolder;
import app.ui.BaseFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ViewActionListener;

import java.util.Objects;

import pcov.proto.Model;

public final class StoreEditFragment extends RecyclerViewFragment implements ToolbarConfig {
	/**
	 * Baseline for the discard check; onStoreDidChangeEvent replaces it when the stored copy
	 * changes.
	 */
	public GroceryStoreRecord mOriginalStore;
	public PBStoreBuilderWrapper mEditedStore;
	/**
	 * Saved and restored only while a store is being created.
	 */
	public boolean mIncludeUnassignedItems;

	/**
	 * Both lazy flags come from DeleteStoreListener, ids 2 and 3; isCreating reads the first.
	 */
	public final LazyValue mIsCreating = new LazyValue(new DeleteStoreListener(this, 2));
	public final LazyValue mIncludeUnassignedStoreItems = new LazyValue(new DeleteStoreListener(this, 3));
	public final StoreEditSection mStoreListAdapter = new StoreEditSection();

	@Override
	public void onToolbarSet(Toolbar toolbar) {
		BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.cancel, new ViewActionListener(this, 20));
		toolbar.inflateMenu(R.menu.save_menu_item);
		toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this, 15));
	}

	@Override
	public boolean popBackStack() {
		this.discardChangesOrExit();
		return true;
	}

	@Override
	public void C0() {
		N0 = true;
		EventBusHolder.bus.unregister(this);
	}

	@Override
	public void J0() {
		super.J0();
		String storeName = this.mEditedStore.builder.getName();
		StoreEditSection storeListAdapter = this.mStoreListAdapter;

		storeListAdapter.storeName = storeName;
		// The delete button appears only for an existing store. The unassigned-items row appears
		// only when creating with mIncludeUnassignedStoreItems true.
		storeListAdapter.showsDeleteButton = !this.isCreating();
		storeListAdapter.showsUnassignedItems = this.isCreating() && (Boolean) this.mIncludeUnassignedStoreItems.getValue();

		if (this.isCreating()) {
			storeListAdapter.includesUnassignedItems = this.mIncludeUnassignedItems;
		}

		this.mStoreListAdapter.updateItems(true);
		// DelayedRunnable id 18 runs 100 ms after the adapter refresh.
		ExecutorHolder.monitor.runDelayed(new DelayedRunnable(this, 18), 100L);
	}

	@Override
	public void K0(Bundle outState) {
		super.K0(outState);
		FragmentUtils.hideKeyboard(this, true);
		byte[] storePB = this.mOriginalStore.toBytes();
		outState.putByteArray("com.lorribex.anylist.serialized_store_pb", storePB);
		byte[] editorPB = this.mEditedStore.toBytes();
		outState.putByteArray("com.lorribex.anylist.serialized_edited_store_pb", editorPB);
		// Written under the same isCreating condition under which y0 reads it back.
		if (this.isCreating()) {
			outState.putBoolean("com.lorribex.anylist.filter_includes_unassigned_items", this.mIncludeUnassignedItems);
		}
	}

	@Override
	public void N0(View view, Bundle savedInstanceState) {
		view.getClass();
		super.N0(view, savedInstanceState);
		ALRecyclerView recyclerView = this.getRecyclerView();
		SignatureEncoder.configure(1, recyclerView);
		recyclerView.setAdapter(this.mStoreListAdapter);
		view.setFocusableInTouchMode(true);
		this.mStoreListAdapter.onStoreNameChangedListener = new ListActionHandler(1, this, StoreEditFragment.class, "didChangeStoreName", "didChangeStoreName(Ljava/lang/String;)V", 0, 0, 5);
		this.mStoreListAdapter.onIncludesUnassignedItemsDidChangeListener = new ListActionHandler(1, this, StoreEditFragment.class, "didChangeIncludeUnassignedItems", "didChangeIncludeUnassignedItems(Z)V", 0, 0, 6);
		this.mStoreListAdapter.onDidClickDeleteStoreListener = new ListActionHandler3(0, this, StoreEditFragment.class, "confirmRemoveStore", "confirmRemoveStore()V", 0, 0, 9);
	}

	@Override
	public void y0(Bundle savedInstanceState) {
		super.y0(savedInstanceState);
		byte[] serializedStorePB;

		// Saved state wins over n0. With no bytes, the method logs and returns before the edited
		// store, title and bus registration are set up.
		if (savedInstanceState != null) {
			serializedStorePB = savedInstanceState.getByteArray("com.lorribex.anylist.serialized_store_pb");
		} else if (this.n0 != null) {
			serializedStorePB = this.n0.getByteArray("com.lorribex.anylist.serialized_store_pb");
		} else {
			serializedStorePB = null;
		}

		if (serializedStorePB != null) {
			// requireNonNull throws if parseStore returns null; a parse failure propagates from
			// parseStore itself.
			this.mOriginalStore = new GroceryStoreRecord(Objects.requireNonNull(parseStore(serializedStorePB)));
		} else {
			Logger2.error("serializedStorePB must not be null");
			return;
		}

		// A restored state carries the edits; otherwise editing starts from the original store.
		PBStoreBuilderWrapper storeBuilder;
		if (savedInstanceState == null) {
			storeBuilder = new PBStoreBuilderWrapper(this.mOriginalStore.pb);
		} else {
			byte[] editedStorePB = savedInstanceState.getByteArray("com.lorribex.anylist.serialized_edited_store_pb");

			if (editedStorePB == null) {
				Logger2.error("SERIALIZED_EDITED_STORE_PB_KEY must not be null");
				return;
			}

			storeBuilder = new PBStoreBuilderWrapper(parseStore(editedStorePB));
		}

		this.mEditedStore = storeBuilder;

		if (this.isCreating() && savedInstanceState != null) {
			// Bundle.getBoolean yields false if the key is absent.
			this.mIncludeUnassignedItems = savedInstanceState.getBoolean("com.lorribex.anylist.filter_includes_unassigned_items");
		}

		this.title = this.isCreating() ? l0(R.string.create_store_title) : l0(R.string.edit_store_title);
		EventBusHolder.bus.register(this);
	}

	public final void discardChangesOrExit() {
		FragmentUtils.hideKeyboard(this, true);
		String originalName = this.mOriginalStore.getName();
		String editedName = this.mEditedStore.builder.getName();
		// Only the name is compared, and the same name dismisses at once. A different name shows a
		// confirmation whose discard button runs DeleteStoreListener id 0. If f0 gives no context,
		// neither happens.
		if (!originalName.equals(editedName)) {
			String message = this.l0(R.string.confirm_discard_changes_message);
			message.getClass();
			Context context = this.f0();
			String discard;
			if (context != null) {
				discard = this.l0(R.string.discard);
				discard.getClass();
				DialogHelper.showConfirmationDialog(context, null, message, discard, new DeleteStoreListener(this, 0), 16);
			}
		} else {
			FragmentUtils.dismiss(this);
		}
	}

	public final boolean isCreating() {
		return (Boolean) this.mIsCreating.getValue();
	}

	@Subscribe
	public final void onStoreDidChangeEvent(StoreSchema receiver) {
		receiver.getClass();
		// Keep the original store in step with saved changes while editing an existing store.
		if (this.t0() && !this.isCreating()) {
			// Looked up by identifier; a store missing from GroceryStoreStore leaves the current
			// original in place.
			GroceryStoreRecord it = (GroceryStoreRecord) GroceryStoreStore.INSTANCE.getObject(this.mOriginalStore.getIdentifier());
			if (it != null) {
				this.mOriginalStore = it;
			}
		}
	}

	// Parses a serialized store; a parse failure propagates unchanged and unchecked.
	private static Model.PBStore parseStore(byte[] bytes) {
		try {
			return Model.PBStore.parseFrom(bytes);
		} catch (InvalidProtocolBufferException e) {
			throw StoreEditFragment.<RuntimeException>sneakyThrow(e);
		}
	}

	/**
	 * The cast to T is erased at runtime. The checked exception is therefore thrown as-is, while
	 * the caller's compiler sees only T, here RuntimeException.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> T sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
