/*
 * Turns one list-level request into work for the sync layer: action 0 runs a list item operation
 * inside a TagSearchHelper transaction, while the other actions build a PBListOperation carrying
 * categorization rules and queue it on the shopping list manager's operations queue. Both rule
 * paths need a loaded UserDataManager, log a warning and return null when there is none, and
 * return Unit once the operation is queued.
 */
package app.list.rows;

import com.google.protobuf.GeneratedMessageLite;

import java.util.ArrayList;
import java.util.List;

import pcov.proto.Model;

import runtime.ResultHolder;
import app.core.BaseTable;
import app.core.CategorizationRuleItem;
import app.core.TagSearchHelper;
import app.sync2.ListOperations;
import app.sync.ShoppingListManager;
import app.sync.UserDataManager;
import collections.CollectionUtils2;
import kotlin.Unit;
import logging.Logger2;
import functions.Callback;
import app.sync2.ListItemOperation;

/**
 * The branch is fixed at construction by actionType, so one instance runs the same path on every
 * invoke.
 */
public final class ListOperationAction implements functions.Callback {
    public final int actionType;
    public final String listId;

    /**
     * Arguments arrive as (listId, actionType), the reverse of the field declaration order.
     */
    public ListOperationAction(String str, int i) {
        this.actionType = i;
        this.listId = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // Dispatch: 0 ignores obj, 1 treats obj as a list of CategorizationRuleItem, and any other
        // value (2, -1, ...) treats obj as a list of rule messages to migrate.
        int i = this.actionType;
        final Unit unit = Unit.INSTANCE;
        final String str = this.listId;
        switch (i) {
            case 0:
                final ResultHolder resultHolder = new ResultHolder();
                int version = BaseTable.version;
                // The list id is handed to a ListItemOperation run inside a TagSearchHelper
                // transaction, and this branch returns Unit whatever that operation does.
                TagSearchHelper.runInTransaction(true, new ListItemOperation(str, false, resultHolder, 4));
                return unit;
            case 1:
                return saveCategorizationRules(str, (List) obj);
            default:
                return migrateCategorizationRules(str, (List) obj);
        }
    }

    /**
     * Builds a single "bulk-save-categorization-rules" operation for the list that holds the rule
     * of every item, then enqueues it. obj must be a non-null list, because the enhanced for loop
     * cannot iterate null.
     */
    private Object saveCategorizationRules(String str, List list) {
        Model.PBListOperation.Builder builderNewBuilder = Model.PBListOperation.newBuilder();
        UserDataManager userDataManager = UserDataManager.instance;
        if (userDataManager != null) {
            ShoppingListManager shoppingListManager = userDataManager.shoppingListManager;
            builderNewBuilder.setMetadata(shoppingListManager.newOperationMetadata("bulk-save-categorization-rules", Model.PBOperationMetadata.OperationClass.ListCategorizationRuleOperation));
            builderNewBuilder.setListId(str);
            // The list is presized through CollectionUtils2.sizeOrDefault with 10 as the fallback,
            // and each item is unwrapped to its rule field before being added to the builder.
            ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(list, 10));
            for (CategorizationRuleItem categorizationRule : (Iterable<CategorizationRuleItem>) list) {
                arrayList.add(categorizationRule.rule);
            }
            builderNewBuilder.addAllUpdatedCategorizationRules(arrayList);
            GeneratedMessageLite generatedMessageLiteBuild = builderNewBuilder.build();
            Model.PBListOperation pBListOperation = (Model.PBListOperation) generatedMessageLiteBuild;
            // UserDataManager.instance is read again before queuing; if it has been cleared since
            // the check above, the built operation is not queued and null is returned after a
            // warning.
            UserDataManager currentUserDataManager = UserDataManager.instance;
            if (currentUserDataManager != null) {
                currentUserDataManager.shoppingListManager.getOperationsQueue().addEntry(pBListOperation);
                return Unit.INSTANCE;
            }
            Logger2.warn("called currentSyncManager when no SyncManager is loaded");
        } else {
            Logger2.warn("called currentSyncManager when no SyncManager is loaded");
        }
        return null;
    }

    /**
     * The elements are added to the builder as they are, so here the list must already hold rule
     * messages. ListOperations.setListOperationMetadata receives the builder and the list id,
     * which is why this path makes no separate setListId call.
     */
    private Object migrateCategorizationRules(String str, List list) {
        Model.PBListOperation.Builder builderNewBuilder = Model.PBListOperation.newBuilder();
        UserDataManager userDataManager = UserDataManager.instance;
        if (userDataManager != null) {
            ShoppingListManager shoppingListManager = userDataManager.shoppingListManager;
            ListOperations.setListOperationMetadata(shoppingListManager, "migrate-per-user-categorization-rules", Model.PBOperationMetadata.OperationClass.ListCategorizationRuleOperation, builderNewBuilder, str);
            builderNewBuilder.addAllUpdatedCategorizationRules(list);
            GeneratedMessageLite generatedMessageLiteBuild = builderNewBuilder.build();
            Model.PBListOperation pBListOperation = (Model.PBListOperation) generatedMessageLiteBuild;
            UserDataManager currentUserDataManager = UserDataManager.instance;
            if (currentUserDataManager != null) {
                currentUserDataManager.shoppingListManager.getOperationsQueue().addEntry(pBListOperation);
                return Unit.INSTANCE;
            }
            Logger2.warn("called currentSyncManager when no SyncManager is loaded");
        } else {
            Logger2.warn("called currentSyncManager when no SyncManager is loaded");
        }
        return null;
    }
}
