/*
 * Edits a new list item kept in an in-memory builder that restoreItem parses from serialized
 * bytes, preferring saved state over the fragment arguments, and that K0 writes back under the
 * same key. Each setter changes the builder and then refreshes the views. When getPendingItem
 * finds a matching starter-list record for the lazily resolved list id, the same change is also
 * written to that record in a transaction before the builder changes. saveNewItem stores the built
 * item and then records its category assignments. Every builder access goes through
 * getItemBuilder, so y0 must run restoreItem before anything else.
 */
package app.ui.lists;

import app.core.StarterListKey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;

import app.core.BaseTable;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.ListItem;
import app.core.ListRepository;
import app.core.StarterListItemCache;
import app.core.StarterListItemRecord;
import app.core.TagSearchHelper;
import app.events.EventBusHolder;
import app.grocery.ui.GroceryHelpers;
import app.list.display.ExecutorHolder;
import app.list.display.ListDisplayHelpers;
import app.list.rows.ItemDetailsAdapter;
import logging.Logger2;
import a2.ToolbarMenuListener;
import app.support2.PhotoViewerIntents;
import app.layouts.AddItemBarBinding;
import app.cache.CacheManager;
import views.SignatureEncoder;
import app.sync.ShoppingListManager;
import app.sync.StarterListSyncer;
import app.sync.UserDataManager;
import app.sync2.ListItemOperation;
import app.sync2.ListItemPackageSizeTask;
import app.sync2.ListItemPriceUpdate;
import app.sync2.ListItemUpdateTask;
import app.ui.BaseFragment;
import app.ui.ToolbarConfig;
import app.ui.ViewActionListener;
import app.ui.settings.ListSyncTask;
import account.CurrentUser;
import account.UserSubscriptionChangeEvent;
import helpers.DialogHelper;
import helpers.FragmentUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pcov.proto.Model;

public class NewItemFragment extends ListItemEditor implements ToolbarConfig {

    /**
     * Set to true in the constructor and never reassigned; hasPackageSizeOption returns it
     * unchanged.
     */
    public final boolean allowEditing;

    /**
     * Null until restoreItem parses a serialized item; read through getItemBuilder, which fails
     * while it is still null.
     */
    public app.core.ListItemEditor itemBuilder;

    /**
     * Holds the value that getListId returns, produced on demand by a FavoriteListIdProvider built
     * with code 1.
     */
    public final me.i itemIdLazy;

    public NewItemFragment() {
        FavoriteListIdProvider provider = new FavoriteListIdProvider(this, 1);
        this.itemIdLazy = new me.i(provider);
        this.allowEditing = true;
    }

    /**
     * Runs one ListSyncTask transaction (code 3) per category assignment of the given item, each
     * carrying the item's lower-cased name, the assignment's group and category ids, and this
     * fragment's getItemId.
     */
    public final void addCategoryAssignments(ListItem listItem) {
        String itemId = getItemId();
        List categoryAssignments = listItem.item.getCategoryAssignmentsList();
        // The getClass calls in this method act as null checks: each throws NullPointerException
        // before any transaction runs for a null list or id.
        categoryAssignments.getClass();
        Iterator iterator = categoryAssignments.iterator();
        while (iterator.hasNext()) {
            Model.PBListItemCategoryAssignment assignment = (Model.PBListItemCategoryAssignment) iterator.next();
            // Recomputed on every pass, although the item's name does not change inside the loop.
            String lowerCaseDefault = GroceryHelpers.toLowerCaseDefault(listItem.getName());
            String categoryId = assignment.getCategoryId();
            categoryId.getClass();
            String categoryGroupId = assignment.getCategoryGroupId();
            categoryGroupId.getClass();
            itemId.getClass();
            int version = BaseTable.version;
            TagSearchHelper.runInTransaction(true, new ListSyncTask(lowerCaseDefault, categoryGroupId, (Serializable) itemId, (Object) categoryId, 3));
        }
    }

    /**
     * When restoreItem never set the builder, af.k_2.f is called with the field name, and if it
     * returns, throw null raises NullPointerException; any method that reaches here before y0
     * fails this way.
     */
    public final app.core.ListItemEditor getItemBuilder() {
        app.core.ListItemEditor listItemBuilder = this.itemBuilder;
        if (listItemBuilder != null) {
            return listItemBuilder;
        }
        af.k_2.f("mItemBuilder");
        throw null;
    }

