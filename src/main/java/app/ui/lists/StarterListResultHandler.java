/*
 * Reacts to results from activities launched by a starter-list fragment and to that fragment's
 * toolbar menu clicks. The kind given at construction selects the onActivityResult branch. Each
 * branch checks the result code and data intent, reads extras and applies changes through
 * BaseTable.runOperation, with task outcomes placed in holder objects. Edits aimed at a starter
 * list item are also copied onto list items found by IngredientItemFactory.findItemsMatching and
 * onto the item from the fragment's findMatchingItem. onMenuItemClick ignores kind and dispatches
 * on the menu item id.
 */
package app.ui.lists;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Spanned;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.b5_2;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.BaseNavigationActivity;

import app.core.BaseTable;
import app.core.IngredientItemFactory;
import app.core.ListItem;
import app.core.ShoppingListWrapper;
import app.core.StarterListItemCache;
import app.core.StarterListItemRecord;
import app.grocery.ui.GroceryHelpers;
import app.list.display.ExecutorHolder;
import app.search.ResourceStrings;
import app.sync2.ListItemOperation;
import app.sync2.ListItemPackageSizeTask;
import app.sync2.ListItemPriceUpdate;
import app.sync2.ListItemUpdate;
import app.sync2.ListItemStoreIdsTask;
import app.sync2.ListItemSyncHelper;
import app.sync2.ListItemUpdateTask;

import app.tasks2.ViewPostRunnable;
import runtime.ClassMappings;
import runtime.ResultHolder;
import views.SignatureEncoder;
import app.util.IntentHelpers;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import lazy.LazyValue;
import logging.Logger2;
import collections.ArrayUtils;
import collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pcov.proto.Model;

