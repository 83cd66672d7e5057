/*
 * Lets the user edit an item's price for one store (or the store-less price when the store ID is
 * empty), along with quantity, total cost, note and other stores' prices. Every edit goes to a
 * ListItemEditor copy, and the original ListItem is kept for comparison. Keypad dialogs and result
 * callbacks write into that editor, then updateAdapter rebuilds ItemPriceEditController from the
 * editor's state. Leaving the screen compares the copy with the original and returns only the
 * fields that changed, as intent extras. y0 must set the editor before anything reads it, and the
 * editor is saved and restored under the updated_list_item key.
 */
package app.ui.lists;

import app.core.ListItemsType;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import views.SignatureEncoder;
import app.ui.ToolbarConfig;
import app.ui.PriceKeypadDialogFragment;
import app.ui.RecyclerViewFragment;
import org.greenrobot.eventbus.Subscribe;
import helpers.FragmentUtils;
import h3.FeatureExplanationRowController;
import app.list.rows.ItemPriceEditController;
import app.ui.pickers.FeatureExplanationData;
import app.events.EventBusHolder;
import pcov.proto.Model;
import app.core.BaseTable;
import app.core.GroceryStoreRecord;
import app.core.GroceryStoreStore;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.RecipeDataPropertiesChangedEvent;
import logging.Logger2;
import account.CurrentUser;
import account.UserSubscriptionChangeEvent;
import app.search.NaturalOrderComparator;
import app.search.ResourceStrings;
import app.list.display.ListDisplayHelpers;
import app.core.UserDefaults;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ItemPricesFragment extends RecyclerViewFragment implements ToolbarConfig {
    /**
     * Working copy that all edits go to. It is set only in y0, so it stays null before then, and
     * also when a restore finds no saved bytes.
     */
    public ListItemEditor updatedListItemBuilder;
    /**
     * When true, prices with no amount become visible rows in storePrices instead of being hidden
     * in unpricedPrices. The same flag is passed to the adapter as showPriceRows.
     */
    public boolean showAllPrices;
    /**
     * The unedited item. navigateBack uses it as the baseline for deciding which fields changed,
     * and y0 uses it to seed a fresh editor.
     */
    public final me.i listItem$delegate = new me.i(new ItemPricesLazySupplier(this, 0));
    /**
     * Store whose price this screen edits. An empty string selects the price with no store ID, and
     * updateAdapter then looks up no store record.
     */
    public final me.i storeId$delegate = new me.i(new ItemPricesLazySupplier(this, 1));
    public final me.i listId$delegate = new me.i(new ItemPricesLazySupplier(this, 2));
    /**
     * Each updateAdapter call replaces both with new lists. storePrices holds other stores' prices
     * shown as rows; unpricedPrices holds those hidden until showAllPrices is set.
     */
    public ArrayList storePrices = new ArrayList<>();
    public ArrayList unpricedPrices = new ArrayList<>();
    public final me.i storePricesEnabled$delegate = new me.i(new ItemPricesLazySupplier(this, 3));
    public final ItemPriceEditController adapter = new ItemPriceEditController();
    /**
     * Three launchers are kept, for item price, total cost and quantity edits, each with its own
     * ItemPricesResultCallback index.
     */
    public final q2.t_2 editItemPriceLauncher = (q2.t_2) Q0(new ItemPricesResultCallback(this, 0), new f.a_2(2));
    public final q2.t_2 editTotalCostLauncher = (q2.t_2) Q0(new ItemPricesResultCallback(this, 1), new f.a_2(2));
    public final q2.t_2 editQuantityLauncher = (q2.t_2) Q0(new ItemPricesResultCallback(this, 2), new f.a_2(2));

    {
        Q0(new ItemPricesResultCallback(this, 3), new f.a_2(2));
    }

    /**
     * Keypad callback for the unit price. It starts from the current price for this screen's
     * store, so the store ID and other fields carry over. It then sets the amount, or clears it
     * when null, writes the entry back to the editor and rebuilds the rows.
     */
    public static final void saveItemPrice(ItemPricesFragment fragment, Double amount) {
        Model.PBItemPrice.Builder builder = Model.PBItemPrice.newBuilder(fragment.getPriceForStore());
        if (amount != null) {
            builder.setAmount(amount);
        } else {
            builder.clearAmount();
        }
        ListItemEditor editor = fragment.getUpdatedListItemBuilder();
        editor.addOrUpdatePrice(builder.build());
        fragment.updateAdapter();
    }

    /**
     * Keypad callback for the total cost; a null total clears the stored amount, as saveItemPrice
     * does.
     */
    public static final void saveTotalCost(ItemPricesFragment fragment, Double totalCost) {
        // Worked example: a total of 6.0 with a pricing quantity that parses to 3.0 stores a unit
        // price of 2.0. A quantity that parses to 0.0 stores the total as is, so there is no
        // division by zero.
        double quantity = ListDisplayHelpers.parseAmount(fragment.getUpdatedListItemBuilder().getItem().getPricingQuantity());
        Model.PBItemPrice.Builder builder = Model.PBItemPrice.newBuilder(fragment.getPriceForStore());
        if (totalCost == null) {
            builder.clearAmount();
        } else {
            // The unit price is the total cost divided by the quantity, if there is one
            builder.setAmount(quantity == 0.0 ? totalCost.doubleValue() : totalCost.doubleValue() / quantity);
        }
        ListItemEditor editor = fragment.getUpdatedListItemBuilder();
        editor.addOrUpdatePrice(builder.build());
        fragment.updateAdapter();
    }

    public final ListItem getListItem() {
        return (ListItem) this.listItem$delegate.getValue();
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        // This reads the editor, so it relies on y0 having set updatedListItemBuilder first.
        toolbar.setSubtitle(this.getUpdatedListItemBuilder().getSubtitle());
        setupBackToolbar(toolbar);
    }

    public final String getStoreId() {
        return (String) this.storeId$delegate.getValue();
    }

    /**
     * The edited item's entry for this screen's store. Saves start from it, and the adapter shows
     * it as the main price.
     */
    public final Model.PBItemPrice getPriceForStore() {
        Model.PBItemPrice price = this.getUpdatedListItemBuilder().getItem().findPriceForStore(this.getStoreId(), true);
        return price;
    }

    public final ListItemEditor getUpdatedListItemBuilder() {
        return this.updatedListItemBuilder;
    }

    /**
     * Every adapter field is rebuilt from the editor, so this can run after any edit or event
     * without stale rows remaining.
     */
    public final void updateAdapter() {
        ListItem item = this.getUpdatedListItemBuilder().getItem();
        ItemPriceEditController adapter = this.adapter;
        adapter.listItem = item;
        adapter.itemPrice = this.getPriceForStore();
        // An empty store ID means the store-less price, so no store record is looked up and the
        // adapter's store is null.
        adapter.store = this.getStoreId().length() > 0
                ? (GroceryStoreRecord) GroceryStoreStore.INSTANCE.findById(this.getStoreId())
                : null;
        me.i storePricesEnabled = this.storePricesEnabled$delegate;
        adapter.showStorePrices = (Boolean) storePricesEnabled.getValue();
        adapter.showPriceRows = this.showAllPrices;
        this.storePrices = new ArrayList<>();
        this.unpricedPrices = new ArrayList<>();
        if ((Boolean) storePricesEnabled.getValue()) {
            ArrayList priceStoreIds = new ArrayList<>();
            // Prices for stores in this proto store ID list stay visible even without an amount.
            List<String> storeIdsWithAdditionalCosts = this.getUpdatedListItemBuilder().proto.getStoreIdsList();
            List<Model.PBItemPrice> pricesList = this.getUpdatedListItemBuilder().proto.getPricesList();
            for (Model.PBItemPrice price : pricesList) {
                // These three checks drop every entry with the screen's own store ID, and on a
                // store screen also the store-less entry. Example: on screen "s1" with entries "",
                // "s1" and "s2", only "s2" remains; on the store-less screen with "" and "s1",
                // only "s1" remains.
                if (this.getStoreId().length() == 0 && price.getStoreId().length() == 0) {
                    continue;
                }
                if (this.getStoreId().equals(price.getStoreId())) {
                    continue;
                }
                if (this.getStoreId().length() > 0 && price.getStoreId().length() == 0) {
                    continue;
                }
                if (price.getStoreId().length() > 0) {
                    BaseTable stores = GroceryStoreStore.INSTANCE;
                    // Skip prices for stores that no longer exist
                    if (stores.findById(price.getStoreId()) == null) {
                        continue;
                    }
                }
                // An entry with no amount, for a store outside that list, is hidden unless
                // showAllPrices is on; every other entry becomes a visible row.
                if (!price.hasAmount() && !storeIdsWithAdditionalCosts.contains(price.getStoreId())
                        && !this.showAllPrices) {
                    this.unpricedPrices.add(price);
                } else {
                    this.storePrices.add(price);
                }
                // Only entries that passed the filters are recorded; the loop below uses this list
                // so it adds no second entry for the same store.
                priceStoreIds.add(price.getStoreId());
            }

            // Stores of the list that have no price entry yet get an empty one
            ArrayList listStores = (ArrayList) GroceryStoreStore.INSTANCE.getStoresForList((String) this.listId$delegate.getValue());
            for (Object element : listStores) {
                GroceryStoreRecord dbStore = (GroceryStoreRecord) element;
                // The screen's own store is skipped here too, because its price is the main row.
                if (priceStoreIds.contains(dbStore.getId()) || dbStore.getId().equals(this.getStoreId())) {
                    continue;
                }
                Model.PBItemPrice.Builder priceBuilder = Model.PBItemPrice.newBuilder();
                priceBuilder.setStoreId(dbStore.getId());
                Model.PBItemPrice storePrice = priceBuilder.build();
                // Placeholders follow the same hiding rule as existing entries: without
                // showAllPrices they go to unpricedPrices unless their store is in the proto store
                // ID list.
                if (!this.showAllPrices && !storeIdsWithAdditionalCosts.contains(storePrice.getStoreId())) {
                    this.unpricedPrices.add(storePrice);
                    continue;
                }
                this.storePrices.add(storePrice);
            }

            NaturalOrderComparator comparator = new NaturalOrderComparator();
            ne.n_2.i(this.storePrices, new StorePriceComparator(comparator, 0));
        }

        // These are assigned before the user check, so both lists are set even on the path that
        // logs an error and returns without calling updateItems.
        adapter.hiddenPrices = this.unpricedPrices;
        adapter.otherPrices = this.storePrices;
        if (CurrentUser.currentUser != null) {
            // Premium status decides whether notes are enabled and which summary text the feature
            // explanation row shows.
            adapter.noteEnabled = CurrentUser.isPremiumUser();
            Context ctx = U0();
            if (CurrentUser.currentUser != null) {
                boolean premiumUser = CurrentUser.isPremiumUser();
                CharSequence summaryText;
                if (premiumUser) {
                    summaryText = ResourceStrings.getCharSequence(R.string.item_prices_summary_text_premium_user);
                } else {
                    summaryText = ResourceStrings.getCharSequence(R.string.item_prices_summary_text_upgrade);
                }
                String explanationTitle = ResourceStrings.getStringById(R.string.item_prices_feature_explanation_title);
                // The ALHideAboutItemPrices key given here is the same key onUserDefaultDidChange
                // watches, so changing that setting rebuilds this row.
                FeatureExplanationData explanationData = new FeatureExplanationData(explanationTitle, summaryText,
                        R.drawable.ic_item_prices_feature_explanation,
                        "ALHideAboutItemPrices", R.raw.item_prices,
                        "/articles/sample-feature-overview-item-prices/",
                        premiumUser);
                adapter.featureExplanationRowController = new FeatureExplanationRowController(22, ctx, explanationData);
                adapter.updateItems(true);
                return;
            }
            Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
            return;
        }
        Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
    }

    @Override
    public final void H0() {
        super.H0();
        // This undoes the registration made in J0, so no events handled below arrive between the
        // two calls.
        EventBusHolder.bus.unregister(this);
    }

    @Override
    public final void J0() {
        super.J0();
        // Registers for the list item, subscription and user default events handled below, then
        // rebuilds right away so any changes made while unregistered are shown.
        EventBusHolder.bus.register(this);
        this.updateAdapter();
    }

    @Override
    public final void K0(Bundle outState) {
        super.K0(outState);
        // y0 reads these editor bytes back under the same key, so edits survive the fragment being
        // recreated.
        FragmentUtils.hideKeyboard(this, true);
        outState.putByteArray("com.lorribex.anylist.updated_list_item",
                this.getUpdatedListItemBuilder().toBytes());
    }

    @Override
    public final void N0(View view, Bundle savedInstanceState) {
        super.N0(view, savedInstanceState);
        ALRecyclerView recyclerView = this.getRecyclerView();
        SignatureEncoder.configureLayout(1, recyclerView);
        ItemPriceEditController adapter = this.adapter;
        recyclerView.setAdapter(adapter);
        view.setFocusableInTouchMode(true);
        // Each handler ties one adapter tap or change callback to the method of this class named
        // by its name and signature strings, with this fragment as the receiver.
        ListActionHandler3 buyPriceAction = new ListActionHandler3(0, this, ItemPricesFragment.class,
                "showEditItemPriceUI", "showEditItemPriceUI()V", 0, 0, 4);
        adapter.didTapBuyPriceAction = buyPriceAction;
        adapter.didTapQuantityAction = new ListActionHandler3(0, this, ItemPricesFragment.class,
                "showEditQuantityUI", "showEditQuantityUI()V", 0, 0, 5);
        adapter.onDidChangeQuantityStepperListener = new ActionHandler(1, this, ItemPricesFragment.class,
                "didChangeQuantityStepper", "didChangeQuantityStepper(D)V", 0, 0, 29);
        adapter.didTapTotalCostAction = new ListActionHandler3(0, this, ItemPricesFragment.class,
                "showEditTotalCostUI", "showEditTotalCostUI()V", 0, 0, 6);
        adapter.onSavePriceNoteListener = new ListActionHandler(1, this, ItemPricesFragment.class,
                "savePriceNote", "savePriceNote(Ljava/lang/String;)V", 0, 0, 0);
        adapter.didTapStorePricesAction = new ListActionHandler3(0, this, ItemPricesFragment.class,
                "showStorePrices", "showStorePrices()V", 0, 0, 7);
        adapter.didTapCreateStoreAction = new ListActionHandler3(0, this, ItemPricesFragment.class,
                "showCreateStoreUI", "showCreateStoreUI()V", 0, 0, 8);
        adapter.didTapEditStorePred = new ActionHandler(1, this, ItemPricesFragment.class,
                "showEditStorePriceUI", "showEditStorePriceUI(Ljava/lang/String;)V", 0, 0, 28);
    }

    @Override
    public final void navigateBack() {
        FragmentUtils.hideKeyboard(this, true);
        // Only fields that differ from the original item become extras, and a result is set only
        // when at least one differs.
        Intent resultIntent = new Intent();
        boolean hasChanges = false;
        ArrayList changedPrices = new ArrayList<>();
        ArrayList removedPrices = new ArrayList<>();
        List<Model.PBItemPrice> pricesList = this.getUpdatedListItemBuilder().proto.getPricesList();
        // A price counts as changed when isSamePrice reports it differs from the original item's
        // price for the same store.
        for (Model.PBItemPrice price : pricesList) {
            Model.PBItemPrice savedPrice = this.getListItem().findPriceForStore(price.getStoreId(), true);
            if (!ListDisplayHelpers.isSamePrice(price, savedPrice)) {
                changedPrices.add(price);
            }
        }

        ListItem updatedItem = this.getUpdatedListItemBuilder().getItem();
        // An original price counts as removed when the edited item has no entry for its store,
        // looking up with false.
        Iterator iterator = this.getListItem().getPrices().iterator();
        while (iterator.hasNext()) {
            Model.PBItemPrice price = (Model.PBItemPrice) iterator.next();
            if (updatedItem.findPriceForStore(price.getStoreId(), false) == null) {
                removedPrices.add(price);
            }
        }

        if (!changedPrices.isEmpty() || !removedPrices.isEmpty()) {
            Model.ListItem.Builder listItemBuilder = Model.ListItem.newBuilder();
            listItemBuilder.setIdentifier(this.getListItem().getId());
            listItemBuilder.addAllPrices(changedPrices);
            // Removed prices are sent as entries that only carry the store ID
            for (Object element : removedPrices) {
                Model.PBItemPrice price = (Model.PBItemPrice) element;
                Model.PBItemPrice.Builder priceBuilder = Model.PBItemPrice.newBuilder();
                priceBuilder.setStoreId(price.getStoreId());
                listItemBuilder.addPrices(priceBuilder.build());
            }
            // Changed and removed prices travel together as one serialized ListItem that carries
            // the item ID.
            resultIntent.putExtra("com.lorribex.anylist.saved_item_prices",
                    listItemBuilder.build().toByteArray());
            hasChanges = true;
        }

        if (!ListDisplayHelpers.isSameQuantity(this.getListItem().getQuantity(),
                this.getUpdatedListItemBuilder().getItem().getQuantity())) {
            resultIntent.putExtra("com.lorribex.anylist.saved_quantity",
                    this.getUpdatedListItemBuilder().getItem().getQuantity().toByteArray());
            hasChanges = true;
        }

        // The original's effective quantity is compared with the edited proto's price quantity, so
        // the price quantity is returned whenever it differs from what the original effectively
        // uses.
        if (!ListDisplayHelpers.isSameQuantity(this.getListItem().getEffectiveQuantity(),
                this.getUpdatedListItemBuilder().proto.getPriceQuantityPb())) {
            resultIntent.putExtra("com.lorribex.anylist.saved_price_quantity",
                    this.getUpdatedListItemBuilder().proto.getPriceQuantityPb().toByteArray());
            hasChanges = true;
        }

        if (this.getListItem().proto.getPriceQuantityShouldOverrideItemQuantity() !=
                this.getUpdatedListItemBuilder().proto.getPriceQuantityShouldOverrideItemQuantity()) {
            resultIntent.putExtra("com.lorribex.anylist.saved_price_quantity_should_override_item_quantity",
                    this.getUpdatedListItemBuilder().proto.getPriceQuantityShouldOverrideItemQuantity());
            hasChanges = true;
        }

        if (this.getListItem().proto.getItemQuantityShouldOverrideIngredientQuantity() !=
                this.getUpdatedListItemBuilder().proto.getItemQuantityShouldOverrideIngredientQuantity()) {
            resultIntent.putExtra("com.lorribex.anylist.saved_item_quantity_should_override_ingredient_quantity",
                    this.getUpdatedListItemBuilder().proto.getItemQuantityShouldOverrideIngredientQuantity());
            hasChanges = true;
        }

        if (!ListDisplayHelpers.isSamePackageSize(this.getListItem().getPackageSize(),
                this.getUpdatedListItemBuilder().getPackageSize())) {
            resultIntent.putExtra("com.lorribex.anylist.saved_package_size",
                    this.getUpdatedListItemBuilder().getPackageSize().toByteArray());
            hasChanges = true;
        }

        if (!ListDisplayHelpers.isSamePackageSize(this.getListItem().getEffectivePackageSize(),
                this.getUpdatedListItemBuilder().proto.getPricePackageSizePb())) {
            resultIntent.putExtra("com.lorribex.anylist.saved_price_package_size",
                    this.getUpdatedListItemBuilder().proto.getPricePackageSizePb().toByteArray());
            hasChanges = true;
        }

        if (this.getListItem().proto.getPricePackageSizeShouldOverrideItemPackageSize() !=
                this.getUpdatedListItemBuilder().proto.getPricePackageSizeShouldOverrideItemPackageSize()) {
            resultIntent.putExtra("com.lorribex.anylist.saved_price_package_size_should_override_item_package_size",
                    this.getUpdatedListItemBuilder().proto.getPricePackageSizeShouldOverrideItemPackageSize());
            hasChanges = true;
        }

        if (this.getListItem().proto.getItemPackageSizeShouldOverrideIngredientPackageSize() !=
                this.getUpdatedListItemBuilder().proto.getItemPackageSizeShouldOverrideIngredientPackageSize()) {
            resultIntent.putExtra("com.lorribex.anylist.saved_item_package_size_should_override_ingredient_package_size",
                    this.getUpdatedListItemBuilder().proto.getItemPackageSizeShouldOverrideIngredientPackageSize());
            hasChanges = true;
        }

        if (hasChanges) {
            // The item ID is added only when something changed; -1 is Activity.RESULT_OK.
            resultIntent.putExtra("com.lorribex.anylist.list_item_id", this.getListItem().getId());
            Activity activity = d0();
            if (activity != null) {
                activity.setResult(-1, resultIntent);
            }
        }

        // This runs on every path, so with no changes the screen closes without setting a result.
        FragmentUtils.finish(this);
    }

    @Override
    public final boolean popBackStack() {
        // Back always goes through navigateBack so changes are returned; returning true reports
        // the back action as handled.
        this.navigateBack();
        return true;
    }

    @Subscribe
    public final void onListItemDidChangeEvent(ListItemsType event) {
        this.updateAdapter();
    }

    @Subscribe
    public final void onSubscriptionDidChangeEvent(UserSubscriptionChangeEvent event) {
        this.updateAdapter();
    }

    @Subscribe
    public final void onUserDefaultDidChange(RecipeDataPropertiesChangedEvent event) {
        String key = event.key;
        // User defaults are synchronized first, and only the key behind the item prices
        // explanation row triggers a rebuild.
        UserDefaults.synchronize();
        if (key.equals("ALHideAboutItemPrices")) {
            this.updateAdapter();
        }
    }

    @Override
    public final void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        ListItemEditor editor;
        // With saved state the editor is rebuilt from the saved bytes, otherwise from the original
        // item. Bytes that fail to parse throw a RuntimeException.
        if (savedInstanceState != null) {
            byte[] ldata = savedInstanceState.getByteArray("com.lorribex.anylist.updated_list_item");
            if (ldata == null) {
                // With no saved bytes this returns early, leaving updatedListItemBuilder null and
                // the title and dialog presenters unset.
                Logger2.error("updatedListItemBuilder must not be null");
                return;
            }
            Model.ListItem savedItem;
            try {
                savedItem = Model.ListItem.parseFrom(ldata);
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e);
            }
            editor = new ListItemEditor(savedItem);
        } else {
            editor = new ListItemEditor(this.getListItem());
        }
        this.updatedListItemBuilder = editor;

        GroceryStoreRecord store = (GroceryStoreRecord) GroceryStoreStore.INSTANCE.findById(this.getStoreId());
        // The title names the store when the lookup finds a record, and uses the generic price
        // title otherwise.
        this.title = store != null
                ? m0(new Object[]{store.getName()}, R.string.edit_store_price_screen_title)
                : l0(R.string.edit_price_screen_title);
        // A keypad dialog still held by the fragment manager under this tag gets a new presenter
        // aimed at saveItemPrice on this instance, so its value reaches this fragment.
        androidx.fragment.app.Fragment priceEntryDialog = this.requireFragmentManager().findFragmentByTag("edit_item_price_fragment_tag");
        if (priceEntryDialog instanceof PriceKeypadDialogFragment) {
            ((PriceKeypadDialogFragment) priceEntryDialog).presenter = new ListActionHandler(1, this,
                    ItemPricesFragment.class, "saveItemPrice", "saveItemPrice(Ljava/lang/Double;)V", 0, 0, 1);
        }

        // The total cost dialog is handled the same way, aimed at saveTotalCost.
        androidx.fragment.app.Fragment totalCostEntryDialog = this.requireFragmentManager().findFragmentByTag("edit_total_cost_fragment_tag");
        if (totalCostEntryDialog instanceof PriceKeypadDialogFragment) {
            ((PriceKeypadDialogFragment) totalCostEntryDialog).presenter = new ListActionHandler(1, this,
                    ItemPricesFragment.class, "saveTotalCost", "saveTotalCost(Ljava/lang/Double;)V", 0, 0, 2);
        }
    }
}
