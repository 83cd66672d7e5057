/*
 * Sets either the quantity or the price quantity of one list item when run through a(), keeping
 * the local table and the server in step. For each mode it loads the item by id, compares the
 * stored value with the new one using ListDisplayHelpers.isSameQuantity, and only on a difference
 * does three things. It saves an edited copy to the table, queues a sync operation whose item
 * carries only the identifier, list id and changed field, and stores the updated item in target.
 * Modes 0 and 1 use shopping-list items, 2 and 3 starter-list items; 0 and 3 change price
 * quantity, 1 and 2 quantity.
 */
package app.sync2;

import pcov.proto.Model;

import app.core.BaseTable;
import app.core.IngredientItemFactory;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.StarterListItemCache;
import app.core.StarterListItemEditor;
import app.core.StarterListItemRecord;
import app.grocery.ui.GroceryHelpers;
import app.list.display.ListDisplayHelpers;
import app.sync.StarterListSyncer;
import app.sync.UserDataManager;
import logging.Logger2;

public final class ListItemUpdate implements ze.a_2 {
    /**
     * 0: shopping-list price quantity, 1: shopping-list quantity, 2: starter-list quantity, 3 or
     * any other value: starter-list price quantity.
     */
    public final int mode;
    public final String listItemId;
    public final Model.PBItemQuantity quantity;
    /**
     * Receives the updated item only when a change was saved and queued; for a missing item, an
     * equal quantity or a missing sync manager it keeps whatever value it had.
     */
    public final runtime.ResultHolder target;

    public ListItemUpdate(String listItemId , Model.PBItemQuantity quantity , runtime.ResultHolder target, int mode) {
        this.mode = mode;
        this.listItemId = listItemId;
        this.quantity = quantity;
        this.target = target;
    }
    
