/*
 * Base for fragments that edit one list item as rows of an ItemDetailsAdapter in a recycler view.
 * Subclasses supply the item, its ids and its setters through abstract methods, and optional
 * sections turn on through overridable hooks that default to off. N0 attaches the adapter and
 * points each row callback at a method of this class; updateViews then reads the item and the
 * hooks to decide which rows show and what text they carry. Photo actions pass through a
 * current-user check that can raise an upgrade alert, and addItemToList copies the item into
 * another list as a new record.
 */
package app.ui.lists;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import views.SignatureEncoder;

import app.ui.RecyclerViewFragment;
import app.ui.IndexedAction;
import app.ui.NavigationAction;
import app.ui.PhotoResultListener;

import c.IndexedFunction;

import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.util2.UuidStrings;

import swipe.ItemSwipeCallback;

import app.list.rows.ItemDetailsAdapter;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import pcov.proto.Model;

import collections.ListUtils;
import app.core.FilterSpec;
import app.core.ShoppingListWrapper;
import app.core.ShoppingListTable;
import app.core.GroceryStoreStore;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.ListItem;
import app.core.ListRepository;
import app.core.StarterListItemRecord;

import logging.Logger2;

import account.CurrentUser;

import app.search.ResourceStrings;

import app.list.display.ListDisplayHelpers;

import app.anylist.api.ApiClient;

import app.sync2.ListItemSyncHelper;

public abstract class ListItemEditor extends RecyclerViewFragment implements PhotoResultListener {
    /**
     * All three are set true in the constructor; updateViews uses them to decide whether the price
     * row, the quantity and stores rows, and the note details show.
     */
    public final boolean showsQuantity;
    public final boolean showsPrice;
    public final boolean showsNote;

    /**
     * Sets up the adapter with all sections on. The firstValue, secondValue, firstSelection and
     * thirdValue set here are replaced by method references when N0 runs; secondSelection and
     * thirdSelection keep these values.
     */
    public ListItemEditor() {
        ItemDetailsAdapter adapter = new ItemDetailsAdapter();
        adapter.showsSecondaryDetails = true;
        adapter.showsPrimaryDetails = true;
        adapter.showUpcRow = true;
        adapter.showCategoryRow = true;
        adapter.secondValue = new IndexedAction(15);
        adapter.firstSelection = new IndexedFunction(9);
        adapter.firstValue = new IndexedAction(16);
        adapter.secondSelection = new IndexedFunction(10);
        adapter.thirdSelection = new IndexedFunction(11);
        adapter.thirdValue = new IndexedAction(17);
        this.itemAdapter = adapter;
        this.showsQuantity = true;
        this.showsPrice = true;
        this.showsNote = true;
        // Nine result launchers are created through Q0 with ListResultCallback indices 0 through
        // 8, in the same order as their field declarations.
        this.photoPickerLauncher = (q2.t_2) this.Q0(new ListResultCallback(this, 0), new f.a_2(2));
        this.cameraLauncher = (q2.t_2) this.Q0(new ListResultCallback(this, 1), new f.a_2(2));
        this.storePickerLauncher = (q2.t_2) this.Q0(new ListResultCallback(this, 2), new f.a_2(2));
        this.categoryPickerLauncher = (q2.t_2) this.Q0(new ListResultCallback(this, 3), new f.a_2(2));
        this.editPriceLauncher = (q2.t_2) this.Q0(new ListResultCallback(this, 4), new f.a_2(2));
        this.editQuantityLauncher = (q2.t_2) this.Q0(new ListResultCallback(this, 5), new f.a_2(2));
        this.editPackageSizeLauncher = (q2.t_2) this.Q0(new ListResultCallback(this, 6), new f.a_2(2));
        this.editNameLauncher = (q2.t_2) this.Q0(new ListResultCallback(this, 7), new f.a_2(2));
        this.recipeLauncher = (q2.t_2) this.Q0(new ListResultCallback(this, 8), new f.a_2(2));
    }

