/*
 * Applies a price to one list item when run through a(). It loads the item by id from a cached
 * table, lets an editor add or update the price, saves the edited copy back to the table, then
 * builds a 'save-item-price' operation and queues it with the sync manager. mode picks the target:
 * 0 works on shopping-list items in IngredientItemFactory.INSTANCE, and any other value on
 * starter-list items in StarterListItemCache.table. Nothing is saved or queued when the item is
 * missing or the editor reports no change.
 */
package app.sync2;

import pcov.proto.Model;

import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.StarterListItemCache;
import app.core.StarterListItemEditor;
import app.core.StarterListItemRecord;
import app.core.BaseTable;
import app.core.IngredientItemFactory;
import app.grocery.ui.GroceryHelpers;
import app.sync.StarterListSyncer;
import app.sync.UserDataManager;
import logging.Logger2;

public final class ListItemPriceUpdate implements ze.a_2 {
    /**
     * Selects the branch in a(): 0 for shopping-list items, anything else for starter-list items.
     */
    public final int mode;
    public final String listItemId;
    public final Model.PBItemPrice price;
    
    public ListItemPriceUpdate(String listItemId, Model.PBItemPrice price, int mode) {
        this.mode = mode;
        this.listItemId = listItemId;
        this.price = price;
    }
    
    @Override
    public final Object a() {
        switch (mode) {
            case 0: {
                BaseTable listItems = IngredientItemFactory.INSTANCE;
                String listItemId = this.listItemId;
                ListItem listItem = (ListItem) listItems.getById(listItemId);
                if (listItem != null) {
                    ListItemEditor editor = new ListItemEditor(listItem.item);
                    // When addOrUpdatePrice returns false, nothing is written to the cache and no
                    // server operation is built.
                    if (editor.addOrUpdatePrice(price)) {
                        // update the cache
                        listItems.saveObject(editor.copy());
                    
                        // sync change to server
                        String listId = listItem.getListId();
                        Model.PBListOperation.Builder builder = Model.PBListOperation.newBuilder();
                        UserDataManager manager = UserDataManager.instance;
                        // Checked only after the cache write, so without a sync manager the local
                        // price stays saved, nothing is queued, and a() returns null instead of
                        // the usual result.
                        if (manager == null) {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                            return null;
                        }
                        // Fills the operation's metadata with the 'save-item-price' handler name
                        // and the item's list id, through the shopping-list manager.
                        ListOperations.setListOperationMetadata(manager.shoppingListManager,
                                "save-item-price", null, builder, listId);
                        builder.setListItemId(listItemId);
                        builder.setItemPrice(price);
                        Model.PBListOperation op = builder.build();
                        UserDataManager syncManager = UserDataManager.instance;
                        if (syncManager == null) {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                            return null;
                        }
                        GroceryHelpers.enqueueListOperation(syncManager.shoppingListManager, op);
                    }
                }
            }
            break;
            default: {
                BaseTable listItems = StarterListItemCache.table;
                String listItemId = this.listItemId;
                StarterListItemRecord listItem = (StarterListItemRecord) listItems.getById(listItemId);
                if (listItem != null) {
                    StarterListItemEditor editor = new StarterListItemEditor(listItem.item);
                    if (editor.addOrUpdatePrice(price)) {
                        // update the cache
                        listItems.saveObject(editor.copy());
                        
                        String listId = listItem.getListId();
                        Model.PBStarterListOperation.Builder builder = Model.PBStarterListOperation.newBuilder();
                        UserDataManager manager = UserDataManager.instance;
                        if (manager == null) {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                            return null;
                        }
                        StarterListSyncer syncer = manager.starterListManager;
                        builder.setMetadata(syncer.createOperationMetadata("save-item-price"));
                        builder.setListId(listId);
                        // Unlike the shopping-list branch, an empty id leaves the list item id
                        // field unset on the starter-list operation.
                        if (listItemId.length() > 0) builder.setListItemId(listItemId);
                        builder.setItemPrice(price);
                        Model.PBStarterListOperation op = builder.build();
                        UserDataManager syncManager = UserDataManager.instance;
                        if (syncManager == null) {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                            return null;
                        }
                        ListOperations.enqueueStarterListOperation(syncManager.starterListManager, op);
                    }
                }
            }
            break;
        }
        // Reached for a missing item, an unchanged price and a queued change alike, so the return
        // value does not tell these cases apart.
        return me.l_2.a;
    }
}
