/*
 * Routes an activity result coming back to a shopping list fragment to one of fourteen branches,
 * picked by the kind given at construction: kinds 0 to 12, plus a default for every other kind. It
 * also forwards toolbar menu clicks to the fragment. Each branch first checks the result code and
 * intent, then reads extras by fixed keys. It then either calls back into the fragment or runs
 * write tasks through TagSearchHelper.runInTransaction, one transaction per change. Store, price
 * and category changes often touch both a list item and the store item that the fragment's
 * findStoreItem maps it to. The only state the object holds is its two final fields.
 */
package app.ui.lists;

import app.search.ErrorReporter;

import android.content.Intent;
import android.os.Parcelable;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lorribex.anylist.R;

import d7.zg_2;

import helpers.FragmentUtils;

import jf.WordIterator;

import app.grocery.ui.GroceryHelpers;

import app.sdk.DeliveryOptionData;

import app.ui.settings.ListSyncTask;

import app.core.BaseTable;
import app.core.FilterSpec;
import app.core.IngredientItemFactory;
import app.core.StarterListItemRecord;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.ListRepository;
import app.core.StarterList;
import app.core.StarterListsTable;
import app.core.TagSearchHelper;

import logging.Logger2;

import app.search.SearchUtils;

import app.list.display.ExecutorHolder;
import app.list.display.TransferMode;

import app.sync2.ListItemOperation;
import app.sync2.ListItemPackageSizeTask;
import app.sync2.ListItemPriceUpdate;
import app.sync2.ListItemStoreIdsTask;
import app.sync2.ListItemUpdate;
import app.sync2.ListItemUpdateTask;
import app.sync2.ShoppingListActions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pcov.proto.Model;

/**
 * Implements both the result callback l and the toolbar listener, so one object can be handed to
 * either registration. The kind value only matters inside l.
 */