    /**
     * Packs the currently built item as bytes with fixed flags: no associated list item, the note
     * field shown, and a favorite flag that is true only when a matching starter-list record
     * exists.
     */
    @Override
    public final Bundle createArguments() {
        ListItem item = getItem();
        boolean hasFavorite = getPendingItem() != null;
        Bundle bundle = new Bundle();
        bundle.putByteArray("com.lorribex.anylist.list_item", item.toBytes());
        bundle.putBoolean("com.lorribex.anylist.has_associated_list_item", false);
        bundle.putBoolean("com.lorribex.anylist.has_associated_favorite_item", hasFavorite);
        bundle.putBoolean("com.lorribex.anylist.should_show_item_note_field", true);
        return bundle;
    }

    /**
     * Returns the builder's category for the default category group of the list id the builder
     * holds.
     */
    @Override
    public final String getCategoryId() {
        String defaultGroupId = ListRepository.INSTANCE.getDefaultCategoryGroupId(getItemId());
        return getItemBuilder().getCategoryId(defaultGroupId);
    }

    @Override
    public final Map getRecipeMap() {
        // LinkedHashMap keeps the groups in the order getGroupsByListId returns them, so callers
        // iterate groups in a stable order.
        Map map = new LinkedHashMap<>();
        ListCategoryGroupTable table = ListCategoryGroupTable.instance;
        String itemId = getItemId();
        table.getClass();
        // Each group id maps to whatever category the builder has for it; for a list with two
        // groups the map has exactly two entries, one per group id.
        for (ListCategoryGroup group : (List<ListCategoryGroup>) ListCategoryGroupTable.getGroupsByListId(itemId)) {
            String categoryName = getItemBuilder().getCategoryId(group.getId());
            map.put(group.getId(), categoryName);
        }
        return map;
    }

    /**
     * Builds a new ListItem from the builder on each call, so the result reflects every edit made
     * so far.
     */
    @Override
    public final ListItem getItem() {
        return getItemBuilder().build();
    }

    /**
     * Returns the builder's list id, not an item id; addCategoryAssignments and getCategoryId
     * depend on this value.
     */
    @Override
    public String getItemId() {
        return getItemBuilder().getListId();
    }

    @Override
    public final String getListId() {
        return (String) this.itemIdLazy.getValue();
    }

    /**
     * Returns null whenever the lazily resolved list id is null; otherwise it builds the current
     * item and looks up a matching starter-list record in StarterListItemCache.
     */
    @Override
    public final StarterListItemRecord getPendingItem() {
        String listId = getListId();
        if (listId != null) {
            // Each call rebuilds the item, so setters call this at most once and keep the result.
            return (StarterListItemRecord) StarterListItemCache.instance.findRecord(getItem(), listId, 514);
        }
        return null;
    }

    @Override
    public boolean hasPackageSizeOption() {
        return this.allowEditing;
    }

    /**
     * True only when the arguments carry show_alternate_favorite_item_row; y0 reads the same flag
     * to mark the adapter.
     */
    @Override
    public boolean isFavoriteItemEditable() {
        Bundle bundle = this.n0;
        return bundle != null && bundle.getBoolean("com.lorribex.anylist.show_alternate_favorite_item_row");
    }

    /**
     * The note field depends only on whether a matching starter-list record exists.
     */
    @Override
    public final boolean isNoteFieldShown() {
        return getPendingItem() != null;
    }