    @Override
    public final Object a() {
        switch (mode) {
            case 0: {
                // The table is both the lookup source and where the edited copy is saved, so later
                // reads by the same id see the new value.
                BaseTable listItems = IngredientItemFactory.INSTANCE;
                String listItemId = this.listItemId;
                ListItem listItem = (ListItem) listItems.getById(listItemId);
                if (listItem != null) {
                    Model.PBItemQuantity existingPrice = listItem.getPriceQuantity();
                    Model.PBItemQuantity quantity = this.quantity;
                    // Equal quantities end the case with no cache write, no operation and no
                    // change to target.
                    if (!ListDisplayHelpers.isSameQuantity(existingPrice, quantity)) {
                        ListItemEditor editor = new ListItemEditor(listItem.item);
                        editor.builder.setPriceQuantityPb(quantity);
                        // The copy is kept in updatedItem because it is saved, read for the
                        // operation's identifier and list id, and handed to target.
                        ListItem updatedItem = editor.copy();
                            
                        // update the cache
                        listItems.saveObject(updatedItem);
                    
                        // sync change to server
                        String listId = listItem.getListId();
                        Model.PBListOperation.Builder builder = Model.PBListOperation.newBuilder();
                        UserDataManager manager = UserDataManager.instance;
                        // Checked after the save, so without a sync manager the cached item
                        // already holds the new price quantity while nothing is queued and a()
                        // returns null.
                        if (manager == null) {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                            return null;
                        }
                        ListOperations.setListOperationMetadata(manager.shoppingListManager,
                                "set-list-item-price-quantity", null, builder, listId);
                        builder.setListItemId(listItemId);
                        // The operation's item is built in a fresh editor rather than from editor,
                        // and only identifier, list id and price quantity are set on it.
                        ListItemEditor itemEditor = new ListItemEditor((Model.ListItem) null);
                        itemEditor.builder.setIdentifier(updatedItem.getIdentifier());
                        itemEditor.builder.setListId(updatedItem.getListId());
                        itemEditor.builder.setPriceQuantityPb(quantity);
                        builder.setListItem(itemEditor.copy().item);
                        Model.PBListOperation op = builder.build();
                        UserDataManager syncManager = UserDataManager.instance;
                        if (syncManager == null) {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                            return null;
                        }
                        GroceryHelpers.enqueueListOperation(syncManager.shoppingListManager, op);
                            
                        // hand the updated item back to the caller
                        target.value = updatedItem;
                    }
                }
            }
            break;
            case 1: {
                BaseTable listItems = IngredientItemFactory.INSTANCE;
                String listItemId = this.listItemId;
                ListItem listItem = (ListItem) listItems.getById(listItemId);
                if (listItem != null) {
                    // Compares against the plain quantity rather than the price quantity used by
                    // case 0.
                    Model.PBItemQuantity existingQuantity = listItem.getQuantity();
                    Model.PBItemQuantity quantity = this.quantity;
                    if (!ListDisplayHelpers.isSameQuantity(existingQuantity, quantity)) {
                        ListItemEditor editor = new ListItemEditor(listItem.item);
                        editor.builder.setQuantityPb(quantity);
                        // Also writes the deprecated string field, derived from the new quantity,
                        // so readers of that field see the same value as the structured quantity.
                        editor.setDeprecatedQuantity(ListDisplayHelpers
                                .toDeprecatedQuantity(quantity));
                        ListItem updatedItem = editor.copy();
                        
                        // update the cache
                        listItems.saveObject(updatedItem);
                        
                        String listId = listItem.getListId();
                        Model.PBListOperation.Builder builder = Model.PBListOperation.newBuilder();
                        UserDataManager manager = UserDataManager.instance;
                        if (manager == null) {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                            return null;
                        }
                        // 'set-list-item-quantity-v2' is the handler name for quantity changes
                        // here, and case 2 reuses the same name for starter lists.
                        ListOperations.setListOperationMetadata(manager.shoppingListManager,
                                "set-list-item-quantity-v2", null, builder, listId);
                        builder.setListItemId(listItemId);
                        ListItemEditor itemEditor = new ListItemEditor((Model.ListItem) null);
                        itemEditor.builder.setIdentifier(updatedItem.getIdentifier());
                        itemEditor.builder.setListId(updatedItem.getListId());
                        itemEditor.builder.setQuantityPb(quantity);
                        // Reads the deprecated quantity back from the saved copy so the operation
                        // carries exactly the string stored locally.
                        String q = updatedItem.item.getDeprecatedQuantity();
                        itemEditor.setDeprecatedQuantity(q);
                        builder.setListItem(itemEditor.copy().item);
                        Model.PBListOperation op = builder.build();
                        UserDataManager syncManager = UserDataManager.instance;
                        if (syncManager == null) {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                            return null;
                        }
                        GroceryHelpers.enqueueListOperation(syncManager.shoppingListManager, op);
                        
                        // hand the updated item back to the caller
                        target.value = updatedItem;
                    }
                }
            }
            break;
            case 2: {
                // Same steps as case 1 but on the starter-list table, with the operation metadata
                // built directly instead of through ListOperations.setListOperationMetadata.
                BaseTable listItems = StarterListItemCache.table;
                String listItemId = this.listItemId;
                StarterListItemRecord listItem = (StarterListItemRecord) listItems.getById(listItemId);
                if (listItem != null) {
                    Model.PBItemQuantity existingQuantity = listItem.getQuantity();
                    Model.PBItemQuantity quantity = this.quantity;
                    if (!ListDisplayHelpers.isSameQuantity(existingQuantity, quantity)) {
                        StarterListItemEditor editor = new StarterListItemEditor(listItem.item);
                        editor.builder.setQuantityPb(quantity);
                        editor.setDeprecatedQuantity(ListDisplayHelpers
                                .toDeprecatedQuantity(quantity));
                        ListItem updatedItem = editor.copy();
                        
                        // update the cache
                        listItems.saveObject(updatedItem);
                        
                        String listId = listItem.getListId();
                        Model.PBStarterListOperation.Builder builder = Model.PBStarterListOperation.newBuilder();
                        UserDataManager manager = UserDataManager.instance;
                        if (manager == null) {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                            return null;
                        }
                        // Metadata comes from the starter-list syncer, and the list id is set
                        // explicitly because no helper fills it on this path.
                        StarterListSyncer syncer = manager.starterListManager;
                        builder.setMetadata(syncer.createOperationMetadata("set-list-item-quantity-v2"));
                        builder.setListId(listId);
                        // An empty id leaves the list item id unset on the operation, while the
                        // item attached below still gets its identifier from updatedItem.
                        if (listItemId.length() > 0) builder.setListItemId(listItemId);
                        // The slim item is built with the shopping-list editor here too, so both
                        // list kinds send items of the same shape.
                        ListItemEditor itemEditor = new ListItemEditor((Model.ListItem) null);
                        itemEditor.builder.setIdentifier(updatedItem.getIdentifier());
                        itemEditor.builder.setListId(updatedItem.getListId());
                        itemEditor.builder.setQuantityPb(quantity);
                        String q = updatedItem.item.getDeprecatedQuantity();
                        itemEditor.setDeprecatedQuantity(q);
                        builder.setListItem(itemEditor.copy().item);
                        Model.PBStarterListOperation op = builder.build();
                        UserDataManager syncManager = UserDataManager.instance;
                        if (syncManager == null) {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                            return null;
                        }
                        // Queued on the starter-list manager rather than the shopping-list one
                        // used by cases 0 and 1.
                        ListOperations.enqueueStarterListOperation(syncManager.starterListManager, op);
                        
                        // hand the updated item back to the caller
                        target.value = updatedItem;
                    }
                }
            }
            break;
            // Any mode other than 0 to 2 also lands here, so an unexpected value updates a
            // starter-list item's price quantity.
            case 3:
            default: {
                BaseTable listItems = StarterListItemCache.table;
                String listItemId = this.listItemId;
                StarterListItemRecord listItem = (StarterListItemRecord) listItems.getById(listItemId);
                Model.PBItemQuantity existingPrice;
                Model.PBItemQuantity quantity;
                if (listItem != null) {
                    existingPrice = listItem.getPriceQuantity();
                    quantity = this.quantity;
                    // Mirrors case 0 on the starter-list table: only the price quantity changes,
                    // and no deprecated string is written.
                    if (!ListDisplayHelpers.isSameQuantity(existingPrice, quantity)) {
                        StarterListItemEditor editor = new StarterListItemEditor(listItem.item);
                        editor.builder.setPriceQuantityPb(quantity);
                        ListItem updatedItem = editor.copy();
                            
                        // update the cache
                        listItems.saveObject(updatedItem);
                    
                        // sync change to server
                        String listId = listItem.getListId();
                        Model.PBStarterListOperation.Builder builder = Model.PBStarterListOperation.newBuilder();
                        UserDataManager manager = UserDataManager.instance;
                        if (manager == null) {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                            return null;
                        }
                        StarterListSyncer syncer = manager.starterListManager;
                        // Uses the same 'set-list-item-price-quantity' handler name as case 0.
                        builder.setMetadata(syncer.createOperationMetadata("set-list-item-price-quantity"));
                        builder.setListId(listId);
                        if (listItemId.length() > 0) builder.setListItemId(listItemId);
                        ListItemEditor itemEditor = new ListItemEditor((Model.ListItem) null);
                        itemEditor.builder.setIdentifier(updatedItem.getIdentifier());
                        itemEditor.builder.setListId(updatedItem.getListId());
                        itemEditor.builder.setPriceQuantityPb(quantity);
                        builder.setListItem(itemEditor.copy().item);
                        Model.PBStarterListOperation op = builder.build();
                        UserDataManager syncManager = UserDataManager.instance;
                        // A null manager here returns before target is set, even though the cache
                        // already holds the change.
                        if (syncManager == null) {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                            return null;
                        }
                        ListOperations.enqueueStarterListOperation(syncManager.starterListManager, op);
                            
                        // hand the updated item back to the caller
                        target.value = updatedItem;
                    }
                }
            }
            break;
            
        }
        // Returned on every path except a missing sync manager; whether a change happened is
        // signalled through target, not through this value.
        return me.l_2.a;
    }
}