    /**
     * updateViews calls getItem several times in one refresh and uses getItemId and getCategoryId
     * for lookups, so each refresh reads them afresh.
     */
    public abstract String getItemId();

    public abstract ListItem getItem();

    public abstract String getCategoryId();

    public abstract Map getRecipeMap();

    /**
     * Overridable hooks that default to null or false. updateViews and N0 read them, so a subclass
     * turns a section on by overriding the matching hook.
     */
    public StarterListItemRecord getPendingItem() { return null; }

    public boolean isDisabledForFavorites() { return false; }

    public boolean isFavoriteItemEditable() { return false; }

    public boolean isShowingRecipeSection() { return false; }

    public abstract void updateQuantity(Model.PBItemQuantity quantity);

    public boolean isCheckboxEnabled() { return false; }

    public abstract void setEditable(boolean editable);

    public abstract void setItemDetails(String name, String note, boolean isFavorite);

    public abstract void setPackageSize(Model.PBItemPackageSize packageSize);

    public abstract void setSelectedIds(Set selectedIds);

    public abstract void setStorePrices(Map storePrices);

    public abstract void setStores(List stores);

    /**
     * Reads the item's price for the store chosen in the item's filter spec. When there is no
     * filter spec, ne.r_2.C is passed as the store id instead. findPriceForStore is called with true,
     * so the caller gets a price object even when none is stored.
     */
    public final Model.PBItemPrice getSelectedPbPrice() {
        ListItem selectedListItem = this.getItem();
        // The store filter is looked up by the editor's item id.
        FilterSpec filterSpec = ListRepository.INSTANCE.getStoreFilter(getItemId());

        Model.PBItemPrice pbPrice = selectedListItem.findPriceForStore(
                selectedListItem.findStoreId(filterSpec != null ? filterSpec.storeIds() : ne.r_2.C), true);
        return pbPrice;
    }

    public abstract void setQuantity(Model.PBItemQuantity quantity);

    public abstract void setPriceOverride(boolean shouldUseAdjustedQuantity);

    public abstract void setAutoCheck(boolean autoCheck);

    public abstract void setFavorite(boolean isFavorite);

    /**
     * Null by default, which makes addItemToList do nothing.
     */
    public String getListId() {
        return null;
    }

    public abstract void updatePackageSize(Model.PBItemPackageSize packageSize);

    public void onIngredientTapped(Model.PBItemIngredient ingredient) {
        // Subclasses handle ingredient selection when needed.
    }

    public abstract void setName(String name);

    public abstract void setNote(String note);

    public abstract void showPhoto(View view);

    @Override
    public void K0(Bundle outState) {
        super.K0(outState);
        FragmentUtils.hideKeyboard(this, true);
    }

    /**
     * The category row shows only where the list shows categories.
     */
    public boolean isCustomItem() {
        return !ListRepository.INSTANCE.shouldHideCategories(getItemId());
    }

    /**
     * Drives both the quantity row and the stores row in updateViews.
     */
    public boolean shouldShowQuantity() {
        return this.showsQuantity;
    }

    /**
     * Consulted only when showsExtras is true in updateViews.
     */
    public boolean hasPackageSizeOption() { return false; }

    public final ItemDetailsAdapter itemAdapter;