    /**
     * True only when all four conditions hold: the item came from the barcode scanner, a current
     * user exists, the user is not subscribed, and the built item has at least one photo id.
     */
    @Override
    public boolean isShowingRecipeSection() {
        Bundle bundle = this.n0;
        if (bundle == null || !bundle.getBoolean("com.lorribex.anylist.is_creating_item_from_barcode_scanner")) {
            return false;
        }
        // A missing user is logged and treated as false instead of throwing.
        if (CurrentUser.current == null) {
            Logger2.error("currentUser should only be called when a user exists (check currentUserExists property)");
            return false;
        }
        if (!CurrentUser.isSubscribed()) {
            Collection photoIdsList = getItem().item.getPhotoIdsList();
            photoIdsList.getClass();
            if (!photoIdsList.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Backs the builder's pricePackageSizeShouldOverride flag, despite the method name, and does
     * nothing when the value is already the requested one.
     */
    @Override
    public final void setAutoCheck(boolean enabled) {
        if (getItemBuilder().pb.getPricePackageSizeShouldOverrideItemPackageSize() != enabled) {
            // The matching record is updated first through ListItemOperation with code 5, then the
            // builder, so both carry the new flag before the refresh.
            ListItem item = getPendingItem();
            if (item != null) {
                String id = item.getId();
                af.r_2 resultHolder = new af.r_2();
                int version = BaseTable.version;
                TagSearchHelper.runInTransaction(true, new ListItemOperation(id, enabled, resultHolder, 5));
                StarterListItemRecord starterListItemRecord = (StarterListItemRecord) resultHolder.value;
            }
            getItemBuilder().setPricePackageSizeShouldOverride(enabled);
            updateViews();
        }
    }

    /**
     * Writes the builder's priceQuantityShouldOverride flag, whatever the method name suggests,
     * with no starter-list record update.
     */
    @Override
    public final void setEditable(boolean editable) {
        getItemBuilder().setPriceQuantityShouldOverride(editable);
        updateViews();
    }

    /**
     * Writes the builder's itemPackageSizeShouldOverride flag and refreshes; no record update is
     * made.
     */
    @Override
    public final void setFavorite(boolean favorite) {
        getItemBuilder().setItemPackageSizeShouldOverride(favorite);
        updateViews();
    }

    /**
     * Only the fields that differ from the builder are written, so passing back unchanged text
     * causes no transaction; newName and newNote must not be null because equals is called on
     * them.
     */
    @Override
    public final void setItemDetails(String newName, String newNote, boolean updateFavorite) {
        String name = getItemBuilder().getName();
        String details = getItemBuilder().pb.getDetails();
        String id = null;
        // The starter-list record id is passed on only when updateFavorite is true and a record
        // exists; otherwise only the builder changes.
        if (updateFavorite) {
            ListItem item = getPendingItem();
            if (item != null) {
                id = item.getId();
            }
        }
        if (!newName.equals(name)) {
            setItemName(newName, id);
        }
        if (!newNote.equals(details)) {
            setItemNote(newNote, id);
        }
    }

    /**
     * The builder always takes the note; the record update (code 7) runs only when an id is
     * supplied.
     */
    public final void setItemNote(String note, String favoriteItemId) {
        getItemBuilder().setDetails(note);
        if (favoriteItemId != null) {
            af.r_2 resultHolder = new af.r_2();
            int version = BaseTable.version;
            TagSearchHelper.runInTransaction(true, new ListItemUpdateTask(favoriteItemId, note, resultHolder, 7));
            StarterListItemRecord starterListItemRecord = (StarterListItemRecord) resultHolder.value;
        }
        updateViews();
    }

    /**
     * The argument is a photo id: it replaces the builder's photo and, with code 9, the matching
     * record's.
     */
    @Override
    public final void setName(String photoId) {
        List<String> photoIdsList = getItemBuilder().pb.getPhotoIdsList();
        photoIdsList.getClass();
        // Returns early when af.k_2.a is true for the photo id that ne.i.u takes from the current
        // list and the new one, so repeating a photo triggers no transaction or refresh.
        if (af.k_2.a((String) ne.i.u(photoIdsList), photoId)) {
            return;
        }
        // Record update happens before the builder change, matching the order used by the other
        // setters.
        ListItem pendingItem = getPendingItem();
        if (pendingItem != null) {
            String id = pendingItem.getId();
            af.r_2 resultHolder = new af.r_2();
            int version = BaseTable.version;
            TagSearchHelper.runInTransaction(true, new ListItemUpdateTask(id, photoId, resultHolder, 9));
            StarterListItemRecord starterListItemRecord = (StarterListItemRecord) resultHolder.value;
        }
        getItemBuilder().setPhotoId(photoId);
        updateViews();
    }

    /**
     * The argument is a product UPC; it is compared with the builder's current UPC and applied to
     * the record (code 12) and builder only when af.k_2.a reports a difference.
     */
    @Override
    public final void setNote(String upc) {
        if (af.k_2.a(getItemBuilder().pb.getProductUpc(), upc)) {
            return;
        }
        ListItem pendingItem = getPendingItem();
        if (pendingItem != null) {
            String id = pendingItem.getId();
            af.r_2 resultHolder = new af.r_2();
            int version = BaseTable.version;
            TagSearchHelper.runInTransaction(true, new ListItemUpdateTask(id, upc, resultHolder, 12));
            StarterListItemRecord starterListItemRecord = (StarterListItemRecord) resultHolder.value;
        }
        getItemBuilder().setProductUpc(upc);
        updateViews();
    }

    /**
     * Applies the item package size; isSamePackageSize guards against redundant writes, and the
     * record is updated with ListItemPackageSizeTask code 2 before the builder.
     */
    @Override
    public final void setPackageSize(Model.PBItemPackageSize packageSize) {
        if (!ListDisplayHelpers.isSamePackageSize(packageSize, getItemBuilder().getPackageSize())) {
            ListItem pendingItem = getPendingItem();
            if (pendingItem != null) {
                String id = pendingItem.getId();
                af.r_2 resultHolder = new af.r_2();
                int version = BaseTable.version;
                TagSearchHelper.runInTransaction(true, new ListItemPackageSizeTask(id, packageSize, resultHolder, 2));
                StarterListItemRecord starterListItemRecord = (StarterListItemRecord) resultHolder.value;
            }
            getItemBuilder().pb.setPackageSizePb(packageSize);
            updateViews();
        }
    }

    /**
     * Writes the builder's itemQuantityShouldOverride flag and refreshes.
     */
    @Override
    public final void setPriceOverride(boolean enabled) {
        getItemBuilder().setItemQuantityShouldOverride(enabled);
        updateViews();
    }

    /**
     * Stores the structured quantity and also its display text as the deprecated quantity, so both
     * forms describe the same value.
     */
    @Override
    public final void setQuantity(Model.PBItemQuantity quantity) {
        getItemBuilder().pb.setQuantityPb(quantity);
        getItemBuilder().setDeprecatedQuantity(ListDisplayHelpers.formatQuantityForDisplay(quantity));
        updateViews();
    }

    /**
     * Replaces the builder's store ids with the given set and mirrors the difference onto the
     * matching starter-list record; if UserDataManager.instance is absent at any check, the error
     * is logged and the method returns from that point.
     */
    @Override
    public final void setSelectedIds(Set set) {
        if (UserDataManager.instance != null) {
            ShoppingListManager shoppingListManager = UserDataManager.instance.shoppingListManager;
            shoppingListManager.getClass();
            // Both sync queues are paused before any record update and resumed only on the path
            // where UserDataManager.instance is still present at the end.
            shoppingListManager.setQueuePaused(true);
            if (UserDataManager.instance != null) {
                StarterListSyncer starterListSyncer = UserDataManager.instance.starterListManager;
                starterListSyncer.getClass();
                starterListSyncer.setQueuePaused(true);
                ListItem pendingItem = getPendingItem();
                if (pendingItem != null) {
                    String id = pendingItem.getId();
                    List storeIds = pendingItem.getStoreIds();
                    // Each id from ne.z_2.a of the new set and the record's store ids gets its own
                    // transaction with code 10.
                    for (String addedId : (Set<String>) ne.z_2.a(set, storeIds)) {
                        af.r_2 resultHolder = SignatureEncoder.encodeId(addedId);
                        int version = BaseTable.version;
                        TagSearchHelper.runInTransaction(true, new ListItemUpdateTask(id, addedId, resultHolder, 10));
                        StarterListItemRecord starterListItemRecord = (StarterListItemRecord) resultHolder.value;
                    }
                    // Each id from ne.i.E of the record's store ids and the new set gets a
                    // transaction with code 8.
                    for (String removedId : (List<String>) ne.i.E(storeIds, set)) {
                        af.r_2 resultHolder2 = SignatureEncoder.encodeId(removedId);
                        int version = BaseTable.version;
                        TagSearchHelper.runInTransaction(true, new ListItemUpdateTask(id, removedId, resultHolder2, 8));
                        StarterListItemRecord starterListItemRecord2 = (StarterListItemRecord) resultHolder2.value;
                    }
                }
                // Clearing before adding makes the builder hold exactly the given set, with no
                // leftover ids.
                getItemBuilder().pb.clearStoreIds();
                getItemBuilder().addStoreIds(set);
                if (UserDataManager.instance != null) {
                    ShoppingListManager shoppingListManager2 = UserDataManager.instance.shoppingListManager;
                    shoppingListManager2.getClass();
                    shoppingListManager2.setQueuePaused(false);
                    if (UserDataManager.instance != null) {
                        StarterListSyncer starterListSyncer2 = UserDataManager.instance.starterListManager;
                        starterListSyncer2.getClass();
                        starterListSyncer2.setQueuePaused(false);
                        return;
                    }
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    return;
                }
                Logger2.error("called currentSyncManager when no SyncManager is loaded");
                return;
            }
            Logger2.error("called currentSyncManager when no SyncManager is loaded");
            return;
        }
        Logger2.error("called currentSyncManager when no SyncManager is loaded");
    }

    /**
     * Despite the name, the map is group id to category id: each entry becomes a category
     * assignment in the builder, and the views refresh once after the loop.
     */
    @Override
    public final void setStorePrices(Map map) {
        String defaultGroupId = ListRepository.INSTANCE.getDefaultCategoryGroupId(getItemId());
        Iterator iterator = map.entrySet().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            getItemBuilder().setCategoryAssignment(value, key);
            // Only the list's default category group also sets the builder's category match id,
            // taken from that category's key.
            if (key.equals(defaultGroupId)) {
                ListCategoryWrapper listCategoryWrapper = (ListCategoryWrapper) ListCategoryTable.INSTANCE.getById(value);
                // An unknown category id leaves the match id unchanged while the assignment is
                // still written.
                if (listCategoryWrapper != null) {
                    app.core.ListItemEditor builder = getItemBuilder();
                    String matchId = listCategoryWrapper.getKey();
                    builder.pb.setCategoryMatchId(matchId);
                }
            }
        }
        updateViews();
    }

    /**
     * Adds or updates each price in the builder; when a matching record exists, each price is
     * first written to it with ListItemPriceUpdate code 1.
     */
    @Override
    public final void setStores(List list) {
        String listItemId;
        // The record is looked up once, before the loop, so every price goes to the same record
        // id.
        ListItem pendingItem = getPendingItem();
        if (pendingItem != null) {
            listItemId = pendingItem.getId();
        } else {
            listItemId = null;
        }
        for (Model.PBItemPrice price : (List<Model.PBItemPrice>) list) {
            if (listItemId != null) {
                price.getClass();
                int version = BaseTable.version;
                TagSearchHelper.runInTransaction(true, new ListItemPriceUpdate(listItemId, price, 1));
            }
            getItemBuilder().addOrUpdatePrice(price);
        }
    }

    /**
     * Opens the first photo full screen only when one exists and its cached file is present; a
     * missing photo or file returns silently.
     */
    @Override
    public final void showPhoto(View view) {
        view.getClass();
        List<String> photoIdsList = getItemBuilder().pb.getPhotoIdsList();
        photoIdsList.getClass();
        String photoId = (String) ne.i.u(photoIdsList);
        if (photoId != null) {
            if (UserDataManager.instance != null) {
                CacheManager addItemBarBinding = UserDataManager.instance.cacheManager;
                addItemBarBinding.getClass();
                if (addItemBarBinding.getPhotoFile(photoId).exists()) {
                    // The viewer gets a confirm-remove message only when a matching starter-list
                    // record exists; otherwise that argument is null.
                    Bundle bundle = PhotoViewerIntents.createBundle(photoId, 8, getPendingItem() != null ? l0(R.string.confirm_remove_associated_favorite_item_photo_message) : null);
                    Intent intent = PhotoViewerIntents.createIntent(U0(), bundle);
                    m.h2 h = m.h2.f(S0(), view, l0(R.string.full_screen_photo_image_transition));
                    this.recipeLauncher.a(intent, h);
                    return;
                }
                return;
            }
            Logger2.error("called currentSyncManager when no SyncManager is loaded");
        }
    }

    /**
     * Applies the price package size, not the item package size; the record is updated with
     * ListItemPackageSizeTask code 3, whereas setPackageSize uses code 2.
     */
    @Override
    public final void updatePackageSize(Model.PBItemPackageSize packageSize) {
        Model.PBItemPackageSize pricePackageSizePb = getItemBuilder().pb.getPricePackageSizePb();
        // Throws NullPointerException when the builder returns no price package size, before any
        // comparison.
        pricePackageSizePb.getClass();
        if (!ListDisplayHelpers.isSamePackageSize(pricePackageSizePb, packageSize)) {
            ListItem pendingItem = getPendingItem();
            if (pendingItem != null) {
                String id = pendingItem.getId();
                af.r_2 resultHolder = new af.r_2();
                int version = BaseTable.version;
                TagSearchHelper.runInTransaction(true, new ListItemPackageSizeTask(id, packageSize, resultHolder, 3));
                StarterListItemRecord starterListItemRecord = (StarterListItemRecord) resultHolder.value;
            }
            getItemBuilder().pb.setPricePackageSizePb(packageSize);
            updateViews();
        }
    }

    /**
     * Writes the price quantity to the builder only; no record update is made here.
     */
    @Override
    public final void updateQuantity(Model.PBItemQuantity quantity) {
        getItemBuilder().pb.setPriceQuantityPb(quantity);
        updateViews();
    }

    /**
     * The keyboard is hidden first so it does not cover the dialog; when f0 returns null, no
     * dialog appears and the call has no other effect.
     */
    public final void confirmDiscardNewItem() {
        FragmentUtils.hideKeyboard(this, true);
        String message = l0(R.string.confirm_discard_new_item_message);
        Context context = f0();
        if (context != null) {
            String discardLabel = l0(R.string.discard);
            // Confirming runs FavoriteListIdProvider with code 0.
            DialogHelper.showConfirmDialog(context, null, message, discardLabel, new FavoriteListIdProvider(this, 0), 16);
        }
    }

    /**
     * The saved-state bundle, when present, wins over the fragment arguments, so after recreation
     * the edited item is restored instead of the one originally passed in.
     */
    public void restoreItem(Bundle bundle) {
        byte[] byteArray;
        if (bundle != null) {
            byteArray = bundle.getByteArray("com.lorribex.anylist.serialized_item_pb");
        } else {
            Bundle args = this.n0;
            if (args != null) {
                byteArray = args.getByteArray("com.lorribex.anylist.serialized_item_pb");
            } else {
                byteArray = null;
            }
        }
        if (byteArray != null) {
            try {
                this.itemBuilder = new app.core.ListItemEditor(Model.ListItem.parseFrom(byteArray));
            } catch (Throwable thrown) {
                // A parse failure is rethrown unchecked through sneakyThrow, so the fragment fails
                // during creation instead of continuing without a builder.
                throw sneakyThrow(thrown);
            }
        } else {
            // Without bytes only an error is logged; the builder stays null and the first
            // getItemBuilder call fails.
            Logger2.error("serializedItemPB must not be null");
        }
    }

    /**
     * Returns true after only showing the discard confirmation, so the back press counts as
     * handled here.
     */
    @Override
    public final boolean popBackStack() {
        confirmDiscardNewItem();
        return true;
    }

    /**
     * Builds the item once and uses that same instance for the save and for the category
     * assignments.
     */
    public void saveNewItem() {
        ListItem listItem = getItemBuilder().build();
        String listId = listItem.getListId();
        af.r_2 resultHolder = new af.r_2();
        int version = BaseTable.version;
        // The item is stored in its own transaction before addCategoryAssignments runs one more
        // transaction per assignment.
        TagSearchHelper.runInTransaction(true, new ListSyncTask(listItem, listId, null, resultHolder));
        ListItem listItem2 = (ListItem) resultHolder.value;
        addCategoryAssignments(listItem);
    }

    public final void setItemName(String name, String favoriteItemId) {
        getItemBuilder().setName(name);
        // The builder takes any name, even an empty one, but the starter-list record is updated
        // (code 11) only with a non-empty name.
        if (favoriteItemId != null && name.length() > 0) {
            af.r_2 resultHolder = new af.r_2();
            int version = BaseTable.version;
            TagSearchHelper.runInTransaction(true, new ListItemUpdateTask(favoriteItemId, name, resultHolder, 11));
            StarterListItemRecord starterListItemRecord = (StarterListItemRecord) resultHolder.value;
        }
        updateViews();
    }

    /**
     * Starter-list changes can alter getPendingItem's result, so the views are rebuilt.
     */
    @dh.j_2
    public void onStarterListItemsDidChangeEvent(StarterListKey starterListItemsChangedEvent) {
        starterListItemsChangedEvent.getClass();
        updateViews();
    }

    /**
     * Subscription changes affect isShowingRecipeSection, so the views are rebuilt.
     */
    @dh.j_2
    public final void onUserSubscriptionDidChangeEvent(UserSubscriptionChangeEvent userSubscriptionChangeEvent) {
        userSubscriptionChangeEvent.getClass();
        updateViews();
    }

    @Override
    public final boolean isPhotoVisible() {
        Bundle bundle = this.n0;
        // The barcode hide flag overrides the inherited rule; without it the parent decides.
        if (bundle == null || !bundle.getBoolean("com.lorribex.anylist.should_hide_lookup_photo_from_barcode")) {
            return super.isPhotoVisible();
        }
        return false;
    }

    @Override
    public final void H0() {
        super.H0();
        EventBusHolder.bus.k(this);
    }

    /**
     * After the base call, the event bus's i is called with this fragment; an inline-editable item
     * with an empty name also gets a ListItemRunnable posted 300 ms later.
     */
    @Override
    public final void J0() {
        super.J0();
        EventBusHolder.bus.i(this);
        if (getItemBuilder().getName().length() == 0) {
            Bundle args = this.n0;
            if (args != null && args.getBoolean("com.lorribex.anylist.allow_inline_name_and_note_edit")) {
                ExecutorHolder.monitor.postDelayed(new ListItemRunnable(this, 0), 300L);
            }
        }
        updateViews();
    }

    @Override
    public final void K0(Bundle bundle) {
        super.K0(bundle);
        FragmentUtils.hideKeyboard(this, true);
        // Stored under the same key restoreItem reads first, so the current edits survive
        // recreation.
        bundle.putByteArray("com.lorribex.anylist.serialized_item_pb", getItemBuilder().toBytes());
    }

    /**
     * Navigation shows a Cancel label handled by ViewActionListener code 13, and the save menu
     * item is handled by ToolbarMenuListener code 12.
     */
    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.cancel, new ViewActionListener(this, 13));
        toolbar.inflateMenu(R.menu.save_menu_item);
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this, 12));
    }

    @Override
    public final void y0(Bundle bundle) {
        super.y0(bundle);
        // Must run before anything that touches the builder, because the adapter setup and later
        // methods read it through getItemBuilder.
        restoreItem(bundle);
        Bundle args = this.n0;
        ItemDetailsAdapter adapter = this.itemAdapter;
        if (args != null && args.getBoolean("com.lorribex.anylist.show_alternate_favorite_item_row")) {
            adapter.isFavorite = true;
        }
        Bundle args2 = this.n0;
        // Inline editing routes the adapter's secondSelection and thirdSelection to
        // handleInlineItemNameChange and handleInlineItemNoteChange through ActionHandler.
        if (args2 != null && args2.getBoolean("com.lorribex.anylist.allow_inline_name_and_note_edit")) {
            adapter.editNameAndNoteEnabled = true;
            adapter.secondSelection = new ActionHandler(1, this, NewItemFragment.class, "handleInlineItemNameChange", "handleInlineItemNameChange(Ljava/lang/String;)V", 0, 0, 12);
            adapter.thirdSelection = new ActionHandler(1, this, NewItemFragment.class, "handleInlineItemNoteChange", "handleInlineItemNoteChange(Ljava/lang/String;)V", 0, 0, 13);
        }
        String fragmentTitle = l0(R.string.new_item_fragment_title);
        title = fragmentTitle;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast never fails at run time and the original Throwable
        // propagates unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

}
