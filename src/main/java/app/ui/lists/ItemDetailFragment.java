/*
 * Backs a detail editor for one shopping-list item and, where one exists, the favorite record tied
 * to it. The editor's callbacks arrive as setters. Most of them compare the new value with the
 * loaded ListItem and, only on a change, run one Transactions.run per record, with an integer kind
 * that picks the field. When getPendingItem finds a favorite, many setters write it first and then
 * the item. The shared listItem field is filled by refreshListItem, which must run before any
 * getter or setter because requireListItem throws while it is unset.
 */
package app.ui.lists;

import app.core.StarterListKey;

import app.core.ListItemsType;

import app.core.Transactions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;

import math.ListHelper;

import helpers.DialogHelper;
import helpers.FragmentUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pcov.proto.Model;

import app.ui.ToolbarConfig;
import app.ui.ConfirmDialogListener;
import app.core.BaseItem;
import app.core.BaseTable;
import app.core.IngredientFormatter;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListItem;
import app.core.IngredientItemFactory;
import app.core.ListRepository;
import app.core.StarterListItemCache;
import app.core.StarterListItemRecord;
import app.events.EventBusHolder;
import a2.ToolbarMenuListener;
import app.sync.UserDataManager;
import app.sync.ShoppingListManager;
import app.sync.StarterListSyncer;
import app.cache.CacheManager;
import app.sync2.ListItemUpdateTask;
import app.sync2.ListItemPackageSizeTask;
import app.sync2.ListItemOperation;
import app.sync2.ListItemPriceUpdate;
import app.sync2.ListItemUpdate;
import app.sync2.ShoppingListActions;
import app.list.display.ListDisplayHelpers;
import app.search.ResourceStrings;
import app.mealplan.ListOperationTask;
import app.ui.settings.ListSyncTask;
import checks.StateChecks;
import app.support2.PhotoViewerIntents;
import app.grocery.ui.GroceryHelpers;

public class ItemDetailFragment extends ListItemEditor implements ToolbarConfig {
    /**
     * Loaded item: set only by refreshListItem; requireListItem reads it.
     */
    public ListItem listItem;
    /**
     * When true, item-change events are ignored and a missing item does not trigger navigation
     * back.
     */
    public boolean isRemoved;
    /**
     * When true, change events still reload the item, but a missing item is handled without the
     * deleted-item message.
     */
    public boolean isReloadSuppressed;

    /**
     * Holds the id read by getListItemId, which findListItem and the item-side writes in
     * setSelectedIds, setStores, setName and setNote use.
     */
    public final me.i listItemId = new me.i(new ClickActionHandler(this, 1));

    /**
     * Its value is handed to StarterListItemCache in getPendingItem to find the favorite tied to
     * this item.
     */
    public final me.i favoriteItemId = new me.i(new ClickActionHandler(this, 2));

    public final me.i favoriteListId = new me.i(new ClickActionHandler(this, 3));

    /**
     * Constant capability flags; each is returned by an override with a different name
     * (isCheckboxEnabled, isDisabledForFavorites, hasPackageSizeOption), so all three report true.
     */
    public final boolean supportsFavorites = true;
    public final boolean supportsIngredients = true;
    public final boolean supportsPhotos = true;

