/*
 * Applies a new category order to one category group and sends it as a set-sorted-category-ids
 * list operation. The order is applied locally by an OrderedListTask transaction. The category
 * table's cache is then read back to rebuild the group's category list, and the operation is
 * appended to the shopping-list manager's logical-timestamp operations.
 */
package app.sync2;

import com.google.protobuf.GeneratedMessageLite;

import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.TagSearchHelper;

import app.grocery.ui.GroceryHelpers;

import java.util.ArrayList;
import java.util.List;

import app.util2.AppLog;

import pcov.proto.Model;

import app.sync.ShoppingListManager;
import app.sync.UserDataManager;

public abstract class CategoryOrderUpdater {

    public static void updateSortedCategoryIds(String categoryGroupId, ArrayList categoryIds) {
        categoryGroupId.getClass();
        ListCategoryGroup oldGroup = (ListCategoryGroup) ListCategoryGroupTable.instance.getById(categoryGroupId);

        // An unknown group id returns without changing or queuing anything.
        if (oldGroup == null) {
            return;
        }
        // Runs before the cache is read below, so the rebuilt list comes from the cached order
        // after this task.
        TagSearchHelper.runInTransaction(true, new OrderedListTask(categoryIds, categoryGroupId, 1));

        Model.PBListCategoryGroup.Builder groupBuilder = Model.PBListCategoryGroup.newBuilder(oldGroup.categoryGroup);
        // The operation's group keeps its other fields, and its category list holds one entry per
        // cached category with only the identifier set, in cache order.
        groupBuilder.clearCategories();

        ListCategoryTable.INSTANCE.getClass();
        for (ListCategoryWrapper wrapper : (List<ListCategoryWrapper>) ListCategoryTable.getCachedCategories(categoryGroupId)) {
            Model.PBListCategory.Builder sortedCategoryBuilder = Model.PBListCategory.newBuilder();
            sortedCategoryBuilder.setIdentifier(wrapper.getIdentifier());
            groupBuilder.addCategories(sortedCategoryBuilder.build());
        }

        String listId = oldGroup.getListId();
        Model.PBListOperation.Builder opBuilder = Model.PBListOperation.newBuilder();
        UserDataManager userDataManager = UserDataManager.instance;

        if (userDataManager == null) {
            AppLog.warn("called currentSyncManager when no SyncManager is loaded");
            return;
        }
        ShoppingListManager shoppingListManager = userDataManager.shoppingListManager;
        shoppingListManager.getClass();
        GroceryHelpers.setListOperationMetadata(shoppingListManager, "set-sorted-category-ids", Model.PBOperationMetadata.OperationClass.ListCategoryGroupOperation, opBuilder, listId);

        opBuilder.setUpdatedCategoryGroup(groupBuilder.build());

        GeneratedMessageLite operation = opBuilder.build();
        operation.getClass();
        Model.PBListOperation listOp = (Model.PBListOperation) operation;
        UserDataManager instance = UserDataManager.instance;

        if (instance == null) {
            AppLog.warn("called currentSyncManager when no SyncManager is loaded");
            return;
        }

        ShoppingListManager shoppingListManager2 = instance.shoppingListManager;
        shoppingListManager2.getClass();
        shoppingListManager2.logicalTimestampOperations.addEntry(listOp);
    }
}
