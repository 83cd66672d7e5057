/*
 * Moves one item of a shopping list to a new position in its manual order, saves the new sort
 * indexes locally, then queues a sync operation. get() reads the list's items in manual order and
 * moves the chosen item. It then numbers every item from zero and saves only those whose stored
 * index changed. Last, it enqueues a "move-shopping-list-item-to-index" operation that records
 * both positions.
 */
package app.sync2;

import lazy.VoidResult;

import app.inject.Supplier;

import app.grocery.ui.GroceryHelpers;

import java.util.ArrayList;

import logging.Logger2;

import app.core.IngredientItemFactory;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.IngredientItemFactory;

import pcov.proto.Model;

import app.sync.UserDataManager;

public final class ListItemMoveTask implements Supplier {
    public final int fromIndex;
    public final String listId;
    public final int toIndex;

    public ListItemMoveTask(String str, int i, int i2) {
        this.listId = str;
        this.fromIndex = i;
        this.toIndex = i2;
    }

    @Override
    public final Object get() {
        IngredientItemFactory ingredientItemFactory = IngredientItemFactory.INSTANCE;
        String str = this.listId;
        ArrayList sortedItems = ingredientItemFactory.sortedItems(Model.ShoppingList.ListItemSortOrder.Manual, str);
        ArrayList mutableList = new ArrayList<>(sortedItems);
        int i = this.fromIndex;
        // Example: for items A,B,C,D with fromIndex 0 and toIndex 2, the result is B,C,A,D,
        // because toIndex counts positions after the removal. remove and add throw
        // IndexOutOfBoundsException if either index is out of range.
        ListItem listItem = (ListItem) mutableList.remove(i);
        int i2 = this.toIndex;
        mutableList.add(i2, listItem);
        int i3 = 0;
        // Numbers positions 0 to n-1. If the stored indexes were 0 to 3 in the example, A moves
        // from 0 to 2 and B and C each drop by one, while D keeps 3 and is not saved again.
        for (Object item : mutableList) {
            int i4 = i3 + 1;
            ListItem listItem2 = (ListItem) item;
            if (listItem2.item.getManualSortIndex() != i3) {
                ListItemEditor editor = new ListItemEditor(listItem2.item);
                editor.setManualSortIndex(i3);
                IngredientItemFactory.INSTANCE.saveObject(editor.copy());
            }
            i3 = i4;
        }
        String identifier = listItem.getIdentifier();
        Model.PBListOperation.Builder newBuilder = Model.PBListOperation.newBuilder();
        UserDataManager userDataManager = UserDataManager.instance;
        // The new sort indexes are already saved at this point. Without a loaded manager the move
        // stays local, a warning is logged and null is returned instead of VoidResult.
        if (userDataManager != null) {
            ListOperations.setListOperationMetadata(userDataManager.shoppingListManager, "move-shopping-list-item-to-index", null, newBuilder, str);
            newBuilder.setListItemId(identifier);
            newBuilder.setListItemId(listItem.getIdentifier());
            newBuilder.setOriginalValue(String.valueOf(i));
            newBuilder.setUpdatedValue(String.valueOf(i2));
            Model.PBListOperation op = (Model.PBListOperation) newBuilder.build();
            op.getClass();
            UserDataManager userDataManager2 = UserDataManager.instance;
            if (userDataManager2 != null) {
                GroceryHelpers.enqueueListOperation(userDataManager2.shoppingListManager, op);
                return VoidResult.INSTANCE;
            }
            Logger2.warn("called currentSyncManager when no SyncManager is loaded");
            return null;
        }
        Logger2.warn("called currentSyncManager when no SyncManager is loaded");
        return null;
    }
}