    @Override
    public final void N0(View view, Bundle savedInstanceState) {
        super.N0(view, savedInstanceState);
        this.rootView = view;
        view.setFocusableInTouchMode(true);

        ALRecyclerView recyclerView = this.getRecyclerView();
        SignatureEncoder.configure(1, recyclerView);
        ItemDetailsAdapter itemAdapter = this.itemAdapter;
        recyclerView.setAdapter(itemAdapter);

        // Swipe handling exists only when a subclass enables the checkbox; the touch helper is
        // attached to the recycler view and kept on the adapter.
        if (this.isCheckboxEnabled()) {
            ItemSwipeCallback mCallback = new ItemSwipeCallback(itemAdapter, recyclerView);
            g3.z_2 mTouchHelper = new g3.z_2(mCallback);
            mTouchHelper.i(recyclerView);
            itemAdapter.itemTouchHelper = mTouchHelper;
        }

        // Each listener is a reference naming a method of this class with its JVM descriptor. For
        // example, didChangeQuantityStepper takes a double ("(D)V") and
        // showPremiumAccountRequiredToSavePhotoAlert returns a boolean ("()Z").
        itemAdapter.onDidSelectEditNameAndNoteListener = new NavigationAction(0, this, ListItemEditor.class,
                "showEditNameAndNoteUI", "showEditNameAndNoteUI()V", 0, 0, 6);
        itemAdapter.onDidSelectEditQuantityListener = new NavigationAction(0, this, ListItemEditor.class,
                "showEditQuantityUI", "showEditQuantityUI()V", 0, 0, 7);
        itemAdapter.onDidChangeQuantityStepperListener = new ActionHandler(1, this, ListItemEditor.class,
                "didChangeQuantityStepper", "didChangeQuantityStepper(D)V", 0, 0, 2);
        itemAdapter.onDidSelectEditPackageSizeListener = new NavigationAction(0, this, ListItemEditor.class,
                "showEditPackageSizeUI", "showEditPackageSizeUI()V", 0, 0, 8);
        itemAdapter.onDidSelectCategoryRowListener = new NavigationAction(0, this, ListItemEditor.class,
                "showCategoryPickerUI", "showCategoryPickerUI()V", 0, 0, 9);
        itemAdapter.onDidSelectPriceRowListener = new NavigationAction(0, this, ListItemEditor.class,
                "showEditPriceUI", "showEditPriceUI()V", 0, 0, 10);
        itemAdapter.onDidSelectStoresRowListener = new NavigationAction(0, this, ListItemEditor.class,
                "showStorePickerUI", "showStorePickerUI()V", 0, 0, 11);
        itemAdapter.onDidSelectProductUPCRowListener = new NavigationAction(0, this, ListItemEditor.class,
                "showEditProductUPCUI", "showEditProductUPCUI()V", 0, 0, 12);
        // These four overwrite the values the constructor put in firstValue, secondValue,
        // firstSelection and thirdValue.
        itemAdapter.firstValue = new NavigationAction(0, this, ListItemEditor.class,
                "toggleIsFavoriteItem", "toggleIsFavoriteItem()V", 0, 0, 13);
        itemAdapter.secondValue = new NavigationAction(0, this, ListItemEditor.class,
                "showAddPhotoUI", "showAddPhotoUI()V", 0, 0, 4);
        itemAdapter.firstSelection = new OneArgFunctionReference(1, this, ListItemEditor.class,
                "showPhoto", "showPhoto(Landroid/view/View;)V", 0, 0, 1);
        itemAdapter.onShowRecipeForItemIngredientListener = new IngredientTapHandler(1, this, ListItemEditor.class,
                "showRecipeForItemIngredient",
                "showRecipeForItemIngredient(Lpcov/proto/Model$PBItemIngredient;)V", 0, 0);
        itemAdapter.onConfirmRemoveItemIngredientListener = new IngredientItemFunction(1, this, ListItemEditor.class,
                "confirmRemoveItemIngredient",
                "confirmRemoveItemIngredient(Lpcov/proto/Model$PBItemIngredient;)V", 0, 0);
        itemAdapter.thirdValue = new NavigationAction(0, this, ListItemEditor.class,
                "showPremiumAccountRequiredToSavePhotoAlert",
                "showPremiumAccountRequiredToSavePhotoAlert()Z", 0, 0, 5);
    }