    /**
     * Installs the back toolbar, then inflates list_item_actions; ToolbarMenuListener kind 17
     * handles taps on those menu items.
     */
    @Override // app.ui.ToolbarConfig
    public final void onToolbarSet(Toolbar toolbar) {
        setupBackToolbar(toolbar);
        toolbar.inflateMenu(R.menu.list_item_actions);
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this, 17));
    }

    /**
     * Returns the constant supportsIngredients, so true for this editor.
     */
    @Override
    public boolean isDisabledForFavorites() {
        return this.supportsIngredients;
    }

    /**
     * The note field is shown exactly when a favorite is tied to the item.
     */
    @Override
    public boolean isNoteFieldShown() {
        return getPendingItem() != null;
    }

    public String getFavoriteListId() {
        return (String) this.favoriteListId.getValue();
    }

    @Override
    public final boolean isCheckboxEnabled() {
        return this.supportsFavorites;
    }

    @Override
    public boolean hasPackageSizeOption() {
        return this.supportsPhotos;
    }

    /**
     * Reads the item's assignment for the default category id of the item's own list, as reported
     * by ListRepository.
     */
    @Override
    public String getCategoryId() {
        String defaultCategoryId = ListRepository.INSTANCE.getDefaultCategoryId(getListId());
        return requireListItem().getCategoryAssignment(defaultCategoryId);
    }

    /**
     * Maps each category group id of the item's list to the item's assignment in that group;
     * LinkedHashMap keeps the order in which the table returns the groups, and a list with no
     * groups yields an empty map.
     */
    @Override
    public Map getRecipeMap() {
        String listId = getListId();
        Map map = new LinkedHashMap<>();
        // The getClass() call is a null check: a null table instance throws NullPointerException
        // here.
        ListCategoryGroupTable.instance.getClass();
        for (ListCategoryGroup listCategoryGroup : (List<ListCategoryGroup>) ListCategoryGroupTable.getGroupsByListId(listId)) {
            map.put(listCategoryGroup.getId(), requireListItem().getCategoryAssignment(listCategoryGroup.getId()));
        }
        return map;
    }

    /**
     * Serialises the item into argument bundle keys. Per the masks, 8 & 4 is 0, so
     * hasAssociatedFavoriteItem equals pendingItem != null. 8 & 8 is 8, so shouldShowItemNoteField
     * is true.
     */
    @Override
    public Bundle createArguments() {
        BaseItem item = requireListItem();
        StarterListItemRecord pendingItem = getPendingItem();
        // Default flag values for the associated favorite item and the note field
        boolean hasAssociatedFavoriteItem = (8 & 4) != 0 ? false : pendingItem != null;
        boolean shouldShowItemNoteField = (8 & 8) != 0;
        Bundle bundle = new Bundle();
        bundle.putByteArray("com.lorribex.anylist.list_item", item.toBytes());
        // This editor always reports no associated list item.
        bundle.putBoolean("com.lorribex.anylist.has_associated_list_item", false);
        bundle.putBoolean("com.lorribex.anylist.has_associated_favorite_item", hasAssociatedFavoriteItem);
        bundle.putBoolean("com.lorribex.anylist.should_show_item_note_field", shouldShowItemNoteField);
        return bundle;
    }

    @Override
    public final ListItem getItem() {
        return requireListItem();
    }

    @Override
    public String getListId() {
        return requireListItem().getListId();
    }

    /**
     * A null result means no favorite is tied to the item, and every favorite-side write in the
     * setters below is skipped.
     */
    @Override
    public StarterListItemRecord getPendingItem() {
        return (StarterListItemRecord) StarterListItemCache.INSTANCE.lookup(requireListItem(), (String) this.favoriteItemId.getValue(), 514);
    }

    /**
     * Applies a new set of store ids by running per-store transactions for the favorite (kinds 10
     * and 8) and then the item (kinds 1 and 2). storeIds is read before any write, so both
     * comparisons use the pre-edit stores.
     */
    @Override
    public void setSelectedIds(Set set) {
        List storeIds = requireListItem().getStoreIds();
        // Both sync queues are paused before the first per-store transaction and resumed only
        // after the last one. If UserDataManager.instance is null at any check, StateChecks.fail
        // is called and the method returns.
        UserDataManager syncManager = UserDataManager.instance;
        if (syncManager != null) {
            ShoppingListManager shoppingListManager = syncManager.shoppingListManager;
            shoppingListManager.getClass();
            shoppingListManager.setQueuePaused(true);
            UserDataManager syncManager2 = UserDataManager.instance;
            if (syncManager2 != null) {
                StarterListSyncer starterListSyncer = syncManager2.starterListManager;
                starterListSyncer.getClass();
                starterListSyncer.setQueuePaused(true);
                ListItem favoriteItem = getPendingItem();
                if (favoriteItem != null) {
                    String favoriteId = favoriteItem.getIdentifier();
                    List favoriteStoreIds = favoriteItem.getStoreIds();
                    // Each store id from ne.z_2.a over the chosen set and the favorite's current
                    // store ids is written with kind 10.
                    for (String storeId : (Set<String>) ne.z_2.a(set, favoriteStoreIds)) {
                        af.r_2 result = new af.r_2();
                        int transactionFlags = BaseTable.TRANSACTION_FLAGS;
                        Transactions.run(true, new ListItemUpdateTask(favoriteId, storeId, result, 10));
                        StarterListItemRecord updatedFavorite = (StarterListItemRecord) result.value;
                    }
                    // Each store id from ne.i.E over the favorite's current store ids and the
                    // chosen set is written with kind 8.
                    for (String storeId : (List<String>) ne.i.E(favoriteStoreIds, set)) {
                        af.r_2 result = new af.r_2();
                        int transactionFlags = BaseTable.TRANSACTION_FLAGS;
                        Transactions.run(true, new ListItemUpdateTask(favoriteId, storeId, result, 8));
                        StarterListItemRecord updatedFavorite = (StarterListItemRecord) result.value;
                    }
                }
                for (String storeId : (Set<String>) ne.z_2.a(set, storeIds)) {
                    String itemId = getListItemId();
                    // These getClass() calls throw NullPointerException on a null store or item
                    // id, so no transaction is started with one.
                    storeId.getClass();
                    itemId.getClass();
                    af.r_2 result = new af.r_2();
                    int transactionFlags = BaseTable.TRANSACTION_FLAGS;
                    Transactions.run(true, new ListItemUpdateTask(itemId, storeId, result, 1));
                    ListItem updatedItem = (ListItem) result.value;
                }
                for (String storeId : (List<String>) ne.i.E(storeIds, set)) {
                    String itemId = getListItemId();
                    storeId.getClass();
                    itemId.getClass();
                    af.r_2 result = new af.r_2();
                    int transactionFlags = BaseTable.TRANSACTION_FLAGS;
                    Transactions.run(true, new ListItemUpdateTask(itemId, storeId, result, 2));
                    ListItem updatedItem = (ListItem) result.value;
                }
                UserDataManager syncManager3 = UserDataManager.instance;
                if (syncManager3 != null) {
                    ShoppingListManager shoppingListManager2 = syncManager3.shoppingListManager;
                    shoppingListManager2.getClass();
                    shoppingListManager2.setQueuePaused(false);
                    UserDataManager syncManager4 = UserDataManager.instance;
                    if (syncManager4 != null) {
                        StarterListSyncer starterListSyncer2 = syncManager4.starterListManager;
                        starterListSyncer2.getClass();
                        starterListSyncer2.setQueuePaused(false);
                        return;
                    }
                    StateChecks.fail("called currentSyncManager when no SyncManager is loaded");
                    return;
                }
                StateChecks.fail("called currentSyncManager when no SyncManager is loaded");
                return;
            }
            StateChecks.fail("called currentSyncManager when no SyncManager is loaded");
            return;
        }
        StateChecks.fail("called currentSyncManager when no SyncManager is loaded");
    }

    /**
     * Passes this item's id, as a one-element list, together with the map and the list id to
     * ShoppingListActions.assignItemsToCategories.
     */
    @Override
    public void setStorePrices(Map map) {
        String listId = getListId();
        ShoppingListActions.assignItemsToCategories(ListHelper.listOf(requireListItem().getIdentifier()), map, listId);
    }

    /**
     * Writes the name and the note separately, each only when it differs from the value read at
     * entry. The favorite is updated too only when updateFavorite is true and a favorite exists.
     */
    @Override
    public void setItemDetails(String name, String note, boolean updateFavorite) {
        String currentName = requireListItem().getName();
        String currentNote = requireListItem().getNote();
        String favoriteId = null;
        if (updateFavorite) {
            ListItem favoriteItem = getPendingItem();
            if (favoriteItem != null) {
                favoriteId = favoriteItem.getIdentifier();
            }
        }
        // An empty name is never written: with current "Milk", a new "" is skipped, while "Oat
        // milk" is written with kind 5, and with kind 11 for the favorite.
        if (!name.equals(currentName) && name.length() != 0) {
            String itemId = requireListItem().getIdentifier();
            af.r_2 result = new af.r_2();
            int transactionFlags = BaseTable.TRANSACTION_FLAGS;
            Transactions.run(true, new ListItemUpdateTask(itemId, name, result, 5));
            ListItem updatedItem = (ListItem) result.value;
            if (favoriteId != null) {
                af.r_2 favoriteResult = new af.r_2();
                Transactions.run(true, new ListItemUpdateTask(favoriteId, name, favoriteResult, 11));
                StarterListItemRecord updatedFavorite = (StarterListItemRecord) favoriteResult.value;
            }
            // After a rename, each of the item's category assignments is re-recorded through
            // ListSyncTask kind 3, keyed by the lowercased new name, the group id, the list id and
            // the category id. Nothing runs if the update returned no item.
            if (updatedItem != null) {
                String listId = getListId();
                String normalizedName = GroceryHelpers.toLowerCaseDefault(updatedItem.getName());
                List<Model.PBListItemCategoryAssignment> categoryAssignmentsList = updatedItem.item.getCategoryAssignmentsList();
                categoryAssignmentsList.getClass();
                for (Model.PBListItemCategoryAssignment assignment : categoryAssignmentsList) {
                    String categoryId = assignment.getCategoryId();
                    categoryId.getClass();
                    String categoryGroupId = assignment.getCategoryGroupId();
                    categoryGroupId.getClass();
                    listId.getClass();
                    int assignmentFlags = BaseTable.TRANSACTION_FLAGS;
                    Transactions.run(true, new ListSyncTask(normalizedName, categoryGroupId, (Serializable) listId, (Object) categoryId, 3));
                }
            }
        }
        // Unlike the name, an empty note is written: current "x" with new "" runs kind 3 on the
        // item, and kind 7 on the favorite.
        if (!note.equals(currentNote)) {
            String itemId = requireListItem().getIdentifier();
            af.r_2 result = new af.r_2();
            int transactionFlags = BaseTable.TRANSACTION_FLAGS;
            Transactions.run(true, new ListItemUpdateTask(itemId, note, result, 3));
            ListItem updatedItem = (ListItem) result.value;
            if (favoriteId != null) {
                af.r_2 favoriteResult = new af.r_2();
                Transactions.run(true, new ListItemUpdateTask(favoriteId, note, favoriteResult, 7));
                StarterListItemRecord updatedFavorite = (StarterListItemRecord) favoriteResult.value;
            }
        }
    }

    /**
     * On a changed item package size, writes the favorite (kind 2) before the item (kind 1).
     */
    @Override
    public void setPackageSize(Model.PBItemPackageSize pBItemPackageSize) {
        if (!ListDisplayHelpers.isSamePackageSize(pBItemPackageSize, requireListItem().getPackageSize())) {
            ListItem favoriteItem = getPendingItem();
            if (favoriteItem != null) {
                String favoriteId = favoriteItem.getIdentifier();
                af.r_2 favoriteResult = new af.r_2();
                int transactionFlags = BaseTable.TRANSACTION_FLAGS;
                Transactions.run(true, new ListItemPackageSizeTask(favoriteId, pBItemPackageSize, favoriteResult, 2));
                StarterListItemRecord updatedFavorite = (StarterListItemRecord) favoriteResult.value;
            }
            String itemId = requireListItem().getIdentifier();
            af.r_2 result = new af.r_2();
            int transactionFlags = BaseTable.TRANSACTION_FLAGS;
            Transactions.run(true, new ListItemPackageSizeTask(itemId, pBItemPackageSize, result, 1));
            ListItem updatedItem = (ListItem) result.value;
        }
    }

    /**
     * Toggles the item-package-size-overrides-ingredient flag through ListItemOperation kind 1, on
     * the item only and only when the value changes.
     */
    @Override
    public void setFavorite(boolean z10) {
        if (requireListItem().item.getItemPackageSizeShouldOverrideIngredientPackageSize() != z10) {
            String itemId = requireListItem().getIdentifier();
            af.r_2 result = new af.r_2();
            int transactionFlags = BaseTable.TRANSACTION_FLAGS;
            Transactions.run(true, new ListItemOperation(itemId, z10, result, 1));
            ListItem updatedItem = (ListItem) result.value;
        }
    }

    /**
     * Writes every price with no change check: for each entry, the favorite first
     * (ListItemPriceUpdate kind 1) and then the item (kind 0). An empty list writes nothing.
     */
    @Override
    public void setStores(List list) {
        ListItem favoriteItem = getPendingItem();
        String favoriteId;
        if (favoriteItem != null) {
            favoriteId = favoriteItem.getIdentifier();
        } else {
            favoriteId = null;
        }
        for (Model.PBItemPrice price : (List<Model.PBItemPrice>) list) {
            if (favoriteId != null) {
                price.getClass();
                int transactionFlags = BaseTable.TRANSACTION_FLAGS;
                Transactions.run(true, new ListItemPriceUpdate(favoriteId, price, 1));
            }
            String itemId = getListItemId();
            price.getClass();
            itemId.getClass();
            int transactionFlags = BaseTable.TRANSACTION_FLAGS;
            Transactions.run(true, new ListItemPriceUpdate(itemId, price, 0));
        }
    }

    /**
     * Writes the item quantity with ListItemUpdate kind 1 when it differs; the favorite is not
     * touched.
     */
    @Override
    public void setQuantity(Model.PBItemQuantity quantity) {
        if (!ListDisplayHelpers.isSameQuantity(quantity, requireListItem().getQuantity())) {
            String itemId = requireListItem().getIdentifier();
            af.r_2 result = new af.r_2();
            int transactionFlags = BaseTable.TRANSACTION_FLAGS;
            Transactions.run(true, new ListItemUpdate(itemId, quantity, result, 1));
            ListItem updatedItem = (ListItem) result.value;
        }
    }

    /**
     * Toggles the item-quantity-overrides-ingredient flag through ListItemOperation kind 2 when it
     * differs.
     */
    @Override
    public void setPriceOverride(boolean z10) {
        if (requireListItem().item.getItemQuantityShouldOverrideIngredientQuantity() != z10) {
            String itemId = requireListItem().getIdentifier();
            af.r_2 result = new af.r_2();
            int transactionFlags = BaseTable.TRANSACTION_FLAGS;
            Transactions.run(true, new ListItemOperation(itemId, z10, result, 2));
            ListItem updatedItem = (ListItem) result.value;
        }
    }

    /**
     * Compares against the price package size, not the item package size. On a change it writes
     * the favorite with kind 3, then the item with kind 0.
     */
    @Override
    public void updatePackageSize(Model.PBItemPackageSize pBItemPackageSize) {
        if (!ListDisplayHelpers.isSamePackageSize(requireListItem().getPricePackageSize(), pBItemPackageSize)) {
            ListItem favoriteItem = getPendingItem();
            if (favoriteItem != null) {
                String favoriteId = favoriteItem.getIdentifier();
                af.r_2 favoriteResult = new af.r_2();
                int transactionFlags = BaseTable.TRANSACTION_FLAGS;
                Transactions.run(true, new ListItemPackageSizeTask(favoriteId, pBItemPackageSize, favoriteResult, 3));
                StarterListItemRecord updatedFavorite = (StarterListItemRecord) favoriteResult.value;
            }
            String itemId = requireListItem().getIdentifier();
            af.r_2 result = new af.r_2();
            int transactionFlags = BaseTable.TRANSACTION_FLAGS;
            Transactions.run(true, new ListItemPackageSizeTask(itemId, pBItemPackageSize, result, 0));
            ListItem updatedItem = (ListItem) result.value;
        }
    }

    /**
     * Toggles the price-package-size-overrides-item flag: on a change, the favorite gets operation
     * 5 and the item operation 3.
     */
    @Override
    public void setAutoCheck(boolean z10) {
        if (requireListItem().item.getPricePackageSizeShouldOverrideItemPackageSize() != z10) {
            ListItem favoriteItem = getPendingItem();
            if (favoriteItem != null) {
                String favoriteId = favoriteItem.getIdentifier();
                af.r_2 favoriteResult = new af.r_2();
                int transactionFlags = BaseTable.TRANSACTION_FLAGS;
                Transactions.run(true, new ListItemOperation(favoriteId, z10, favoriteResult, 5));
                StarterListItemRecord updatedFavorite = (StarterListItemRecord) favoriteResult.value;
            }
            String itemId = requireListItem().getIdentifier();
            af.r_2 result = new af.r_2();
            int transactionFlags = BaseTable.TRANSACTION_FLAGS;
            Transactions.run(true, new ListItemOperation(itemId, z10, result, 3));
            ListItem updatedItem = (ListItem) result.value;
        }
    }

    /**
     * Writes the price quantity with ListItemUpdate kind 0 when it differs from getPriceQuantity.
     */
    @Override
    public void updateQuantity(Model.PBItemQuantity quantity) {
        if (!ListDisplayHelpers.isSameQuantity(requireListItem().getPriceQuantity(), quantity)) {
            String itemId = requireListItem().getIdentifier();
            af.r_2 result = new af.r_2();
            int transactionFlags = BaseTable.TRANSACTION_FLAGS;
            Transactions.run(true, new ListItemUpdate(itemId, quantity, result, 0));
            ListItem updatedItem = (ListItem) result.value;
        }
    }

    /**
     * Toggles the price-quantity-overrides-item flag through ListItemOperation kind 0 when it
     * differs.
     */
    @Override
    public void setEditable(boolean z10) {
        if (requireListItem().item.getPriceQuantityShouldOverrideItemQuantity() != z10) {
            String itemId = requireListItem().getIdentifier();
            af.r_2 result = new af.r_2();
            int transactionFlags = BaseTable.TRANSACTION_FLAGS;
            Transactions.run(true, new ListItemOperation(itemId, z10, result, 0));
            ListItem updatedItem = (ListItem) result.value;
        }
    }

    /**
     * The argument is a photo id. When af.k_2.a reports the current and new ids as not matching,
     * it writes the favorite with kind 9, then the item (looked up by getListItemId) with kind 4.
     */
    @Override
    public void setName(String photoId) {
        if (!af.k_2.a(requireListItem().getPhotoId(), photoId)) {
            ListItem favoriteItem = getPendingItem();
            if (favoriteItem != null) {
                String favoriteId = favoriteItem.getIdentifier();
                af.r_2 favoriteResult = new af.r_2();
                int transactionFlags = BaseTable.TRANSACTION_FLAGS;
                Transactions.run(true, new ListItemUpdateTask(favoriteId, photoId, favoriteResult, 9));
                StarterListItemRecord updatedFavorite = (StarterListItemRecord) favoriteResult.value;
            }
            String itemId = getListItemId();
            af.r_2 result = new af.r_2();
            int transactionFlags = BaseTable.TRANSACTION_FLAGS;
            Transactions.run(true, new ListItemUpdateTask(itemId, photoId, result, 4));
            ListItem updatedItem = (ListItem) result.value;
        }
    }

    /**
     * The argument is a category. An equal category returns early; otherwise it writes the
     * favorite with kind 12, then the item with kind 0.
     */
    @Override
    public void setNote(String category) {
        if (requireListItem().getCategory().equals(category)) {
            return;
        }
        ListItem favoriteItem = getPendingItem();
        if (favoriteItem != null) {
            String favoriteId = favoriteItem.getIdentifier();
            af.r_2 favoriteResult = new af.r_2();
            int transactionFlags = BaseTable.TRANSACTION_FLAGS;
            Transactions.run(true, new ListItemUpdateTask(favoriteId, category, favoriteResult, 12));
            StarterListItemRecord updatedFavorite = (StarterListItemRecord) favoriteResult.value;
        }
        String itemId = getListItemId();
        af.r_2 result = new af.r_2();
        int transactionFlags = BaseTable.TRANSACTION_FLAGS;
        Transactions.run(true, new ListItemUpdateTask(itemId, category, result, 0));
        ListItem updatedItem = (ListItem) result.value;
    }

    /**
     * Runs ListOperationTask kind 3 over a collection holding only this item's id, within the
     * item's list; an empty collection starts no transaction.
     */
    public void clearRelatedItems() {
        Collection itemIds = ListHelper.listOf(requireListItem().getIdentifier());
        String listId = requireListItem().getListId();
        if (itemIds.size() < 1) {
            return;
        }
        int transactionFlags = BaseTable.TRANSACTION_FLAGS;
        Transactions.run(true, new ListOperationTask(3, itemIds, listId, true));
    }

    /**
     * Reloads the item by id. When the item is gone and z10 is true, it shows the
     * deleted-on-another-device message, but only if f0() returns a context. When z10 is false, it
     * navigates back unless isRemoved is set. When the item is found, it replaces listItem, and
     * the views are redrawn only when t0() is true.
     */
    public final void refreshListItem(boolean z10) {
        ListItem findListItem = findListItem();
        if (findListItem == null) {
            if (z10) {
                String string = l0(R.string.item_deleted_on_another_device_message);
                string.getClass();
                Context context = f0();
                if (context != null) {
                    DialogHelper.showMessage(context, null, string, new ClickActionHandler(this, 0));
                    return;
                }
            } else if (!this.isRemoved) {
                FragmentUtils.navigateBack(this);
                return;
            }
        } else {
            this.listItem = findListItem;
            if (t0()) {
                updateViews();
            }
        }
    }

    /**
     * Opens the full-screen viewer only when the item has a photo id and the cached photo file
     * exists; otherwise the tap does nothing. The favorite message passed along is null when no
     * favorite is tied to the item.
     */
    @Override
    public final void showPhoto(View view) {
        view.getClass();
        String photoId = requireListItem().getPhotoId();
        if (photoId != null) {
            UserDataManager syncManager = UserDataManager.instance;
            if (syncManager == null) {
                StateChecks.fail("called currentSyncManager when no SyncManager is loaded");
                return;
            }
            CacheManager photoFileManager = syncManager.cacheManager;
            photoFileManager.getClass();
            if (photoFileManager.getPhotoFile(photoId).exists()) {
                Bundle bundle = PhotoViewerIntents.createArguments(photoId, 8, getFavoritePhotoMessage());
                Intent intent = PhotoViewerIntents.createIntent(U0(), bundle);
                // The transition name from full_screen_photo_image_transition is paired with the
                // tapped view.
                m.h2 options = m.h2.f(S0(), view, l0(R.string.full_screen_photo_image_transition));
                recipeLauncher.a(intent, options);
            }
        }
    }

    /**
     * Returns null when no item with getListItemId exists, which refreshListItem treats as a
     * deletion.
     */
    public ListItem findListItem() {
        return (ListItem) IngredientItemFactory.INSTANCE.getById(getListItemId());
    }

    /** The base editor's getItemId is the id of the list the item is on: every caller reads it as the list id. */
    @Override
    public String getItemId() {
        return getListId();
    }

    public String getListItemId() {
        return (String) this.listItemId.getValue();
    }

    /**
     * Never returns null: when listItem is unset, af.k_2.f is called and then throw null raises
     * NullPointerException.
     */
    public final ListItem requireListItem() {
        ListItem item = this.listItem;
        if (item == null) {
            af.k_2.f("mListItem");
            throw null;
        }
        return item;
    }

    /**
     * Sets the title, then loads the item with z10 false, so a missing item leads straight back
     * without the message, and every later requireListItem call has a value.
     */
    @Override
    public final void y0(Bundle bundle) {
        super.y0(bundle);
        title = l0(R.string.item_details_fragment_title);
        refreshListItem(false);
    }

    /**
     * Handles back itself and returns true to report it consumed.
     */
    @Override
    public final boolean popBackStack() {
        navigateBack();
        return true;
    }

    @Override
    public final void H0() {
        super.H0();
        EventBusHolder.bus.k(this);
    }

    /**
     * After passing this fragment to the bus through i, it reloads the item, so changes made
     * before J0 ran are picked up.
     */
    @Override
    public void J0() {
        super.J0();
        EventBusHolder.bus.i(this);
        refreshListItem(false);
    }

    /**
     * Ignored once isRemoved is set. Past that check, !removed is true, so the argument reduces to
     * !isReloadSuppressed: with suppression on, a missing item leads back without the message.
     */
    @dh.j_2
    public final void onItemsDidChangeEvent(ListItemsType itemsDidChangeEvent) {
        itemsDidChangeEvent.getClass();
        boolean removed = this.isRemoved;
        if (removed) {
            return;
        }
        refreshListItem(!removed && !this.isReloadSuppressed);
    }

    /**
     * Only redraws; listItem is not reloaded, so favorite changes show through the views' own
     * lookups.
     */
    @dh.j_2
    public void onStarterListItemsDidChangeEvent(StarterListKey starterListItemsDidChangeEvent) {
        starterListItemsDidChangeEvent.getClass();
        updateViews();
    }

    /**
     * Asks for confirmation before removing an ingredient. The title embeds the formatted
     * ingredient, cancel goes to ConfirmDialogListener kind 3, and the remove action carries the
     * tapped ingredient to DialogClickListener2 kind 1.
     */
    @Override
    public final void onIngredientTapped(Model.PBItemIngredient pBItemIngredient) {
        pBItemIngredient.getClass();
        Context requireContext = U0();
        me.i appLabel = ResourceStrings.appLabel;
        Object[] formatArgs = new Object[1];
        Model.PBIngredient ingredient = pBItemIngredient.getIngredient();
        ingredient.getClass();
        formatArgs[0] = app.core.IngredientFormatter2.formatIngredient(ingredient);
        Spanned formattedHtml = ResourceStrings.getFormattedHtml(formatArgs, R.string.confirm_remove_item_ingredient_alert_title);
        String stringById = ResourceStrings.getStringById(R.string.cancel);
        String stringById2 = ResourceStrings.getStringById(R.string.remove_item_ingredient_alert_remove_ingredient_button_title);
        w3.n_2 dialogBuilder = new w3.n_2(requireContext);
        ((h.d_2) dialogBuilder.Y).f = formattedHtml;
        dialogBuilder.h(stringById, new ConfirmDialogListener(this, 3));
        dialogBuilder.k(stringById2, new DialogClickListener2(1, this, pBItemIngredient));
        h.h_2 dialog = dialogBuilder.c();
        dialog.show();
        // When d(-1) returns a button, its text is tinted deleteRedColor; otherwise the dialog
        // shows untinted.
        TextView button = dialog.d(-1);
        if (button != null) {
            button.setTextColor(requireContext.getColor(R.color.deleteRedColor));
        }
    }

    /**
     * Null when no favorite is tied to the item; the photo viewer receives this value in
     * showPhoto.
     */
    public String getFavoritePhotoMessage() {
        if (getPendingItem() != null) {
            return l0(R.string.confirm_remove_associated_favorite_item_photo_message);
        }
        return null;
    }
}
