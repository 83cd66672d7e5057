/*
 * Updates a shopping list's item sort order and removes an id from store filters, writing each
 * change through TagSearchHelper transactions. applySortOrder rebuilds the list message with an
 * alphabetical or manual order and passes it, with settings, category group and ingredients, to
 * one transaction; saveNewList only delegates to it. removeItemFromStoreFilters runs a removal
 * task and clears the id from two derived starter lists when they exist. It then rewrites or
 * deletes each store filter of the list that names the id, and ends with one more task.
 */
package app.sync2;

import collections.EmptyItems;
import collections.ListUtils;

import com.google.protobuf.GeneratedMessageLite;

import java.util.List;

import app.util2.HashUtils;

import checks.Preconditions;

import app.ui.lists.ArchiveImportTask;

import math.DateHelper;

import app.core.BaseTable;
import app.core.StarterListsTable;
import app.core.StarterList;
import app.core.FilterSpec;
import app.core.ListCategoryGroup;
import app.core.ListSettingsModel;
import app.core.ShoppingListWrapper;
import app.core.StoreFilterStore;
import app.core.TagSearchHelper;

import pcov.proto.Model;

import sync.OperationTask;

/**
 * Helpers that update a shopping list's sort order and the store filters of its items.
 */
public final class ShoppingListHelper {

    /**
     * operationId must be non-null. The result is a new wrapper built from the updated message,
     * not ref. If ref has no message, the list starts from an empty builder.
     */
    public static ShoppingListWrapper applySortOrder(ShoppingListWrapper ref, ListSettingsModel listSettings, ListCategoryGroup categoryGroup, List ingredients, String operationId) {
        operationId.getClass();
        Model.ShoppingList.Builder builder;
        GeneratedMessageLite message = ref.list;
        if (message == null || (builder = (Model.ShoppingList.Builder) message.toBuilder()) == null) {
            builder = Model.ShoppingList.newBuilder();
            builder.getClass();
        }
        // Alphabetical is chosen only for the exact string "ALListItemSortOrderAlphabetical"; any
        // other value, including null, gives Manual.
        Model.ShoppingList.ListItemSortOrder listItemSortOrder = "ALListItemSortOrderAlphabetical".equals(listSettings.getListItemSortOrder())
                ? Model.ShoppingList.ListItemSortOrder.Alphabetical
                : Model.ShoppingList.ListItemSortOrder.Manual;
        listItemSortOrder.getClass();
        builder.setListItemSortOrder(listItemSortOrder.getNumber());
        Model.ShoppingList newMessage = ((Model.ShoppingList.Builder) builder.clone()).build();
        newMessage.getClass();
        ShoppingListWrapper list = new ShoppingListWrapper(newMessage);
        int i = BaseTable.transactionDepth;
        TagSearchHelper.runInTransaction(true,
                new ArchiveImportTask(list, categoryGroup, ingredients, operationId, listSettings, 7));
        return list;
    }

    /**
     * operationId serves as the list id: the filters are fetched for it and both starter list ids
     * are derived from it. Both arguments must be non-null.
     */
    public static void removeItemFromStoreFilters(String itemId, String operationId) {
        itemId.getClass();
        operationId.getClass();
        int i = BaseTable.transactionDepth;
        TagSearchHelper.runInTransaction(true,
                new SyncOperationTask(operationId, 3, itemId));

        BaseTable primaryTable = StarterListsTable.INSTANCE;
        primaryTable.getClass();
        // The two starter lists are looked up by the name-based ids built from operationId with
        // KEY and with HASH_KEY. A list that is not found is skipped.
        StarterList primaryCategoryKey = (StarterList) primaryTable.getById(HashUtils.nameUuid(operationId, StarterListsTable.KEY));
        if (primaryCategoryKey != null) {
            String categoryId = primaryCategoryKey.getIdentifier();
            TagSearchHelper.runInTransaction(
                    true,
                    new SyncOperationTask(categoryId, 18, itemId));
        }

        StarterList secondaryCategoryKey = (StarterList) primaryTable.getById(HashUtils.nameUuid(operationId, StarterListsTable.HASH_KEY));
        if (secondaryCategoryKey != null) {
            String categoryId = secondaryCategoryKey.getIdentifier();
            TagSearchHelper.runInTransaction(
                    true,
                    new SyncOperationTask(categoryId, 18, itemId));
        }

        for (Object filter : StoreFilterStore.INSTANCE.getFiltersForList(operationId)) {
            FilterSpec filterSpec = (FilterSpec) filter;
            // Only filters whose store ids include itemId are rewritten; the others are left as
            // they are.
            if (filterSpec.storeIds().contains(itemId)) {
                Model.PBStoreFilter.Builder builder;
                GeneratedMessageLite message = filterSpec.filter;
                if (message == null || (builder = (Model.PBStoreFilter.Builder) message.toBuilder()) == null) {
                    builder = Model.PBStoreFilter.newBuilder();
                    builder.getClass();
                }
                List ids = builder.getStoreIdsList();
                if (ids == null) {
                    ids = EmptyItems.INSTANCE;
                }
                // The ids are copied before clearStoreIds, so the loop still has the old values
                // after the builder is emptied.
                List storeIds = ListUtils.copyList(ids);
                builder.clearStoreIds();
                // Every occurrence of itemId is dropped. For itemId X, ids [s1, X, s2] become [s1,
                // s2], and [X] becomes empty.
                for (Object o : storeIds) {
                    if (!Preconditions.areEqual((String) o, itemId)) {
                        builder.addStoreIds((String) o);
                    }
                }
                Model.PBStoreFilter newMessage = ((Model.PBStoreFilter.Builder) builder.clone()).build();
                newMessage.getClass();
                FilterSpec updatedRef = new FilterSpec(newMessage);
                // A filter left with no stores is passed by its identifier to the list-id task
                // instead of being saved empty. A filter that still has stores is saved: as new if
                // the store has no entry for its id, otherwise as an update.
                if (updatedRef.storeIds().isEmpty()) {
                    List<String> listIds = DateHelper.listOf(filterSpec.getIdentifier());
                    int j = BaseTable.transactionDepth;
                    TagSearchHelper.runInTransaction(true,
                            new app.sync2.OperationTask(listIds, operationId, 7));
                } else {
                    String mutationTypeForFilter = StoreFilterStore.INSTANCE.getById(updatedRef.getIdentifier()) == null
                            ? "new-store-filter" : "update-store-filter";
                    int j2 = BaseTable.transactionDepth;
                    TagSearchHelper.runInTransaction(true,
                            new OperationTask(19, updatedRef, mutationTypeForFilter));
                }
            }
        }
        // Runs after every filter has been handled, passing itemId in a one-element list together
        // with operationId.
        List<String> storeListIds = DateHelper.listOf(itemId);
        int j3 = BaseTable.transactionDepth;
        TagSearchHelper.runInTransaction(true,
                new app.sync2.OperationTask(storeListIds, operationId, 8));
    }

    /** Saves a new list with its settings, category group and categories (applySortOrder). */
    public static ShoppingListWrapper saveNewList(ShoppingListWrapper ref, ListSettingsModel listSettings, ListCategoryGroup categoryGroup, List ingredients, String operationId) {
        return applySortOrder(ref, listSettings, categoryGroup, ingredients, operationId);
    }
}
