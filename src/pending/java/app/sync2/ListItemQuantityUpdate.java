package app.sync2;

import app.core.BaseTable;
import app.core.IngredientItemFactory;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.StarterListItemCache;
import app.core.StarterListItemEditor;
import app.core.StarterListItemRecord;
import app.grocery.ui.GroceryHelpers;
import app.inject.Supplier;
import app.sync.UserDataManager;
import logging.Logger2;
import pcov.proto.Model;
import runtime.ResultHolder;

/**
 * Sets the quantity of one item, locally first and then as a sync operation that carries the
 * updated item: kind 0 a shopping list item, any other kind a starter list item. result receives
 * the item as it stands afterwards.
 */
public final class ListItemQuantityUpdate implements Supplier {
    public final String itemId;
    public final Model.PBItemQuantity quantity;
    public final ResultHolder result;
    public final int kind;

    public ListItemQuantityUpdate(String itemId, Model.PBItemQuantity quantity, ResultHolder result, int kind) {
        this.itemId = itemId;
        this.quantity = quantity;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        UserDataManager manager = UserDataManager.instance;
        if (kind == 0) {
            BaseTable table = IngredientItemFactory.INSTANCE;
            ListItem item = (ListItem) table.getById(itemId);
            if (item == null) {
                return null;
            }
            ListItemEditor editor = new ListItemEditor(item.item);
            editor.builder.setQuantityPb(quantity);
            ListItem record = editor.copy();
            table.saveObject(record);
            result.value = record;
            if (manager == null) {
                Logger2.error("called currentSyncManager when no SyncManager is loaded");
                return null;
            }
            Model.PBListOperation.Builder builder = Model.PBListOperation.newBuilder();
            ListOperations.setListOperationMetadata(manager.shoppingListManager, "set-list-item-quantity", null, builder, item.getListId());
            builder.setListItemId(itemId);
            builder.setListItem(record.item);
            GroceryHelpers.enqueueListOperation(manager.shoppingListManager, builder.build());
            return null;
        }
        BaseTable table = StarterListItemCache.table;
        ListItem item = (StarterListItemRecord) table.getById(itemId);
        if (item == null) {
            return null;
        }
        StarterListItemEditor editor = new StarterListItemEditor(item.item);
        editor.builder.setQuantityPb(quantity);
        StarterListItemRecord record = editor.copy();
        table.saveObject(record);
        result.value = record;
        if (manager == null) {
            Logger2.error("called currentSyncManager when no SyncManager is loaded");
            return null;
        }
        Model.PBStarterListOperation.Builder builder = Model.PBStarterListOperation.newBuilder();
        builder.setMetadata(manager.starterListManager.createOperationMetadata("set-list-item-quantity"));
        builder.setListId(item.getListId());
        builder.setListItemId(itemId);
        builder.setListItem(record.item);
        ListOperations.enqueueStarterListOperation(manager.starterListManager, builder.build());
        return null;
    }
}
