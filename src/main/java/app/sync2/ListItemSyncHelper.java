/*
 * Adds items to starter lists and copies category changes from starter list items onto matching
 * shopping list items. addStarterListItem writes the item in a transaction, reads it back from
 * StarterListItemCache and enqueues an "add-item" starter list operation. propagateItemToLists
 * runs a category update for each starter item. When listId is one of two ids derived from
 * listId2, it also applies that category to the matching items in listId2.
 */
package app.sync2;

import collections.CollectionUtils;
import collections.EmptyItems;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util2.HashUtils;

import logging.Logger2;

import app.core.BaseTable;
import app.core.StarterListsTable;
import app.core.IngredientItemFactory;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.ListItem;
import app.core.ListRepository;
import app.core.StarterListItemCache;
import app.core.StarterListItemRecord;
import app.core.TagSearchHelper;

import pcov.proto.Model;

import app.ui.settings.ListSyncTask;

import sync.OperationTask;
import app.sync.StarterListSyncer;
import app.sync.UserDataManager;

/**
 * Functions for syncing changes made to an item across multiple lists.
 */
public abstract class ListItemSyncHelper {

    /**
     * Both arguments must be non-null, or getClass throws NullPointerException. The operation is
     * enqueued only if the item can be read back from the cache after the transaction; if it is
     * not there, the method returns without a warning.
     */
    public static void addStarterListItem(StarterListItemRecord item, String listId) {
        item.getClass();
        listId.getClass();
        int version = BaseTable.transactionDepth;
        TagSearchHelper.runInTransaction(true,
                new OperationTask(18, listId, item)
                );
        // Reading the item back from the cache means the operation carries the stored item's
        // proto, not the argument as passed.
        ListItem listItem = (StarterListItemRecord) StarterListItemCache.INSTANCE.get(item.getIdentifier());
        if (listItem != null) {
            String listItemId = item.getIdentifier();
            Model.PBStarterListOperation.Builder newBuilder = Model.PBStarterListOperation.newBuilder();
            UserDataManager instance = UserDataManager.instance;
            if (instance != null) {
                StarterListSyncer starterListManager = instance.starterListManager;
                starterListManager.getClass();
                newBuilder.setMetadata(starterListManager.createOperationMetadata("add-item"));
                newBuilder.setListId(listId);
                if (listItemId.length() > 0) {
                    newBuilder.setListItemId(listItemId);
                }
                newBuilder.setListItem(listItem.item);
                Model.PBStarterListOperation operation = (Model.PBStarterListOperation) newBuilder.build();
                operation.getClass();
                UserDataManager instance2 = UserDataManager.instance;
                if (instance2 != null) {
                    ListOperations.enqueueStarterListOperation(
                            instance2.starterListManager,
                            operation);
                    return;
                }
                Logger2.warn("called currentSyncManager when no SyncManager is loaded");
                return;
            }
            Logger2.warn("called currentSyncManager when no SyncManager is loaded");
        }
    }

    public static void propagateItemToLists(List<String> originalItemIds, Map<String, String> updateMap, String listId, String listId2) {
        listId.getClass();
        String categoryKey = ListRepository.INSTANCE.getCategoryGroupId(listId2);
        boolean z = false;
        // z2 is set when listId equals the name-based id derived from listId2 with
        // StarterListsTable.KEY, and z when it equals the one derived with HASH_KEY. If neither
        // matches, only the per-item updates run.
        boolean z2 = listId.equals(HashUtils.nameUuid(listId2, StarterListsTable.KEY));
        if (listId.equals(HashUtils.nameUuid(listId2, StarterListsTable.HASH_KEY))) {
            z = true;
        }
        // The work repeats for every entry and every item: two entries and three found items run
        // six transactions and, when an id matched, six searches.
        for (Map.Entry<String, String> entry : updateMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            for (String str : originalItemIds) {
                // Ids missing from StarterListItemCache are skipped without notice.
                ListItem listItem = (StarterListItemRecord) StarterListItemCache.INSTANCE.get(str);
                if (listItem != null) {
                    String categoryId = listItem.getName();
                    // A null key or value throws NullPointerException here, after earlier entries
                    // have already been applied.
                    value.getClass();
                    key.getClass();
                    int version = BaseTable.transactionDepth;
                    TagSearchHelper.runInTransaction(true,
                            new ListSyncTask(categoryId, key, (Serializable)  listId2, (Object) value, 3)
                            );
                    if (z2 || z) {
                        Iterable findIngredients;
                        // z2 is tested first, so if both ids matched, the KEY search with flag 514
                        // is used. A HASH_KEY match alone searches with flag 0.
                        if (z2) {
                            findIngredients = IngredientItemFactory.INSTANCE.findItemsMatching(listItem, listId2, 514);
                        } else if (z) {
                            findIngredients = IngredientItemFactory.INSTANCE.findItemsMatching(listItem, listId2, 0);
                        } else {
                            findIngredients = EmptyItems.INSTANCE;
                        }
                        // All matching ids are collected first, so the updates below run only
                        // after the search results have been fully read.
                        ArrayList arrayList = new ArrayList<String>(CollectionUtils.collectionSizeOrDefault((Iterable<?>) findIngredients, 10));
                        for (Object ingredient : findIngredients) {
                            ListItem listItem2 = (ListItem) ingredient;
                            arrayList.add(listItem2.getIdentifier());
                        }
                        for (Object obj2 : arrayList) {
                            String stringId = (String) obj2;
                            ShoppingListActions.setItemCategory(value, key, stringId);
                            // The value is resolved to a category record only when key is
                            // listId2's category group id. If that lookup finds nothing, only
                            // setItemCategory is applied.
                            if (key.equals(categoryKey)) {
                                ListCategoryWrapper ref = (ListCategoryWrapper) ListCategoryTable.INSTANCE.getById(value);
                                if (ref != null) {
                                    ShoppingListActions.assignItemCategory(ref.getKey(), stringId);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