public final class ActivityResultHandler2 implements e.b_2, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    // Selects which of the fragment's activity results this instance handles.
    public final int kind;
    public final ShoppingListFragment fragment;

    public ActivityResultHandler2(ShoppingListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * The result is cast to e.a_2, so an object of another type fails with ClassCastException. Its
     * C field is compared with Android result codes: -1 is RESULT_OK and 0 is RESULT_CANCELED. Its
     * X field carries the returned Intent.
     */
    @Override
    public void l(Object result) {
        try {
        int i = this.kind;
        // list starts as the fallback from ne.r_2. Case 0 replaces it with the returned item ids,
        // and case 5 replaces it with parsed prices, so the two cases share this variable with
        // different element types.
        List list = ne.r_2.C;
        String storeItemId = null;
        List itemIds = null;
        ShoppingListFragment shoppingListFragment = this.fragment;
        e.a_2 activityResult = (e.a_2) result;
        switch (i) {
            case 0: {
                // getClass() here and below works as a null check: a null value throws
                // NullPointerException before anything else is read.
                activityResult.getClass();
                Intent intent = activityResult.X;
                if (activityResult.C == -1 && intent != null) {
                    // Store ids the user turned on. When the extra is missing, strSet keeps the
                    // fallback from ne.t_2, which is also the starting value of set, the
                    // deselected store ids.
                    String[] stringArrayExtra = intent.getStringArrayExtra("com.lorribex.anylist.selected_store_ids");
                    Set set = ne.t_2.C;
                    Set strSet = stringArrayExtra != null ? ne.h_2.l(stringArrayExtra) : set;
                    String[] stringArrayExtra2 = intent.getStringArrayExtra("com.lorribex.anylist.deselected_store_ids");
                    if (stringArrayExtra2 != null) {
                        set = ne.h_2.l(stringArrayExtra2);
                    }
                    String[] stringArrayExtra3 = intent.getStringArrayExtra("com.lorribex.anylist.list_item_ids");
                    if (stringArrayExtra3 != null) {
                        list = ne.h_2.j(stringArrayExtra3);
                    }
                    // The current list's record is looked up by its encoded id. Without a record,
                    // the store item updates are skipped, but the list item updates below still
                    // run.
                    BaseTable listTable = StarterListsTable.INSTANCE;
                    String currentListId = shoppingListFragment.getListId();
                    StarterList listRecord = (StarterList) listTable.getById(StarterListsTable.encodeName(currentListId));
                    if (listRecord != null) {
                        String listKey = listRecord.getIdentifier();
                        // A LinkedHashSet drops duplicates when several list items map to the same
                        // store item and keeps the order of first appearance. For example, ids A
                        // and B both resolving to store item S give the single entry S.
                        LinkedHashSet storeItemIds = new LinkedHashSet<>();
                        for (String id : (List<String>) list) {
                            ListItem item = (ListItem) IngredientItemFactory.table.getById(id);
                            // Ids whose item no longer exists are skipped here, but they still
                            // count toward the toast below.
                            if (item == null) {
                                continue;
                            }
                            ListItem findStoreItem = shoppingListFragment.findStoreItem(item);
                            if (findStoreItem != null) {
                                storeItemIds.add(findStoreItem.getIdentifier());
                            }
                        }
                        // Store items are updated before list items. Mode 1 applies the selected
                        // set and mode 2 the deselected set, each in its own transaction and only
                        // when that set has entries.
                        if (!storeItemIds.isEmpty()) {
                            if (strSet.size() != 0) {
                                int count = BaseTable.count;
                                TagSearchHelper.runInTransaction(true, new ListItemStoreIdsTask(storeItemIds, strSet, listKey, 1));
                            }
                            if (set.size() != 0) {
                                int count = BaseTable.count;
                                TagSearchHelper.runInTransaction(true, new ListItemStoreIdsTask(storeItemIds, set, listKey, 2));
                            }
                        }
                    }
                    // These list item writes run even when no list record was found:
                    // SyncOperationTask with the selected stores, then ListItemStoreIdsTask mode 0
                    // with the deselected ones.
                    String listId = shoppingListFragment.getListId();
                    listId.getClass();
                    if (strSet.size() != 0) {
                        int count = BaseTable.count;
                        TagSearchHelper.runInTransaction(true, new SyncOperationTask(list, strSet, listId, 16));
                    }
                    String listId2 = shoppingListFragment.getListId();
                    listId2.getClass();
                    if (set.size() != 0) {
                        int count = BaseTable.count;
                        TagSearchHelper.runInTransaction(true, new ListItemStoreIdsTask(list, set, listId2, 0));
                    }
                    // The toast counts the ids from the intent, not the items actually changed.
                    // With 3 ids of which 1 is missing, the plural toast still reports 3.
                    int size = list.size();
                    Toast.makeText(shoppingListFragment.S0(), shoppingListFragment.k0().getQuantityString(R.plurals.assigned_stores_to_items_toast, size, Integer.valueOf(size)), 0).show();
                }
                return;
            }
            case 1: {
                activityResult.getClass();
                Intent intent = activityResult.X;
                // Only a cancelled result that carries the permission-denied flag shows the alert.
                // A plain cancel does nothing.
                if (activityResult.C == 0 && intent != null && intent.getBooleanExtra("com.lorribex.anylist.camera_permission_denied", false)) {
                    String title = shoppingListFragment.l0(R.string.barcode_scanner_camera_permissions_required_title);
                    title.getClass();
                    String message = shoppingListFragment.l0(R.string.barcode_scanner_camera_permissions_required_message);
                    message.getClass();
                    FragmentUtils.showAlertDialog(title, message, shoppingListFragment);
                }
                return;
            }
            case 2: {
                activityResult.getClass();
                Intent intent = activityResult.X;
                if (activityResult.C == -1 && intent != null) {
                    // Cases 2 and 3 differ only in the TransferMode handed to the fragment.
                    shoppingListFragment.handleTransferResult(intent, TransferMode.Move);
                }
                return;
            }
            case 3: {
                activityResult.getClass();
                Intent intent = activityResult.X;
                if (activityResult.C == -1 && intent != null) {
                    shoppingListFragment.handleTransferResult(intent, TransferMode.Copy);
                }
                return;
            }
            case 4: {
                activityResult.getClass();
                Intent intent = activityResult.X;
                if (activityResult.C == -1 && intent != null) {
                    // A missing text extra becomes empty, so the loop creates no items and no
                    // transaction runs.
                    String stringExtra = intent.getStringExtra("com.lorribex.anylist.edited_text");
                    if (stringExtra == null) {
                        stringExtra = "";
                    }
                    ArrayList arrayList = new ArrayList<>();
                    FilterSpec findFilter = ListRepository.INSTANCE.getStoreFilter(shoppingListFragment.getListId());
                    List filterItems;
                    // Store ids are copied onto new items only when the list has a store filter
                    // that hides some items and names at least one store. Otherwise filterItems
                    // stays null and the new items keep whatever createListItem gave them.
                    if (findFilter != null && !findFilter.filter.getShowsAllItems() && findFilter.storeIds().size() > 0) {
                        filterItems = findFilter.storeIds();
                    } else {
                        filterItems = null;
                    }
                    WordIterator it = new WordIterator(stringExtra);
                    while (it.hasNext()) {
                        // Each token from WordIterator is stripped with
                        // SearchUtils.stripPrimaryPattern. A token that strips to nothing yields
                        // no item.
                        String strStripPrimaryPattern = SearchUtils.stripPrimaryPattern((String) it.next(), "");
                        if (strStripPrimaryPattern.length() == 0) {
                            continue;
                        }
                        ListItem itemAdded = shoppingListFragment.getShoppingList().createListItem(strStripPrimaryPattern, null);
                        if (filterItems != null) {
                            // The editor works on the item's proto, and copy() returns a new
                            // ListItem, so the edited copy replaces itemAdded in the batch.
                            ListItemEditor editor = new ListItemEditor(itemAdded.proto);
                            editor.setStoreIds(filterItems);
                            itemAdded = editor.copy();
                        }
                        arrayList.add(itemAdded);
                    }
                    // All new items are written in one ListSyncTask transaction with an empty
                    // removal list, so a multi-word entry adds every item together.
                    if (!arrayList.isEmpty()) {
                        String listId = shoppingListFragment.getListId();
                        listId.getClass();
                        if (arrayList.size() >= 1) {
                            ArrayList removedItems = new ArrayList<>();
                            int count = BaseTable.count;
                            TagSearchHelper.runInTransaction(true, new ListSyncTask(listId, arrayList, removedItems, null, 8));
                        }
                    }
                }
                return;
            }
            case 5: {
                activityResult.getClass();
                Intent intent = activityResult.X;
                if (activityResult.C == -1 && intent != null) {
                    // The item id is required: a result without it throws NullPointerException. If
                    // the item no longer exists, nothing else in this case runs.
                    String stringExtra2 = intent.getStringExtra("com.lorribex.anylist.list_item_id");
                    stringExtra2.getClass();
                    ListItem listItem = (ListItem) IngredientItemFactory.table.getById(stringExtra2);
                    if (listItem != null) {
                        // Prices arrive as a serialized Model.ListItem, and only its prices list
                        // is used. A malformed payload is rethrown as RuntimeException. Without
                        // the extra, list keeps the fallback from ne.r_2.
                        byte[] byteArrayExtra = intent.getByteArrayExtra("com.lorribex.anylist.saved_item_prices");
                        if (byteArrayExtra != null) {
                            try {
                                list = Model.ListItem.parseFrom(byteArrayExtra).getPricesList();
                            } catch (InvalidProtocolBufferException e) {
                                throw new RuntimeException(e);
                            }
                            list.getClass();
                        }
                        if (!list.isEmpty()) {
                            ListItem listItemFindStoreItem = shoppingListFragment.findStoreItem(listItem);
                            if (listItemFindStoreItem != null) {
                                storeItemId = listItemFindStoreItem.getIdentifier();
                            }
                            // For each price, the store item (if found) gets a mode 1 write and
                            // the list item a mode 0 write, each in its own transaction. Two
                            // prices with a store item make four transactions.
                            for (Model.PBItemPrice itemPrice : (List<Model.PBItemPrice>) list) {
                                if (storeItemId != null) {
                                    itemPrice.getClass();
                                    int count = BaseTable.count;
                                    TagSearchHelper.runInTransaction(true, new ListItemPriceUpdate(storeItemId, itemPrice, 1));
                                }
                                itemPrice.getClass();
                                int count = BaseTable.count;
                                TagSearchHelper.runInTransaction(true, new ListItemPriceUpdate(stringExtra2, itemPrice, 0));
                            }
                        }
                        // The eight remaining fields are independent. A null from a
                        // SavedItemIntents getter skips that field, and each present field gets
                        // its own transaction. The mode numbers separate the item and price
                        // variants within the same task class.
                        Model.PBItemQuantity savedItemQuantity = SavedItemIntents.getSavedItemQuantity(intent);
                        if (savedItemQuantity != null) {
                            af.r_2 resultHolder = new af.r_2();
                            int count = BaseTable.count;
                            TagSearchHelper.runInTransaction(true, new ListItemUpdate(stringExtra2, savedItemQuantity, resultHolder, 1));
                            ListItem updatedItem = (ListItem) resultHolder.value;
                        }
                        Model.PBItemQuantity savedPriceQuantity = SavedItemIntents.getSavedPriceQuantity(intent);
                        if (savedPriceQuantity != null) {
                            af.r_2 resultHolder2 = new af.r_2();
                            int count = BaseTable.count;
                            TagSearchHelper.runInTransaction(true, new ListItemUpdate(stringExtra2, savedPriceQuantity, resultHolder2, 0));
                            ListItem updatedItem = (ListItem) resultHolder2.value;
                        }
                        Boolean savedPriceQuantityShouldOverride = SavedItemIntents.getSavedPriceQuantityShouldOverride(intent);
                        if (savedPriceQuantityShouldOverride != null) {
                            boolean zBooleanValue = savedPriceQuantityShouldOverride;
                            af.r_2 resultHolder3 = new af.r_2();
                            int count = BaseTable.count;
                            TagSearchHelper.runInTransaction(true, new ListItemOperation(stringExtra2, zBooleanValue, resultHolder3, 0));
                            ListItem updatedItem = (ListItem) resultHolder3.value;
                        }
                        Boolean savedItemQuantityShouldOverride = SavedItemIntents.getSavedItemQuantityShouldOverride(intent);
                        if (savedItemQuantityShouldOverride != null) {
                            boolean zBooleanValue2 = savedItemQuantityShouldOverride;
                            af.r_2 resultHolder4 = new af.r_2();
                            int count = BaseTable.count;
                            TagSearchHelper.runInTransaction(true, new ListItemOperation(stringExtra2, zBooleanValue2, resultHolder4, 2));
                            ListItem updatedItem = (ListItem) resultHolder4.value;
                        }
                        Model.PBItemPackageSize savedItemPackageSize = SavedItemIntents.getSavedItemPackageSize(intent);
                        if (savedItemPackageSize != null) {
                            af.r_2 resultHolder5 = new af.r_2();
                            int count = BaseTable.count;
                            TagSearchHelper.runInTransaction(true, new ListItemPackageSizeTask(stringExtra2, savedItemPackageSize, resultHolder5, 1));
                            ListItem updatedItem = (ListItem) resultHolder5.value;
                        }
                        Model.PBItemPackageSize savedPricePackageSize = SavedItemIntents.getSavedPricePackageSize(intent);
                        if (savedPricePackageSize != null) {
                            af.r_2 resultHolder6 = new af.r_2();
                            int count = BaseTable.count;
                            TagSearchHelper.runInTransaction(true, new ListItemPackageSizeTask(stringExtra2, savedPricePackageSize, resultHolder6, 0));
                            ListItem updatedItem = (ListItem) resultHolder6.value;
                        }
                        Boolean savedPricePackageSizeShouldOverride = SavedItemIntents.getSavedPricePackageSizeShouldOverride(intent);
                        if (savedPricePackageSizeShouldOverride != null) {
                            boolean zBooleanValue3 = savedPricePackageSizeShouldOverride;
                            af.r_2 resultHolder7 = new af.r_2();
                            int count = BaseTable.count;
                            TagSearchHelper.runInTransaction(true, new ListItemOperation(stringExtra2, zBooleanValue3, resultHolder7, 3));
                            ListItem updatedItem = (ListItem) resultHolder7.value;
                        }
                        Boolean savedItemPackageSizeShouldOverride = SavedItemIntents.getSavedItemPackageSizeShouldOverride(intent);
                        if (savedItemPackageSizeShouldOverride != null) {
                            boolean zBooleanValue4 = savedItemPackageSizeShouldOverride;
                            af.r_2 resultHolder8 = new af.r_2();
                            int count = BaseTable.count;
                            TagSearchHelper.runInTransaction(true, new ListItemOperation(stringExtra2, zBooleanValue4, resultHolder8, 1));
                            ListItem updatedItem = (ListItem) resultHolder8.value;
                        }
                    }
                }
                return;
            }
            case 6: {
                activityResult.getClass();
                Intent intent = activityResult.X;
                if (activityResult.C == -1 && intent != null) {
                    // The fragment is flagged to refresh on resume, and ListItemTask mode 1
                    // receives the new list id. It is posted with zero delay rather than run
                    // directly. A missing id leaves the fragment untouched.
                    String stringExtra3 = intent.getStringExtra("com.lorribex.anylist.new_list_id_after_stopping_sharing");
                    if (stringExtra3 != null) {
                        shoppingListFragment.shouldRefreshOnResume = true;
                        ExecutorHolder.monitor.postDelayed(new ListItemTask(shoppingListFragment, stringExtra3, 1), 0L);
                    }
                }
                return;
            }
            case 7: {
                activityResult.getClass();
                Intent intent = activityResult.X;
                if (activityResult.C == -1 && intent != null) {
                    // Reads the retailer as a Parcelable extra. A RESULT_OK without one is
                    // reported through ErrorReporter instead of being thrown, so nothing changes
                    // on screen.
                    DeliveryOptionData retailer = (DeliveryOptionData) (Parcelable) zg_2.a(intent, "com.lorribex.anylist.connected_retailer", DeliveryOptionData.class);
                    if (retailer != null) {
                        shoppingListFragment.startOnlineShopping(retailer);
                    } else {
                        ErrorReporter.reportException("findAndSelectRetailerLauncher finished with RESULT_OK, but no retailer?!", null, null, 6);
                    }
                }
                return;
            }
            case 8: {
                activityResult.getClass();
                Intent intent = activityResult.X;
                if (activityResult.C == -1 && intent != null) {
                    String stringExtra4 = intent.getStringExtra("com.lorribex.anylist.new_list_id_after_stopping_sharing");
                    if (stringExtra4 != null) {
                        shoppingListFragment.shouldRefreshOnResume = true;
                        // Same as case 6, but with ListItemTask mode 2.
                        ExecutorHolder.monitor.postDelayed(new ListItemTask(shoppingListFragment, stringExtra4, 2), 0L);
                    }
                }
                return;
            }
            case 9: {
                activityResult.getClass();
                Intent intent = activityResult.X;
                // This branch reacts only to result code 2, not RESULT_OK. The store item, when
                // found, gets ListItemUpdateTask mode 9 and the list item mode 4, both with a null
                // value, in two separate transactions.
                if (activityResult.C == 2 && intent != null) {
                    String stringExtra5 = intent.getStringExtra("com.lorribex.anylist.list_item_id");
                    if (stringExtra5 != null) {
                        ListItem listItem2 = (ListItem) IngredientItemFactory.table.getById(stringExtra5);
                        if (listItem2 != null) {
                            ListItem listItemFindStoreItem2 = shoppingListFragment.findStoreItem(listItem2);
                            if (listItemFindStoreItem2 != null) {
                                String itemId2 = listItemFindStoreItem2.getIdentifier();
                                af.r_2 resultHolder9 = new af.r_2();
                                int count = BaseTable.count;
                                TagSearchHelper.runInTransaction(true, new ListItemUpdateTask(itemId2, null, resultHolder9, 9));
                                StarterListItemRecord record = (StarterListItemRecord) resultHolder9.value;
                            }
                            af.r_2 resultHolder10 = new af.r_2();
                            int count = BaseTable.count;
                            TagSearchHelper.runInTransaction(true, new ListItemUpdateTask(stringExtra5, null, resultHolder10, 4));
                            ListItem updatedItem = (ListItem) resultHolder10.value;
                        }
                    }
                }
                return;
            }
            case 10: {
                activityResult.getClass();
                Intent intent = activityResult.X;
                if (activityResult.C == -1 && intent != null) {
                    String stringExtra6 = intent.getStringExtra("com.lorribex.anylist.new_item_id");
                    // The new item id is required here, unlike the optional ids above. Its task is
                    // posted with a 250 ms delay and uses the ListItemTask constructor that takes
                    // the id first.
                    stringExtra6.getClass();
                    ExecutorHolder.monitor.postDelayed(new ListItemTask(stringExtra6, shoppingListFragment), 250L);
                }
                return;
            }
            case 11: {
                activityResult.getClass();
                Intent intent = activityResult.X;
                if (activityResult.C == -1 && intent != null) {
                    // Clearing isListLocked before updateListContent lets the refresh see the
                    // unlocked state.
                    shoppingListFragment.isListLocked = false;
                    shoppingListFragment.updateListContent();
                }
                return;
            }
            case 12: {
                activityResult.getClass();
                Intent intent = activityResult.X;
                if (activityResult.C == -1 && intent != null) {
                    // Both ids are required. The pair becomes a one-entry map, for example group G
                    // to category C, so this case and the default one share the same
                    // assignItemsToCategories call.
                    String updatedCategoryId = intent.getStringExtra("com.lorribex.anylist.updated_category_id");
                    updatedCategoryId.getClass();
                    String categoryGroupId = intent.getStringExtra("com.lorribex.anylist.category_group_id");
                    categoryGroupId.getClass();
                    String[] stringArrayExtra4 = intent.getStringArrayExtra("com.lorribex.anylist.list_item_ids");
                    if (stringArrayExtra4 != null) {
                        itemIds = ne.h_2.j(stringArrayExtra4);
                    }
                    // Without the item id array, itemIds stays null, and nothing is assigned and
                    // no toast is shown.
                    if (itemIds != null) {
                        Map mapSingletonMap = Collections.singletonMap(categoryGroupId, updatedCategoryId);
                        mapSingletonMap.getClass();
                        ShoppingListActions.assignItemsToCategories(itemIds, mapSingletonMap, shoppingListFragment.getListId());
                        int size2 = itemIds.size();
                        Toast.makeText(shoppingListFragment.S0(), shoppingListFragment.k0().getQuantityString(R.plurals.categorized_items_toast, size2, Integer.valueOf(size2)), 0).show();
                    }
                }
                return;
            }
            default: {
                activityResult.getClass();
                Intent intent = activityResult.X;
                if (activityResult.C == -1 && intent != null) {
                    // Here the mapping arrives as a HashMap extra that can hold several
                    // group-to-category pairs. A missing map is logged, not thrown.
                    HashMap activeCategoryGroupID = (HashMap) zg_2.b(intent, "com.lorribex.anylist.updated_category_assignments", HashMap.class);
                    if (activeCategoryGroupID != null) {
                        String[] stringArrayExtra5 = intent.getStringArrayExtra("com.lorribex.anylist.list_item_ids");
                        if (stringArrayExtra5 != null) {
                            itemIds = ne.h_2.j(stringArrayExtra5);
                        }
                        if (itemIds != null) {
                            ShoppingListActions.assignItemsToCategories(itemIds, activeCategoryGroupID, shoppingListFragment.getListId());
                            int size3 = itemIds.size();
                            Toast.makeText(shoppingListFragment.S0(), shoppingListFragment.k0().getQuantityString(R.plurals.categorized_items_toast, size3, Integer.valueOf(size3)), 0).show();
                        }
                    } else {
                        Logger2.error("activeCategoryGroupID must not be null");
                    }
                }
                return;
            }
        }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Rethrows without wrapping, so the caller sees the original
            // InvalidProtocolBufferException.
            throw UncheckedRethrow.sneakyThrow(e);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Menu clicks ignore kind and go to the fragment's static handleMenuItem. Its boolean
        // tells the toolbar whether the click was consumed.
        return ShoppingListFragment.handleMenuItem(this.fragment, item);
    }
}
