/*
 * Applies a store-id change to a set of items and then queues a matching sync operation, choosing
 * among three variants by mode. Mode 0 removes the store ids from shopping-list items, mode 1 adds
 * them to starter-list items, and any other mode removes them from starter-list items. In every
 * variant the local table is edited first, record by record, and only then is an operation built
 * from the full id collection and handed to the sync manager's queue. Local edits stay in place
 * when no sync manager is loaded; call() then logs an error and returns null instead of Unit.
 */
package app.sync2;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import pcov.proto.Model;

import app.core.BaseTable;
import app.core.IngredientItemFactory;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.StarterListItemCache;
import app.core.StarterListItemEditor;
import app.core.StarterListItemRecord;
import app.grocery.ui.GroceryHelpers;
import app.sync.ShoppingListManager;
import app.sync.StarterListSyncer;
import app.sync.UserDataManager;
import kotlin.Unit;
import logging.Logger2;
import app.inject.Supplier;

/**
 * The raw Collection and Set are cast element by element to String inside call(), so item ids and
 * store ids must be strings or a ClassCastException follows.
 */
public final class ListItemStoreIdsTask implements Supplier {
    /**
     * Only 0 and 1 are matched explicitly; every other value, negative ones included, falls to the
     * starter-list removal branch.
     */
    public final int mode;
    public final Collection itemIds;
    public final Set storeIds;
    public final String listId;

    /**
     * Argument order is item ids, store ids, list id, mode; the list id becomes both the
     * operation's list id and the identifier of the list message it carries.
     */
    public ListItemStoreIdsTask(Collection collection, Set set, String str, int i) {
        this.mode = i;
        this.itemIds = collection;
        this.storeIds = set;
        this.listId = str;
    }