public final class StarterListResultHandler implements androidx.activity.result.ActivityResultCallback, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    /**
     * Selects the onActivityResult branch: 0 and 2–6 have their own cases, while 1 and any other
     * value use the default camera-permission case.
     */
    public final int kind;
    public final StarterListFragment fragment;

    public StarterListResultHandler(StarterListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        e.a_2 activityResult;
        // Starts as an empty list and is reused: case 3 replaces it with parsed prices and case 4
        // with list item ids, so a missing extra leaves it empty.
        List list = EmptyList.INSTANCE;
        StarterListFragment starterFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                activityResult = (e.a_2) obj;
                activityResult.getClass();
                Intent intent = activityResult.data;
                // Only result code 2 with data is handled here, while cases 2–6 accept -1
                // (Activity.RESULT_OK).
                if (activityResult.resultCode == 2 && intent != null) {
                    String string = intent.getStringExtra("com.lorribex.anylist.list_item_id");
                    if (string != null) {
                        // An id missing from the starter item cache ends the branch without
                        // changes.
                        StarterListItemRecord orNull = (StarterListItemRecord) StarterListItemCache.INSTANCE.objectForId(string);
                        if (orNull != null) {
                            int flags;
                            // Flags become 2 | 512 = 514 for a favorites list and 0 otherwise; the
                            // same computation recurs in cases 3 and 4.
                            if (starterFragment.isFavoriteItemsList()) {
                                flags = 2;
                            } else {
                                flags = 0;
                            }
                            if (starterFragment.isFavoriteItemsList())
                                flags |= 512;
                            List matchingItems = IngredientItemFactory.INSTANCE.findItemsMatching(orNull,
                                    starterFragment.getListId(), flags);
                            // Capacity comes from collectionSizeOrDefault with 10 as its fallback;
                            // only the identifiers of the matched items are kept.
                            ArrayList itemIds = new ArrayList(
                                    CollectionUtils2.collectionSizeOrDefault(matchingItems, 10));
                            for (Object o : matchingItems) {
                                itemIds.add(((ListItem) o).getIdentifier());
                            }
                            // Order of updates: each matched list item gets a kind 4
                            // ListItemUpdateTask, then the fragment's matched item and finally the
                            // starter item itself each get kind 9.
                            for (Object o : itemIds) {
                                String listItemId = (String) o;
                                ResultHolder holder = SignatureEncoder.createResultHolder(listItemId);
                                int revision = BaseTable.revision;
                                BaseTable.runOperation(true, new ListItemUpdateTask(listItemId, null, holder, 4));
                                ListItem updatedItem = (ListItem) holder.value;
                            }
                            // findMatchingItem may return null, in which case only the starter
                            // item's own kind 9 update follows.
                            ListItem listItem = starterFragment.findMatchingItem(orNull);
                            if (listItem != null) {
                                String identifier = listItem.getIdentifier();
                                ResultHolder holder = new ResultHolder();
                                int revision = BaseTable.revision;
                                BaseTable.runOperation(true, new ListItemUpdateTask(identifier, null, holder, 9));
                                StarterListItemRecord record = (StarterListItemRecord) holder.value;
                            }
                            ResultHolder holder = new ResultHolder();
                            int revision = BaseTable.revision;
                            BaseTable.runOperation(true, new ListItemUpdateTask(string, null, holder, 9));
                            StarterListItemRecord starterListItemRecord2 = (StarterListItemRecord) holder.value;
                        }
                    }
                }
                return;
            }
            case 2: {
                activityResult = (e.a_2) obj;
                activityResult.getClass();
                Intent intent = activityResult.data;
                if (activityResult.resultCode == -1 && intent != null) {
                    String newItemId = intent.getStringExtra("com.lorribex.anylist.new_item_id");
                    // The new item id extra is required; getClass throws NullPointerException when
                    // it is absent.
                    newItemId.getClass();
                    // Hands the id and fragment to a ViewPostRunnable of kind 12, scheduled
                    // through ExecutorHolder.monitor with a 250 ms delay instead of running now.
                    ExecutorHolder.monitor.runAfterDelay(new ViewPostRunnable(12, newItemId, starterFragment), 250L);
                }
                return;
            }
            case 3: {
                activityResult = (e.a_2) obj;
                activityResult.getClass();
                Intent intent = activityResult.data;
                if (activityResult.resultCode == -1 && intent != null) {
                    String listItemId = intent.getStringExtra("com.lorribex.anylist.list_item_id");
                    listItemId.getClass();
                    StarterListItemRecord orNull = (StarterListItemRecord) StarterListItemCache.INSTANCE.objectForId(listItemId);
                    if (orNull != null) {
                        // Prices arrive as a serialized Model.ListItem protobuf; only its price
                        // list is taken, and a parse failure is rethrown as IllegalStateException.
                        byte[] byteArrayExtra = intent.getByteArrayExtra("com.lorribex.anylist.saved_item_prices");
                        if (byteArrayExtra != null) {
                            try {
                                list = Model.ListItem.parseFrom(byteArrayExtra).getPricesList();
                            } catch (InvalidProtocolBufferException ex) {
                                throw new IllegalStateException(ex);
                            }
                            list.getClass();
                        }
                        // Price propagation is skipped when no price bytes came back or the list
                        // is empty; the quantity and package-size extras below are still applied.
                        if (!list.isEmpty()) {
                            int flags;
                            if (starterFragment.isFavoriteItemsList()) {
                                flags = 2;
                            } else {
                                flags = 0;
                            }
                            if (starterFragment.isFavoriteItemsList())
                                flags |= 512;
                            List matchingItems = IngredientItemFactory.INSTANCE.findItemsMatching(orNull,
                                    starterFragment.getListId(), flags);
                            ArrayList itemIds = new ArrayList(CollectionUtils2.collectionSizeOrDefault(matchingItems, 10));
                            for (Object o : matchingItems) {
                                itemIds.add(((ListItem) o).getIdentifier());
                            }
                            // The fragment's match is resolved once, before the price loop, so its
                            // id is reused for every price.
                            ListItem listItem = starterFragment.findMatchingItem(orNull);
                            String matchingItemId;
                            if (listItem != null) {
                                matchingItemId = listItem.getIdentifier();
                            } else {
                                matchingItemId = null;
                            }
                            // Each price goes to every matched list item with kind 0, then with
                            // kind 1 to the fragment's match and to the starter item. For example,
                            // 2 prices, 3 matched items and a non-null match give 2 × (3 + 1 + 1)
                            // = 10 operations.
                            for (Model.PBItemPrice pBItemPrice : (List<Model.PBItemPrice>) list) {
                                for (Object o : itemIds) {
                                    String str2 = (String) o;
                                    pBItemPrice.getClass();
                                    str2.getClass();
                                    int revision = BaseTable.revision;
                                    BaseTable.runOperation(true, new ListItemPriceUpdate(str2, pBItemPrice, 0));
                                }
                                if (matchingItemId != null) {
                                    pBItemPrice.getClass();
                                    int revision = BaseTable.revision;
                                    BaseTable.runOperation(true, new ListItemPriceUpdate(matchingItemId, pBItemPrice, 1));
                                }
                                pBItemPrice.getClass();
                                int revision = BaseTable.revision;
                                BaseTable.runOperation(true, new ListItemPriceUpdate(listItemId, pBItemPrice, 1));
                            }
                        }
                        // Each remaining extra is optional and is applied alone, only to the
                        // starter item id; a null return leaves that field untouched. Quantity
                        // uses ListItemUpdate kind 2, price quantity kind 3.
                        Model.PBItemQuantity quantity = SavedItemIntents.getQuantity(intent);
                        if (quantity != null) {
                            af.r_2 holder = new af.r_2();
                            int revision = BaseTable.revision;
                            BaseTable.runOperation(true, new ListItemUpdate(listItemId, quantity, holder, 2));
                            StarterListItemRecord starterListItemRecord = (StarterListItemRecord) holder.value;
                        }
                        Model.PBItemQuantity quantity1 = SavedItemIntents.getPriceQuantity(intent);
                        if (quantity1 != null) {
                            af.r_2 holder2 = new af.r_2();
                            int revision = BaseTable.revision;
                            BaseTable.runOperation(true, new ListItemUpdate(listItemId, quantity1, holder2, 3));
                            StarterListItemRecord starterListItemRecord2 = (StarterListItemRecord) holder2.value;
                        }
                        // The four Boolean flags map to ListItemOperation kinds 7, 6, 5 and 8;
                        // kinds 6 and 8 yield a ListItem in their holder, the others a
                        // StarterListItemRecord.
                        Boolean bool = SavedItemIntents.getQuantityFlag(intent);
                        if (bool != null) {
                            boolean booleanValue = bool.booleanValue();
                            ResultHolder holder3 = new ResultHolder();
                            int revision = BaseTable.revision;
                            BaseTable.runOperation(true, new ListItemOperation(listItemId, booleanValue, holder3, 7));
                            StarterListItemRecord starterListItemRecord3 = (StarterListItemRecord) holder3.value;
                        }
                        Boolean bool2 = SavedItemIntents.getListItemQuantityFlag(intent);
                        if (bool2 != null) {
                            boolean booleanValue2 = bool2.booleanValue();
                            ResultHolder holder4 = new ResultHolder();
                            int revision = BaseTable.revision;
                            BaseTable.runOperation(true, new ListItemOperation(listItemId, booleanValue2, holder4, 6));
                            ListItem listItem2 = (ListItem) holder4.value;
                        }
                        // Package sizes use ListItemPackageSizeTask, kind 2 for the item's package
                        // size and kind 3 for the price package size.
                        Model.PBItemPackageSize packageSize = SavedItemIntents.getPackageSize(intent);
                        if (packageSize != null) {
                            ResultHolder holder5 = new ResultHolder();
                            int revision = BaseTable.revision;
                            BaseTable.runOperation(true, new ListItemPackageSizeTask(listItemId, packageSize, holder5, 2));
                            StarterListItemRecord starterListItemRecord4 = (StarterListItemRecord) holder5.value;
                        }
                        Model.PBItemPackageSize packageSize2 = SavedItemIntents.getPricePackageSize(intent);
                        if (packageSize2 != null) {
                            ResultHolder holder6 = new ResultHolder();
                            int revision = BaseTable.revision;
                            BaseTable.runOperation(true, new ListItemPackageSizeTask(listItemId, packageSize2, holder6, 3));
                            StarterListItemRecord starterListItemRecord5 = (StarterListItemRecord) holder6.value;
                        }
                        Boolean bool3 = SavedItemIntents.getPackageSizeFlag(intent);
                        if (bool3 != null) {
                            boolean booleanValue3 = bool3.booleanValue();
                            ResultHolder holder7 = new ResultHolder();
                            int revision = BaseTable.revision;
                            BaseTable.runOperation(true, new ListItemOperation(listItemId, booleanValue3, holder7, 5));
                            StarterListItemRecord starterListItemRecord6 = (StarterListItemRecord) holder7.value;
                        }
                        Boolean bool4 = SavedItemIntents.getListItemPackageSizeFlag(intent);
                        if (bool4 != null) {
                            boolean booleanValue4 = bool4.booleanValue();
                            ResultHolder holder8 = new ResultHolder();
                            int revision = BaseTable.revision;
                            BaseTable.runOperation(true, new ListItemOperation(listItemId, booleanValue4, holder8, 8));
                            ListItem listItem3 = (ListItem) holder8.value;
                        }
                    }
                }
                return;
            }
            case 4: {
                activityResult = (e.a_2) obj;
                activityResult.getClass();
                Intent intent = activityResult.data;
                if (activityResult.resultCode == -1 && intent != null) {
                    // Absent store id arrays become empty sets, which skips every operation for
                    // that direction below.
                    String[] stringArrayExtra = intent.getStringArrayExtra(
                            "com.lorribex.anylist.selected_store_ids");
                    Set selectedStoreIds;
                    if (stringArrayExtra != null) {
                        selectedStoreIds = ArrayUtils.toSet(stringArrayExtra);
                    } else {
                        selectedStoreIds = EmptySet.INSTANCE;
                    }
                    String[] stringArrayExtra2 = intent.getStringArrayExtra(
                            "com.lorribex.anylist.deselected_store_ids");
                    Set deselectedStoreIds = stringArrayExtra2 != null
                            ? ArrayUtils.toSet(stringArrayExtra2)
                            : EmptySet.INSTANCE;
                    String[] stringArrayExtra3 = intent.getStringArrayExtra(
                            "com.lorribex.anylist.list_item_ids");
                    // Without list item ids, list stays the empty list and the toast below reports
                    // a count of 0.
                    if (stringArrayExtra3 != null) {
                        list = ArrayUtils.toList(stringArrayExtra3);
                    }
                    ShoppingListWrapper starterList = starterFragment.getStarterList();
                    // Store changes are mirrored onto other lists only for a non-default favorites
                    // list or a recent items list, and only when the starter list exists. Here set
                    // gathers ids of items matched in the fragment's list, and set2 the ids from
                    // findMatchingItem, which are applied to the recent items list.
                    if ((starterFragment.isFavoriteItemsList() && !starterFragment.isDefaultFavoritesList()
                            || starterFragment.isRecentItemsList()) && starterList != null) {
                        String listId = starterList.getIdentifier();
                        // LinkedHashSet drops duplicate ids when several starter items match the
                        // same list item, keeping first-seen order.
                        Set set = new LinkedHashSet();
                        String recentItemsListId = starterFragment.getRecentItemsListId();
                        Set set2 = new LinkedHashSet();
                        for (String listItemId : (List<String>) list) {
                            StarterListItemRecord orNull2 = (StarterListItemRecord) StarterListItemCache.INSTANCE.objectForId(
                                    listItemId);
                            // Ids missing from the cache are skipped instead of ending the branch.
                            if (orNull2 == null) {
                                continue;
                            }
                            int flags2;
                            if (starterFragment.isFavoriteItemsList()) {
                                flags2 = 2;
                            } else {
                                flags2 = 0;
                            }
                            if (starterFragment.isFavoriteItemsList())
                                flags2 |= 512;
                            List matchingItems2 = IngredientItemFactory.INSTANCE.findItemsMatching(orNull2,
                                    starterFragment.getListId(), flags2);
                            ArrayList itemIds2 = new ArrayList(
                                    CollectionUtils2.collectionSizeOrDefault(matchingItems2, 10));
                            for (Object o : matchingItems2) {
                                itemIds2.add(((ListItem) o).getIdentifier());
                            }
                            for (Object o : itemIds2) {
                                set.add((String) o);
                            }
                            ListItem matchingItem = starterFragment.findMatchingItem(orNull2);
                            String matchingItemId;
                            if (matchingItem != null) {
                                matchingItemId = matchingItem.getIdentifier();
                            } else {
                                matchingItemId = null;
                            }
                            if (matchingItemId != null) {
                                set2.add(matchingItemId);
                            }
                        }
                        // Selections go through a SyncOperationTask of kind 16 and deselections
                        // through a ListItemStoreIdsTask of kind 0, both with the starter list's
                        // identifier.
                        if (!set.isEmpty()) {
                            if (selectedStoreIds.size() != 0) {
                                int revision = BaseTable.revision;
                                BaseTable.runOperation(true, new SyncOperationTask(set, selectedStoreIds, listId, 16));
                            }
                            if (deselectedStoreIds.size() != 0) {
                                int revision = BaseTable.revision;
                                BaseTable.runOperation(true, new ListItemStoreIdsTask(set, deselectedStoreIds, listId, 0));
                            }
                        }
                        // Recent-list updates need both a recent items list id and at least one
                        // matched id; they use ListItemStoreIdsTask kinds 1 and 2.
                        if (recentItemsListId != null && !set2.isEmpty()) {
                            if (selectedStoreIds.size() != 0) {
                                int revision = BaseTable.revision;
                                BaseTable.runOperation(true, new ListItemStoreIdsTask(set2, selectedStoreIds,
                                        recentItemsListId, 1));
                            }
                            if (deselectedStoreIds.size() != 0) {
                                int revision = BaseTable.revision;
                                BaseTable.runOperation(true, new ListItemStoreIdsTask(set2, deselectedStoreIds,
                                        recentItemsListId, 2));
                            }
                        }
                    }
                    // Whatever happened above, the starter items themselves get the selections
                    // (kind 1) and deselections (kind 2); a null starter list id throws
                    // NullPointerException here.
                    String id2 = starterFragment.getStarterListId();
                    id2.getClass();
                    if (selectedStoreIds.size() != 0) {
                        int revision = BaseTable.revision;
                        BaseTable.runOperation(true, new ListItemStoreIdsTask(list, selectedStoreIds, id2, 1));
                    }
                    id2 = starterFragment.getStarterListId();
                    id2.getClass();
                    if (deselectedStoreIds.size() != 0) {
                        int revision = BaseTable.revision;
                        BaseTable.runOperation(true, new ListItemStoreIdsTask(list, deselectedStoreIds, id2, 2));
                    }
                    // The toast count is the number of ids received, e.g. 3 ids pick the plural
                    // form for 3 with 3 as its argument; duration 0 is Toast.LENGTH_SHORT.
                    Object[] args = new Object[1];
                    int count = list.size();
                    androidx.fragment.app.FragmentActivity activity = starterFragment.requireActivity();
                    Resources resources = starterFragment.getResources();
                    args[0] = count;
                    Toast.makeText(activity,
                            resources.getQuantityString(R.plurals.assigned_stores_to_items_toast, count, args),
                            0).show();
                }
                return;
            }
            case 5: {
                activityResult = (e.a_2) obj;
                activityResult.getClass();
                Intent intent = activityResult.data;
                if (activityResult.resultCode == -1 && intent != null) {
                    String categoryId = intent.getStringExtra(
                            "com.lorribex.anylist.updated_category_id");
                    // Both the updated category id and the category group id are required; a
                    // missing one throws NullPointerException.
                    categoryId.getClass();
                    String categoryGroupId = intent.getStringExtra(
                            "com.lorribex.anylist.category_group_id");
                    categoryGroupId.getClass();
                    String[] stringArrayExtra = intent.getStringArrayExtra(
                            "com.lorribex.anylist.list_item_ids");
                    List listItemIds;
                    // Without item ids the whole update and its toast are skipped.
                    if (stringArrayExtra != null) {
                        listItemIds = ArrayUtils.toList(stringArrayExtra);
                    } else {
                        listItemIds = null;
                    }
                    if (listItemIds != null) {
                        // Wraps the one group-to-category pair as a map so it takes the same
                        // propagateItemToLists call as case 6, which passes a whole assignments
                        // map.
                        Map singletonMap = Collections.singletonMap(categoryGroupId, categoryId);
                        singletonMap.getClass();
                        ListItemSyncHelper.propagateItemToLists(listItemIds, singletonMap,
                                starterFragment.getStarterListId(),
                                starterFragment.getListId());
                        Object[] args = new Object[1];
                        int count = listItemIds.size();
                        androidx.fragment.app.FragmentActivity activity = starterFragment.requireActivity();
                        Resources resources = starterFragment.getResources();
                        args[0] = count;
                        Toast.makeText(activity,
                                resources.getQuantityString(R.plurals.categorized_items_toast, count, args),
                                0).show();
                    }
                }
                return;
            }
            case 6: {
                activityResult = (e.a_2) obj;
                activityResult.getClass();
                Intent intent = activityResult.data;
                if (activityResult.resultCode == -1 && intent != null) {
                    // The assignments arrive as a serializable HashMap extra; when it is missing,
                    // only an error is logged.
                    HashMap hashMap = (HashMap) IntentHelpers.getSerializableExtra(intent,
                            "com.lorribex.anylist.updated_category_assignments",
                            HashMap.class);
                    if (hashMap != null) {
                        String[] stringArrayExtra2 = intent.getStringArrayExtra(
                                "com.lorribex.anylist.list_item_ids");
                        List listItemIds;
                        if (stringArrayExtra2 != null) {
                            listItemIds = ArrayUtils.toList(stringArrayExtra2);
                        } else {
                            listItemIds = null;
                        }
                        if (listItemIds != null) {
                            ListItemSyncHelper.propagateItemToLists(listItemIds, hashMap,
                                    starterFragment.getStarterListId(),
                                    starterFragment.getListId());
                            Object[] args = new Object[1];
                            int count = listItemIds.size();
                            androidx.fragment.app.FragmentActivity activity = starterFragment.requireActivity();
                            Resources resources = starterFragment.getResources();
                            args[0] = count;
                            Toast.makeText(activity,
                                    resources.getQuantityString(R.plurals.categorized_items_toast, count, args),
                                    0).show();
                        }
                    } else {
                        Logger2.logError("activeCategoryGroupID must not be null");
                    }
                }
                return;
            }
            default: {
                activityResult = (e.a_2) obj;
                activityResult.getClass();
                Intent intent2 = activityResult.data;
                // Acts only on result code 0 (Activity.RESULT_CANCELED) whose intent carries a
                // true camera_permission_denied extra, and then shows the
                // camera-permissions-required alert.
                if (activityResult.resultCode == 0 && intent2 != null && intent2.getBooleanExtra(
                        "com.lorribex.anylist.camera_permission_denied", false)) {
                    String title = starterFragment.getString(
                            R.string.barcode_scanner_camera_permissions_required_title);
                    title.getClass();
                    String message = starterFragment.getString(
                            R.string.barcode_scanner_camera_permissions_required_message);
                    message.getClass();
                    FragmentUtils.showAlert(title, message, starterFragment);
                }
                return;
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        StarterListFragment starterFragment = this.fragment;
        if (itemId == R.id.bulk_edit_list_items_menu_item) {
            starterFragment.startActionMode();
            return true;
        }
        if (itemId == R.id.show_starter_list_categories_menu_item) {
            // Category show and hide are not done inline but passed to
            // ExecutorHolder.monitor.runAfterDelay with a 0 ms delay, as DeferredAction kinds 1
            // and 2.
            ExecutorHolder.monitor.runAfterDelay(new DeferredAction(starterFragment, 1), 0L);
            return true;
        }
        if (itemId == R.id.hide_starter_list_categories_menu_item) {
            ExecutorHolder.monitor.runAfterDelay(new DeferredAction(starterFragment, 2), 0L);
            return true;
        }
        if (itemId == R.id.starter_list_add_all_menu_item) {
            ShoppingListWrapper shoppingList = starterFragment.getStarterList();
            // With no starter list the add-all click is still consumed by the final return true,
            // but no dialog appears.
            if (shoppingList != null) {
                Object[] args = new Object[2];
                // The count comes from the starter item cache for the starter list id and is
                // narrowed to int; it picks the plural form and fills the first format argument,
                // with the list name second.
                int itemCount = (int) StarterListItemCache.INSTANCE.itemCountForListId(
                        starterFragment.getStarterListId());
                LazyValue lazyResources = ResourceStrings.lazyResources;
                args[0] = itemCount;
                args[1] = shoppingList.getName();
                Spanned title = ResourceStrings.getHtmlQuantityString(
                        R.plurals.add_starter_list_items_confirmation_title, itemCount, args);
                Context context = starterFragment.getThemedContext();
                String buttonTitle = starterFragment.getString(R.string.add_all);
                buttonTitle.getClass();
                // Confirming runs a StarterListItemsTask of kind 1 for add-all; remove-all below
                // uses kind 0 with the same count and list.
                DialogHelper.showConfirmationDialog(context, null, title, buttonTitle,
                        new StarterListItemsTask(starterFragment, itemCount, shoppingList, 1), null, null, 112);
                return true;
            }
        } else {
            // Remove-all follows this if; any other id reaches the filter check or returns false.
            if (itemId != R.id.starter_list_remove_all_menu_item) {
                if (itemId == R.id.filter_starter_list_menu_item) {
                    String id = starterFragment.getListId();
                    String starterListId = starterFragment.getStarterListId();
                    // The list id always goes into the bundle, the associated starter list id only
                    // when it is non-null.
                    Bundle bundle = GroceryHelpers.bundleOf(
                            "com.lorribex.anylist.list_id", id);
                    if (starterListId != null) {
                        bundle.putString("com.lorribex.anylist.associated_starter_list_id",
                                starterListId);
                    }
                    Context context = starterFragment.requireContext();
                    int initMarker = BaseNavigationActivity.initMarker;
                    // startActivity receives what b5_2.b returns for the context, the
                    // StoresAndFiltersFragment class and the bundle; no options bundle is passed.
                    starterFragment.startActivity(b5_2.b(
                            context,
                            ClassMappings.kotlinClassOf(StoresAndFiltersFragment.class),
                            bundle), null);
                    return true;
                }
                return false;
            }
            ShoppingListWrapper shoppingList = starterFragment.getStarterList();
            if (shoppingList != null) {
                Object[] args = new Object[2];
                int itemCount = (int) StarterListItemCache.INSTANCE.itemCountForListId(
                        starterFragment.getStarterListId());
                LazyValue lazyResources = ResourceStrings.lazyResources;
                args[0] = itemCount;
                args[1] = shoppingList.getName();
                Spanned title = ResourceStrings.getHtmlQuantityString(
                        R.plurals.remove_starter_list_items_confirmation_title, itemCount, args);
                Context context = starterFragment.getThemedContext();
                String buttonTitle = starterFragment.getString(R.string.remove_all);
                buttonTitle.getClass();
                DialogHelper.showConfirmationDialog(context, null, title, buttonTitle,
                        new StarterListItemsTask(starterFragment, itemCount, shoppingList, 0), null, null, 112);
                return true;
            }
        }
        // Reached only when add-all or remove-all find no starter list.
        return true;
    }
}