    /**
     * Copies the current item and the hook results into the adapter, then refreshes it once at the
     * end with updateItems(true). Every section flag is recomputed on each call except
     * showsPrimaryDetails, which changes only when showsExtras is true.
     */
    public final void updateViews() {
        ListItem listItem = this.getItem();
        ItemDetailsAdapter mItemAdapter = this.itemAdapter;

        mItemAdapter.listItem = listItem;
        mItemAdapter.showsQuaternaryDetails = this.isDisabledForFavorites();

        // The category row appears only for custom items. The explicit category id is tried first.
        // Failing that, the category the list assigns to the item's name is used, and failing both, the
        // "none" string is shown.
        if (mItemAdapter.showCategoryRow = this.isCustomItem()) {
            ListCategoryTable categoryTable = ListCategoryTable.INSTANCE;
            ListCategoryWrapper listCategory = (ListCategoryWrapper) categoryTable.getById(getCategoryId());
            if (listCategory == null) {
                // Fallback path: the item's list is found by the item's list id, and the first
                // assignment built for the item's name is used. A missing list means no
                // assignment.
                ShoppingListWrapper itemList = (ShoppingListWrapper) ShoppingListTable.instance.getById(getItem().getListId());
                Model.PBListItemCategoryAssignment assignment = itemList == null ? null : (Model.PBListItemCategoryAssignment) ListUtils.firstOrNull(itemList.buildCategoryAssignments(getItem().getName(), null));
                listCategory = assignment == null ? null : (ListCategoryWrapper) categoryTable.getById(assignment.getCategoryId());
            }
            String itemCategoryDisplayName = listCategory != null ? listCategory.getDisplayName() : ResourceStrings.getStringById(R.string.none);
            mItemAdapter.itemCategoryDisplayName = itemCategoryDisplayName;
            if (listCategory != null) {
                listCategory.getGroupId();
            }
        }

        boolean showsExtras = false;
        if (mItemAdapter.showPriceRow = this.showsPrice) {
            Model.PBItemPrice itemPrice = this.getSelectedPbPrice();
            CharSequence itemPriceText;
            // When the selected store's price has no amount, the row counts the prices that have
            // both an amount and a store id. For prices {store A with amount, store B without, no
            // store with amount} the count is 1, giving the single-store text. A count of 0 gives
            // the no-prices text; 2 or more gives the formatted count.
            if (!itemPrice.hasAmount()) {
                int validStorePriceCount = 0;
                for (Model.PBItemPrice storePrice : (List<Model.PBItemPrice>) listItem.getPrices()) {
                    if (storePrice.hasAmount() && storePrice.getStoreId().length() > 0) {
                        validStorePriceCount++;
                    }
                }

                boolean noStorePrices = true;
                if (validStorePriceCount != 0) {
                    noStorePrices = false;
                }
                if (noStorePrices) {
                    itemPriceText = n0(R.string.no_store_prices);
                } else if (validStorePriceCount != 1) {
                    itemPriceText = ResourceStrings.getFormattedHtml(new Object[]{validStorePriceCount}, R.string.store_price_count);
                } else {
                    itemPriceText = n0(R.string.one_store_price);
                }
            } else {
                // With an amount, the price is formatted per unit, using the unit of the item's
                // price quantity.
                double amount = itemPrice.getAmount();
                itemPriceText = ResourceStrings.formatPricePerUnit(amount, ListDisplayHelpers.unitKey(this.getItem().getPriceQuantity()), 12);
            }
            mItemAdapter.itemPriceText = itemPriceText;
        }

        // The quantity and stores rows show together. An empty store lookup shows "not set";
        // otherwise the store names are joined with ", ".
        if (mItemAdapter.showsQuantityRow = mItemAdapter.showStoresRow = this.shouldShowQuantity()) {
            // Store names come from GroceryStoreStore, looked up by the item's store ids.
            Collection itemStores = GroceryStoreStore.INSTANCE.getByIds(this.getItem().getStoreIds());
            CharSequence assignedStoresText = itemStores.size() == 0 ? n0(R.string.not_set) : ne.i.z(itemStores, ", ", null, null, new IndexedFunction(3), 30);
            mItemAdapter.assignedStoresText = assignedStoresText;
        }

        mItemAdapter.showsSecondaryDetails = this.showsNote;

        // Extras show when the recipe section is on or the favorite is editable.
        if (this.isShowingRecipeSection() || this.isFavoriteItemEditable()) {
            showsExtras = true;
        }
        mItemAdapter.showsTertiaryDetails = showsExtras;
        mItemAdapter.showFavoriteRow = this.isFavoriteItemEditable();

        if (showsExtras) {
            mItemAdapter.showsPrimaryDetails = this.hasPackageSizeOption();
        }

        // showsFlag follows isNoteFieldShown, which stays false unless a subclass overrides it.
        mItemAdapter.showsFlag = this.isNoteFieldShown();
        mItemAdapter.updateItems(true);
    }

