/*
 * Builds a shopping-list operation carrying a list identifier plus a batch of items and queues it
 * on the shopping list manager. The list id, operation name and position flag are fixed when the
 * callback is created, and the items arrive as the argument when it runs.
 */
package app.sync2;

import java.util.List;

import pcov.proto.Model;

import app.grocery.ui.GroceryHelpers;
import app.sync.UserDataManager;
import kotlin.Unit;
import logging.Logger2;
import functions.Callback;

public final class NewListTask implements Callback {
    public final String listId;
    /**
     * When true, the list message sets its new-item position to Top; when false the field is left
     * unset.
     */
    public final boolean top;
    public final String operationName;

    /**
     * Argument order is list id, operation name, then the flag, while the fields are assigned in a
     * different order.
     */
    public NewListTask(String str, String str2, boolean z) {
        this.listId = str;
        this.top = z;
        this.operationName = str2;
    }

    @Override
    public final Object apply(Object obj) {
        String str = this.listId;
        // The argument must be a List of Model.ListItem messages; they are added unchanged.
        List list = (List) obj;
        Model.ShoppingList.Builder newBuilder = Model.ShoppingList.newBuilder();
        newBuilder.setIdentifier(str);
        newBuilder.addAllItems(list);
        if (this.top) {
            newBuilder.setNewListItemPosition(Model.ShoppingList.NewListItemPosition.Top.getNumber());
        }
        Model.PBListOperation.Builder newBuilder2 = Model.PBListOperation.newBuilder();
        UserDataManager companion = UserDataManager.instance;
        if (companion != null) {
            ListOperations.setListOperationMetadata(companion.shoppingListManager, this.operationName, null, newBuilder2, str);
            newBuilder2.setList(newBuilder.build());
            Object build = newBuilder2.build();
            Model.PBListOperation pBListOperation = (Model.PBListOperation) build;
            // The instance is read a second time; if it is null by then, the built operation is
            // dropped after logging and null is returned.
            UserDataManager companion2 = UserDataManager.instance;
            if (companion2 != null) {
                GroceryHelpers.enqueueListOperation(companion2.shoppingListManager, pBListOperation);
                return Unit.INSTANCE;
            }
            Logger2.error("called currentSyncManager when no SyncManager is loaded");
            return null;
        }
        Logger2.error("called currentSyncManager when no SyncManager is loaded");
        return null;
    }
}
