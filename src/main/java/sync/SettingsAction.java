/*
 * get() looks up the list by id, saves a copy with allowsMultipleListCategoryGroups set to value,
 * then enqueues a list operation named for that setting carrying the new value. The local save
 * does not depend on sync.
 */
package sync;

import app.core.BaseTable;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.grocery.ui.GroceryHelpers;
import app.inject.Supplier;
import app.sync.UserDataManager;
import app.sync2.ListOperations;
import kotlin.Unit;
import logging.Logger2;
import pcov.proto.Model;

/**
 * Sets one on/off setting of a list and syncs it. Kind 9: whether the list may have several
 * category groups (category sets), which the advanced category settings screen switches.
 */
public final class SettingsAction implements Supplier {
    public final String listId;
    public final int kind;
    public final boolean value;

    public SettingsAction(String listId, int kind, boolean value) {
        this.listId = listId;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object get() {
        BaseTable listTable = ShoppingListTable.instance;
        ShoppingListWrapper shoppingList = (ShoppingListWrapper) listTable.getById(listId);
        // For an unknown list id nothing is saved or queued.
        if (shoppingList == null) {
            return Unit.INSTANCE;
        }
        Model.ShoppingList.Builder builder = shoppingList.list.toBuilder();
        builder.setAllowsMultipleListCategoryGroups(value);
        // Saving before the sync manager check means that with no manager the change stays local,
        // is never queued, and get returns null rather than Unit.
        listTable.saveObject(new ShoppingListWrapper(builder.build()));
        UserDataManager syncManager = UserDataManager.instance;
        if (syncManager == null) {
            Logger2.error("called currentSyncManager when no SyncManager is loaded");
            return null;
        }
        Model.PBListOperation.Builder operationBuilder = Model.PBListOperation.newBuilder();
        // The metadata names the operation and the list id; the new value is added next.
        ListOperations.setListOperationMetadata(syncManager.shoppingListManager, "set-allows-multiple-list-category-groups", null, operationBuilder, listId);
        // The flag travels as "y" or "n" text.
        operationBuilder.setUpdatedValue(value ? "y" : "n");
        GroceryHelpers.enqueueListOperation(syncManager.shoppingListManager, operationBuilder.build());
        return Unit.INSTANCE;
    }
}