    public boolean isNoteFieldShown() {
        return false;
    }

    /**
     * Packs the current item's bytes with two association flags set false and the note-field flag
     * set true; createEditArguments returns this same bundle.
     */
    public Bundle createArguments() {
        ListItem item = this.getItem();
        Bundle bundle = new Bundle();
        bundle.putByteArray("com.lorribex.anylist.list_item", item.toBytes());
        bundle.putBoolean("com.lorribex.anylist.has_associated_list_item", false);
        bundle.putBoolean("com.lorribex.anylist.has_associated_favorite_item", false);
        bundle.putBoolean("com.lorribex.anylist.should_show_item_note_field", true);
        return bundle;
    }

    /**
     * True only when the item has a non-empty product UPC, which is the code onPhotoReady looks
     * up.
     */
    @Override
    public boolean isPhotoVisible() {
        return this.getItem().getProductUpc().length() > 0;
    }

    /** The editor's view, once it has one (its snackbars are shown on it). */
    public View rootView;

    public final q2.t_2 photoPickerLauncher;

    public final q2.t_2 cameraLauncher;

    public final q2.t_2 storePickerLauncher;

    public final q2.t_2 categoryPickerLauncher;

    public final q2.t_2 editPriceLauncher;

    public final q2.t_2 editQuantityLauncher;

    public final q2.t_2 editPackageSizeLauncher;

    public final q2.t_2 editNameLauncher;

    public final q2.t_2 recipeLauncher;

    /**
     * Returns true only when CurrentUser.INSTANCE exists and hasCurrentUser() holds. With no
     * instance it logs and returns false without an alert. With an instance but no current user it
     * shows the upgrade alert for the "item_photos" feature and returns false.
     */
    public final boolean checkPhotosAllowed(String upgradePromptTitle, String upgradePromptMessage) {
        if (CurrentUser.INSTANCE == null) {
            Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
            return false;
        }
        if (!CurrentUser.hasCurrentUser()) {
            String alertTitle = l0(R.string.list_item_photos_feature_title);
            DialogHelper.showUpgradeAlert(
                this.U0(),
                    alertTitle,
                "item_photos",
                    upgradePromptMessage,
                    upgradePromptTitle
            );
            return false;
        }
        return true;
    }

    /**
     * Passes the upgrade-required title and the photo feature message to checkPhotosAllowed. A
     * false result has therefore already shown the alert, unless no user instance exists.
     */
    public final boolean showPhotoUpgradePrompt() {
        String upgradePromptTitle = l0(R.string.upgrade_required);
        String upgradePromptMessage = l0(R.string.list_item_photos_feature_message);
        return this.checkPhotosAllowed(upgradePromptTitle, upgradePromptMessage);
    }

    /**
     * The capture check and the permission check share the same gate, so either one can show the
     * upgrade alert as a side effect.
     */
    @Override
    public final boolean canCapturePhoto() {
        return this.showPhotoUpgradePrompt();
    }

    @Override
    public final boolean hasPhotoPermission() {
        return this.showPhotoUpgradePrompt();
    }

    /** True when the item has a photo. */
    @Override
    public boolean isPhotoEnabled() {
        String tag = this.getPhotoTag();
        return tag != null && tag.length() > 0;
    }

    @Override
    public final String getPhotoTag() {
        return this.getItem().getPhotoId();
    }

    @Override
    public final void onPhotoSaved(String tag) {
        this.setName(tag);
    }