    @Override
    public final Object call() {
        int i = this.mode;
        String str = this.listId;
        switch (i) {
            case 0:
                // Ids with no local record are skipped here but still appear in the operation
                // built below, so the sync message names every requested id.
                for (String str2 : (Collection<String>) this.itemIds) {
                    BaseTable baseTable = IngredientItemFactory.INSTANCE;
                    ListItem listItem = (ListItem) baseTable.getById(str2);
                    if (listItem != null) {
                        ListItemEditor listItemEditor = new ListItemEditor(listItem.item);
                        // removeStoreIds reports whether the item changed; only changed items are
                        // written back, so an item holding none of the store ids causes no save.
                        if (listItemEditor.removeStoreIds(this.storeIds)) {
                            baseTable.saveObject(listItemEditor.copy());
                        }
                    }
                }
                // The builder is created before the manager check and is simply dropped if the
                // manager is missing.
                Model.PBListOperation.Builder newBuilder = Model.PBListOperation.newBuilder();
                UserDataManager companion = UserDataManager.instance;
                if (companion != null) {
                    ShoppingListManager shoppingListManager = companion.shoppingListManager;
                    // Throws NullPointerException here if the manager holds no shopping list
                    // manager, before any metadata is created.
                    shoppingListManager.getClass();
                    // Passes no operation class, unlike setListOperationMetadata, which forwards
                    // the caller's value.
                    Model.PBOperationMetadata newOperationMetadata = shoppingListManager.newOperationMetadata("remove-store-ids-from-items", null);
                    newBuilder.setMetadata(newOperationMetadata);
                    newBuilder.setListId(str);
                    // The list message carries a partial item per id: identifier, list id and the
                    // full store-id set, not the item's resulting store ids. Example: ids {a, b}
                    // with store ids {s1, s2} yield two items, each listing s1 and s2.
                    Model.ShoppingList.Builder newBuilder2 = Model.ShoppingList.newBuilder();
                    newBuilder2.setIdentifier(str);
                    Collection collection = this.itemIds;
                    Iterator it = collection.iterator();
                    while (it.hasNext()) {
                        String str3 = (String) it.next();
                        Model.ListItem.Builder newBuilder3 = Model.ListItem.newBuilder();
                        newBuilder3.setIdentifier(str3);
                        newBuilder3.setListId(str);
                        newBuilder3.addAllStoreIds(this.storeIds);
                        newBuilder2.addItems(newBuilder3.build());
                    }
                    newBuilder.setList(newBuilder2.build());
                    Object build = newBuilder.build();
                    Model.PBListOperation pBListOperation = (Model.PBListOperation) build;
                    // The instance is read again rather than reusing companion, so a manager
                    // unloaded between the two reads takes the error path after metadata was
                    // already built.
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
            // Same shape as mode 0 but against the starter-list cache, adding rather than removing
            // ids and building a PBStarterListOperation whose metadata comes from the starter list
            // manager under the name "add-store-ids-to-items".
            case 1:
                for (String str4 : (Collection<String>) this.itemIds) {
                    BaseTable baseTable2 = StarterListItemCache.table;
                    StarterListItemRecord starterListItemRecord = (StarterListItemRecord) baseTable2.getById(str4);
                    if (starterListItemRecord != null) {
                        StarterListItemEditor starterListItemEditor = new StarterListItemEditor(starterListItemRecord.item);
                        // addStoreIds likewise reports a change; an item already holding all the
                        // ids is not saved again.
                        if (starterListItemEditor.addStoreIds(this.storeIds)) {
                            baseTable2.saveObject(starterListItemEditor.copy());
                        }
                    }
                }
                Model.PBStarterListOperation.Builder newBuilder4 = Model.PBStarterListOperation.newBuilder();
                UserDataManager companion3 = UserDataManager.instance;
                if (companion3 != null) {
                    StarterListSyncer starterListSyncer = companion3.starterListManager;
                    starterListSyncer.getClass();
                    newBuilder4.setMetadata(starterListSyncer.createOperationMetadata("add-store-ids-to-items"));
                    newBuilder4.setListId(str);
                    Model.StarterList.Builder newBuilder5 = Model.StarterList.newBuilder();
                    newBuilder5.setIdentifier(str);
                    Collection collection2 = this.itemIds;
                    Iterator it2 = collection2.iterator();
                    while (it2.hasNext()) {
                        String str5 = (String) it2.next();
                        Model.ListItem.Builder newBuilder6 = Model.ListItem.newBuilder();
                        newBuilder6.setIdentifier(str5);
                        newBuilder6.setListId(str);
                        newBuilder6.addAllStoreIds(this.storeIds);
                        newBuilder5.addItems(newBuilder6.build());
                    }
                    newBuilder4.setList(newBuilder5.build());
                    Object build2 = newBuilder4.build();
                    Model.PBStarterListOperation pBStarterListOperation = (Model.PBStarterListOperation) build2;
                    UserDataManager companion4 = UserDataManager.instance;
                    if (companion4 != null) {
                        // Starter-list operations go through
                        // ListOperations.enqueueStarterListOperation, while shopping-list ones use
                        // GroceryHelpers.enqueueListOperation.
                        ListOperations.enqueueStarterListOperation(companion4.starterListManager, pBStarterListOperation);
                        return Unit.INSTANCE;
                    }
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                Logger2.error("called currentSyncManager when no SyncManager is loaded");
                return null;
            // Mirror of mode 1 using removeStoreIds and the name "remove-store-ids-from-items";
            // the message still lists the removed store ids on every item.
            default:
                for (String str6 : (Collection<String>) this.itemIds) {
                    BaseTable baseTable3 = StarterListItemCache.table;
                    StarterListItemRecord starterListItemRecord2 = (StarterListItemRecord) baseTable3.getById(str6);
                    if (starterListItemRecord2 != null) {
                        StarterListItemEditor starterListItemEditor2 = new StarterListItemEditor(starterListItemRecord2.item);
                        if (starterListItemEditor2.removeStoreIds(this.storeIds)) {
                            baseTable3.saveObject(starterListItemEditor2.copy());
                        }
                    }
                }
                Model.PBStarterListOperation.Builder newBuilder7 = Model.PBStarterListOperation.newBuilder();
                UserDataManager companion5 = UserDataManager.instance;
                if (companion5 != null) {
                    StarterListSyncer starterListSyncer2 = companion5.starterListManager;
                    starterListSyncer2.getClass();
                    newBuilder7.setMetadata(starterListSyncer2.createOperationMetadata("remove-store-ids-from-items"));
                    newBuilder7.setListId(str);
                    Model.StarterList.Builder newBuilder8 = Model.StarterList.newBuilder();
                    newBuilder8.setIdentifier(str);
                    Collection collection3 = this.itemIds;
                    Iterator it3 = collection3.iterator();
                    while (it3.hasNext()) {
                        String str7 = (String) it3.next();
                        Model.ListItem.Builder newBuilder9 = Model.ListItem.newBuilder();
                        newBuilder9.setIdentifier(str7);
                        newBuilder9.setListId(str);
                        newBuilder9.addAllStoreIds(this.storeIds);
                        newBuilder8.addItems(newBuilder9.build());
                    }
                    newBuilder7.setList(newBuilder8.build());
                    Object build3 = newBuilder7.build();
                    Model.PBStarterListOperation pBStarterListOperation2 = (Model.PBStarterListOperation) build3;
                    UserDataManager companion6 = UserDataManager.instance;
                    if (companion6 != null) {
                        ListOperations.enqueueStarterListOperation(companion6.starterListManager, pBStarterListOperation2);
                        return Unit.INSTANCE;
                    }
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                Logger2.error("called currentSyncManager when no SyncManager is loaded");
                return null;
        }
    }
}