    @Override
    public final void onPhotoCancelled() {
        // Without a context the failure alert is skipped and nothing else happens.
        Context context = this.f0();
        if (context != null) DialogHelper.showAlert(
            context,
                l0(R.string.photo_download_failed_title),
                l0(R.string.photo_download_failed_message),
                null
        );
    }

    @Override
    public final void onPhotoReady() {
        // Same user checks as checkPhotosAllowed: with no instance it logs and stops; with no
        // current user it raises the upgrade alert instead of starting the lookup.
        if (CurrentUser.INSTANCE == null) {
            Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
            return;
        }
        if (!CurrentUser.hasCurrentUser()) {
            this.showPhotoUpgradePrompt();
            return;
        }

        ListItem item = this.getItem();
        ApiClient client = ApiClient.authenticatedClient;
        String spinnerTitle = l0(R.string.add_photo_from_barcode_lookup_spinner_title);
        // A spinner is shown before the request. The UPC is appended as-is to the lookup path, so
        // an empty UPC leaves the path ending at the slash, and ProductLookupCallback receives the
        // response.
        FragmentUtils.showSpinner(this, "add_photo_from_barcode_lookup_modal_spinner", spinnerTitle, null);
        client.get("/data/product-lookup/".concat(item.getProductUpc()), new ProductLookupCallback(this));
    }

    /**
     * Copies the item into the list named by getListId as a new record; nothing happens when
     * getListId is null or the list is not found.
     */
    public final void addItemToList() {
        String listId = this.getListId();
        if (listId != null) {
            ShoppingListWrapper listRecord = (ShoppingListWrapper) ShoppingListTable.instance.getById(listId);
            if (listRecord != null) {
                ListItem item = this.getItem();
                Model.ListItem.Builder builder = Model.ListItem.newBuilder(item.item);
                // A fresh unhyphenated UUID and the target list id make the copy a separate item;
                // server mod time and checked state are cleared so the copy does not carry them
                // over.
                UUID uuid = UUID.randomUUID();
                builder.setIdentifier(UuidStrings.toUnhyphenatedString(uuid));
                builder.setListId(listRecord.getIdentifier());
                builder.clearServerModTime();
                builder.clearChecked();
                // For items with recipe data, ingredients are dropped, and the price-quantity
                // override is switched off when it was on and the item quantity is empty.
                if (item.hasRecipeOrIngredients()) {
                    if (item.item.getPriceQuantityShouldOverrideItemQuantity() && ListDisplayHelpers.isEmptyQuantity(item.getItemQuantity())) {
                        builder.setPriceQuantityShouldOverrideItemQuantity(false);
                    }
                    builder.clearIngredients();
                }
                CurrentUser currentUser = CurrentUser.INSTANCE;
                // Without a current user the copy is abandoned after logging, so nothing is added.
                if (currentUser == null) {
                    Logger2.error("currentUserID should only be called when a user exists (check currentUserExists property)");
                    return;
                }
                builder.setUserId(currentUser.userId);

                Model.ListItem newListItem = builder.build();
                // The copy is wrapped with 0 and handed to ListItemSyncHelper together with the
                // list record's id.
                StarterListItemRecord starterItem = new StarterListItemRecord(newListItem, 0);
                ListItemSyncHelper.addStarterListItem(starterItem, listRecord.getId());
            }
        }
    }

    // ---- the same members under the names the editor's actions call ----

    public final boolean showUpgradePrompt(String upgradePromptTitle, String upgradePromptMessage) {
        return checkPhotosAllowed(upgradePromptTitle, upgradePromptMessage);
    }

    public final Bundle createEditArguments() {
        return createArguments();
    }

    public final Model.PBItemPrice getItemPrice() {
        return getSelectedPbPrice();
    }

    public final String getOriginalCategoryId() {
        return getCategoryId();
    }

    /** Whether the editor is on its way out, so no snackbar is shown on it. */
    public final boolean isDismissing() {
        return isRemoving();
    }
}
