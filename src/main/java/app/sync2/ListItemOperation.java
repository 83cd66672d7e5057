/*
 * Applies one boolean change to a stored item and records it for sync, through the Supplier call()
 * entry point. The constructor fixes the item id, the new value, a ResultHolder and a kind number,
 * and call() switches on the kind to choose the table, the flag, the editor and the operation
 * name. Each branch reads the item, saves an edited copy back to its table, builds a protobuf
 * operation describing the change, and enqueues it on the shopping list or starter list manager
 * taken from UserDataManager.instance. The holder receives the saved copy only when the enqueue
 * happens.
 */
package app.sync2;

import app.core.BaseTable;
import app.core.ListItem;
import app.core.IngredientItemFactory;
import app.core.ListItemEditor;
import app.core.StarterListItemCache;
import app.core.StarterListItemEditor;
import app.core.StarterListItemRecord;
import app.core.TagSearchHelper;
import app.grocery.ui.GroceryHelpers;
import app.sync.StarterListSyncer;
import app.sync.UserDataManager;
import com.google.protobuf.GeneratedMessageLite;
import app.inject.Supplier;
import java.util.List;
import kotlin.Unit;
import logging.Logger2;
import math.DateHelper;
import pcov.proto.Model;
import runtime.ResultHolder;

/**
 * Sets one boolean flag on a list item (kinds 0-4) or a starter list item (other kinds),
 * saves the item and queues the matching sync operation.
 */
public final class ListItemOperation implements Supplier {

    /**
     * Key used for the lookup in the chosen table; in the starter-list branches an empty id is
     * still used for the lookup but is left off the built operation.
     */
    public final String listItemId;
    /**
     * New flag value; for kind 4 it is the checked state and is sent as "y" or "n", for every
     * other kind it is written into a partial list item.
     */
    public final boolean value;
    /**
     * Out-parameter the caller reads after call(): it is set to the saved item copy only on the
     * enqueued path, and is left untouched when the item is missing, already has the value, or no
     * manager is loaded.
     */
    public final ResultHolder holder;
    /**
     * Selects the branch: 0 price quantity, 1 item package size, 2 item quantity, 3 price package
     * size and 4 checked act on list items; 5 price package size, 6 item quantity, 7 price
     * quantity and any other value item package size act on starter list items.
     */
    public final int kind;

    /**
     * Stores the arguments as given with no checks; a null holder only throws a
     * NullPointerException once call() reaches the point where it assigns to it.
     */
    public ListItemOperation(String listItemId, boolean value, ResultHolder holder, int kind) {
        this.kind = kind;
        this.listItemId = listItemId;
        this.value = value;
        this.holder = holder;
    }

    /**
     * Returns Unit.INSTANCE when the item is absent, when its flag already equals value (all kinds
     * except 4), or when the operation was enqueued. It returns null when UserDataManager.instance
     * was null at either read, and by then the edited item has already been saved locally but
     * nothing has been queued.
     */
    @Override
    public final Object call() {
        int kind = this.kind;
        // Default result; each branch replaces it with null only on its no-manager path.
        Unit result = Unit.INSTANCE;
        ResultHolder holder = this.holder;
        boolean value = this.value;
        String listItemId = this.listItemId;

        switch (kind) {
            // Kind 0: the price quantity override flag on a list item stored in
            // IngredientItemFactory.INSTANCE.
            case 0: {
                BaseTable table = IngredientItemFactory.INSTANCE;
                ListItem listItem = (ListItem) table.getById(listItemId);
                // A missing item is not treated as an error: the branch returns Unit without
                // logging, saving or touching the holder.
                if (listItem != null) {
                    Model.ListItem proto = listItem.item;
                    // Equal values short-circuit, so calling twice with the same value writes and
                    // sends nothing the second time; a stored true with value true returns Unit at
                    // once.
                    if (proto.getPriceQuantityShouldOverrideItemQuantity() != value) {
                        ListItemEditor editor = new ListItemEditor(proto);
                        editor.setPriceQuantityShouldOverride(value);
                        ListItem updatedItem = editor.copy();
                        // The save happens before any manager check, so the table keeps the new
                        // value even when the branch later returns null.
                        table.saveObject(updatedItem);
                        String listId = listItem.getListId();
                        Model.PBListOperation.Builder builder = Model.PBListOperation.newBuilder();
                        UserDataManager userDataManager = UserDataManager.instance;
                        if (userDataManager != null) {
                            // The operation name passed here is the only part of this metadata
                            // call that differs between kinds 0-3.
                            ListOperations.setListOperationMetadata(userDataManager.shoppingListManager,
                                    "set-list-item-price-quantity-should-override-item-quantity", null, builder, listId);
                            builder.setListItemId(listItemId);
                            // The editor starts from no source item, so the list item placed in
                            // the operation is built up from just the identifier, list id and flag
                            // set on it below, not the whole saved item.
                            ListItemEditor listItemEditor = new ListItemEditor((Model.ListItem) null);
                            String identifier = updatedItem.getIdentifier();
                            // Identifier and list id go straight onto the editor's builder; the
                            // editor's own setter is used only for the flag.
                            Model.ListItem.Builder patchBuilder = listItemEditor.builder;
                            patchBuilder.setIdentifier(identifier);
                            patchBuilder.setListId(updatedItem.getListId());
                            listItemEditor.setPriceQuantityShouldOverride(value);
                            builder.setListItem(listItemEditor.copy().item);
                            GeneratedMessageLite builtMessage = builder.build();
                            Model.PBListOperation pbListOperation = (Model.PBListOperation) builtMessage;
                            // UserDataManager.instance is read again because the manager may have
                            // been unloaded since the first check; either miss logs the same error
                            // and falls through to a null result.
                            UserDataManager userDataManager2 = UserDataManager.instance;
                            if (userDataManager2 != null) {
                                GroceryHelpers.enqueueListOperation(userDataManager2.shoppingListManager, pbListOperation);
                                // The holder is filled only after the enqueue call, so a caller
                                // that finds it set knows the change was both saved and queued.
                                holder.value = updatedItem;
                                return result;
                            }
                            Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                        } else {
                            // Reached when no manager was loaded at the first read; the local save
                            // above is not undone.
                            Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                        }
                        // null signals that the change was saved but not queued; no other path in
                        // this branch returns anything but Unit.
                        result = null;
                    }
                }
                return result;
            }

            // Kind 1: the same steps as kind 0, applied to the item package size override flag
            // with its own operation name.
            case 1: {
                BaseTable table = IngredientItemFactory.INSTANCE;
                ListItem listItem = (ListItem) table.getById(listItemId);
                if (listItem != null) {
                    Model.ListItem proto = listItem.item;
                    // Same equal-value short-circuit as kind 0; only a real change reaches the
                    // save and the enqueue.
                    if (proto.getItemPackageSizeShouldOverrideIngredientPackageSize() != value) {
                        ListItemEditor editor = new ListItemEditor(proto);
                        editor.setItemPackageSizeShouldOverride(value);
                        ListItem updatedItem = editor.copy();
                        table.saveObject(updatedItem);
                        String listId = listItem.getListId();
                        Model.PBListOperation.Builder builder = Model.PBListOperation.newBuilder();
                        UserDataManager userDataManager = UserDataManager.instance;
                        if (userDataManager != null) {
                            ListOperations.setListOperationMetadata(userDataManager.shoppingListManager,
                                    "set-item-package-size-should-override-ingredient-package-size", null, builder, listId);
                            builder.setListItemId(listItemId);
                            ListItemEditor listItemEditor = new ListItemEditor((Model.ListItem) null);
                            String identifier = updatedItem.getIdentifier();
                            Model.ListItem.Builder patchBuilder = listItemEditor.builder;
                            patchBuilder.setIdentifier(identifier);
                            patchBuilder.setListId(updatedItem.getListId());
                            // The partial list item sent for this kind carries the package size
                            // flag alongside the identifier and list id.
                            listItemEditor.setItemPackageSizeShouldOverride(value);
                            builder.setListItem(listItemEditor.copy().item);
                            GeneratedMessageLite builtMessage = builder.build();
                            Model.PBListOperation pbListOperation = (Model.PBListOperation) builtMessage;
                            UserDataManager userDataManager2 = UserDataManager.instance;
                            if (userDataManager2 != null) {
                                GroceryHelpers.enqueueListOperation(userDataManager2.shoppingListManager, pbListOperation);
                                holder.value = updatedItem;
                                return result;
                            }
                            Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                        } else {
                            Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                        }
                        result = null;
                    }
                }
                return result;
            }

            // Kind 2: the same steps as kind 0, applied to the item quantity override flag.
            case 2: {
                BaseTable table = IngredientItemFactory.INSTANCE;
                ListItem listItem = (ListItem) table.getById(listItemId);
                if (listItem != null) {
                    Model.ListItem proto = listItem.item;
                    if (proto.getItemQuantityShouldOverrideIngredientQuantity() != value) {
                        ListItemEditor editor = new ListItemEditor(proto);
                        editor.setItemQuantityShouldOverride(value);
                        ListItem updatedItem = editor.copy();
                        table.saveObject(updatedItem);
                        String listId = listItem.getListId();
                        Model.PBListOperation.Builder builder = Model.PBListOperation.newBuilder();
                        UserDataManager userDataManager = UserDataManager.instance;
                        if (userDataManager != null) {
                            ListOperations.setListOperationMetadata(userDataManager.shoppingListManager,
                                    "set-item-quantity-should-override-ingredient-quantity", null, builder, listId);
                            builder.setListItemId(listItemId);
                            ListItemEditor listItemEditor = new ListItemEditor((Model.ListItem) null);
                            String identifier = updatedItem.getIdentifier();
                            Model.ListItem.Builder patchBuilder = listItemEditor.builder;
                            patchBuilder.setIdentifier(identifier);
                            patchBuilder.setListId(updatedItem.getListId());
                            // Only the item quantity flag is set on the partial item, so no other
                            // field of the saved item is included in the operation.
                            listItemEditor.setItemQuantityShouldOverride(value);
                            builder.setListItem(listItemEditor.copy().item);
                            GeneratedMessageLite builtMessage = builder.build();
                            Model.PBListOperation pbListOperation = (Model.PBListOperation) builtMessage;
                            UserDataManager userDataManager2 = UserDataManager.instance;
                            if (userDataManager2 != null) {
                                GroceryHelpers.enqueueListOperation(userDataManager2.shoppingListManager, pbListOperation);
                                holder.value = updatedItem;
                                return result;
                            }
                            Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                        } else {
                            Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                        }
                        result = null;
                    }
                }
                return result;
            }

            // Kind 3: the same steps as kind 0, applied to the price package size override flag.
            case 3: {
                BaseTable table = IngredientItemFactory.INSTANCE;
                ListItem listItem = (ListItem) table.getById(listItemId);
                if (listItem != null) {
                    Model.ListItem proto = listItem.item;
                    if (proto.getPricePackageSizeShouldOverrideItemPackageSize() != value) {
                        ListItemEditor editor = new ListItemEditor(proto);
                        editor.setPricePackageSizeShouldOverride(value);
                        ListItem updatedItem = editor.copy();
                        table.saveObject(updatedItem);
                        String listId = listItem.getListId();
                        Model.PBListOperation.Builder builder = Model.PBListOperation.newBuilder();
                        UserDataManager userDataManager = UserDataManager.instance;
                        if (userDataManager != null) {
                            ListOperations.setListOperationMetadata(userDataManager.shoppingListManager,
                                    "set-list-item-price-package-size-should-override-item-package-size", null, builder, listId);
                            builder.setListItemId(listItemId);
                            ListItemEditor listItemEditor = new ListItemEditor((Model.ListItem) null);
                            String identifier = updatedItem.getIdentifier();
                            Model.ListItem.Builder patchBuilder = listItemEditor.builder;
                            patchBuilder.setIdentifier(identifier);
                            patchBuilder.setListId(updatedItem.getListId());
                            listItemEditor.setPricePackageSizeShouldOverride(value);
                            builder.setListItem(listItemEditor.copy().item);
                            GeneratedMessageLite builtMessage = builder.build();
                            Model.PBListOperation pbListOperation = (Model.PBListOperation) builtMessage;
                            UserDataManager userDataManager2 = UserDataManager.instance;
                            if (userDataManager2 != null) {
                                // The manager is read a second time just before enqueueing, as in
                                // kinds 0-2.
                                GroceryHelpers.enqueueListOperation(userDataManager2.shoppingListManager, pbListOperation);
                                holder.value = updatedItem;
                                return result;
                            }
                            Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                        } else {
                            Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                        }
                        result = null;
                    }
                }
                return result;
            }

            // Kind 4 sets the checked state. Unlike every other kind it has no equal-value check,
            // so each call saves the item and queues an operation even when the state does not
            // change.
            case 4: {
                BaseTable table = IngredientItemFactory.INSTANCE;
                ListItem listItem = (ListItem) table.getById(listItemId);
                if (listItem != null) {
                    ListItemEditor editor = new ListItemEditor(listItem.item);
                    editor.setChecked(value);
                    ListItem updatedItem = editor.copy();
                    table.saveObject(updatedItem);
                    // The list id here comes from the saved copy and is read from it again further
                    // down for the related-items task.
                    String listId = updatedItem.getListId();
                    Model.PBListOperation.Builder builder = Model.PBListOperation.newBuilder();
                    UserDataManager userDataManager = UserDataManager.instance;
                    if (userDataManager != null) {
                        ListOperations.setListOperationMetadata(userDataManager.shoppingListManager,
                                "set-list-item-checked", null, builder, listId);
                        builder.setListItemId(listItemId);
                        // The checked state travels as the operation's updated value instead of a
                        // partial list item: true becomes "y" and false becomes "n".
                        builder.setUpdatedValue(value ? "y" : "n");
                        GeneratedMessageLite builtMessage = builder.build();
                        Model.PBListOperation pbListOperation = (Model.PBListOperation) builtMessage;
                        UserDataManager userDataManager2 = UserDataManager.instance;
                        if (userDataManager2 != null) {
                            GroceryHelpers.enqueueListOperation(userDataManager2.shoppingListManager, pbListOperation);
                            // Only checking an item goes on to the related items; unchecking stops
                            // after the enqueue.
                            if (value) {
                                // An empty result from DateHelper.relatedItems skips the
                                // transaction entirely.
                                List relatedItems = DateHelper.relatedItems(updatedItem);
                                String updatedListId = updatedItem.getListId();
                                if (!relatedItems.isEmpty()) {
                                    int classFlags = BaseTable.transactionDepth;
                                    // Runs a ListItemsTask over the related items of the same list
                                    // inside a transaction, after the checked operation has
                                    // already been enqueued.
                                    TagSearchHelper.runInTransaction(true, new ListItemsTask(updatedListId, relatedItems, false));
                                }
                            }
                            // As in the other kinds, the holder is set only on the enqueued path,
                            // here after the related-items work has finished.
                            holder.value = updatedItem;
                            return result;
                        }
                        Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                    } else {
                        Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                    }
                    result = null;
                }
                return result;
            }

            // Kind 5 and all later kinds act on starter list items: StarterListItemCache.table,
            // StarterListItemEditor and PBStarterListOperation take the place of the list-item
            // types, and the operation goes to the starter list manager. This kind sets the price
            // package size flag.
            case 5: {
                BaseTable table = StarterListItemCache.table;
                // A non-null result that is not a StarterListItemRecord throws ClassCastException
                // here rather than reaching the null check.
                ListItem listItem = (StarterListItemRecord) table.getById(listItemId);
                if (listItem != null) {
                    Model.ListItem proto = listItem.item;
                    if (proto.getPricePackageSizeShouldOverrideItemPackageSize() != value) {
                        StarterListItemEditor editor = new StarterListItemEditor(proto);
                        editor.setPricePackageSizeShouldOverride(value);
                        ListItem updatedItem = editor.copy();
                        table.saveObject(updatedItem);
                        String listId = listItem.getListId();
                        Model.PBStarterListOperation.Builder builder = Model.PBStarterListOperation.newBuilder();
                        UserDataManager userDataManager = UserDataManager.instance;
                        if (userDataManager != null) {
                            StarterListSyncer starterListSyncer = userDataManager.starterListManager;
                            // Metadata comes from the starter list manager's
                            // createOperationMetadata with the operation name, and the list id is
                            // set on the builder separately; kinds 0-4 instead pass the list id
                            // into ListOperations.setListOperationMetadata.
                            builder.setMetadata(starterListSyncer.createOperationMetadata("set-list-item-price-package-size-should-override-item-package-size"));
                            builder.setListId(listId);
                            // An empty id leaves the operation's list item id unset, while the
                            // lookup above already used it as given.
                            if (listItemId.length() > 0) {
                                builder.setListItemId(listItemId);
                            }
                            // The partial list item is built with the plain ListItemEditor, not
                            // the starter editor, in the same shape as kinds 0-3.
                            ListItemEditor listItemEditor = new ListItemEditor((Model.ListItem) null);
                            String identifier = updatedItem.getIdentifier();
                            Model.ListItem.Builder patchBuilder = listItemEditor.builder;
                            patchBuilder.setIdentifier(identifier);
                            patchBuilder.setListId(updatedItem.getListId());
                            listItemEditor.setPricePackageSizeShouldOverride(value);
                            builder.setListItem(listItemEditor.copy().item);
                            GeneratedMessageLite builtMessage = builder.build();
                            Model.PBStarterListOperation pbStarterListOperation = (Model.PBStarterListOperation) builtMessage;
                            UserDataManager userDataManager2 = UserDataManager.instance;
                            if (userDataManager2 != null) {
                                // Queued through ListOperations.enqueueStarterListOperation on the
                                // starter list manager of the freshly read
                                // UserDataManager.instance.
                                ListOperations.enqueueStarterListOperation(userDataManager2.starterListManager, pbStarterListOperation);
                                holder.value = updatedItem;
                                return result;
                            }
                            Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                        } else {
                            Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                        }
                        result = null;
                    }
                }
                return result;
            }

            // Kind 6: the starter list item form of kind 2, setting the item quantity override
            // flag.
            case 6: {
                BaseTable table = StarterListItemCache.table;
                ListItem listItem = (StarterListItemRecord) table.getById(listItemId);
                if (listItem != null) {
                    Model.ListItem proto = listItem.item;
                    // Same equal-value short-circuit as the list-item kinds; an unchanged flag
                    // returns Unit with no save.
                    if (proto.getItemQuantityShouldOverrideIngredientQuantity() != value) {
                        StarterListItemEditor editor = new StarterListItemEditor(proto);
                        editor.setItemQuantityShouldOverride(value);
                        ListItem updatedItem = editor.copy();
                        table.saveObject(updatedItem);
                        String listId = listItem.getListId();
                        Model.PBStarterListOperation.Builder builder = Model.PBStarterListOperation.newBuilder();
                        UserDataManager userDataManager = UserDataManager.instance;
                        if (userDataManager != null) {
                            StarterListSyncer starterListSyncer = userDataManager.starterListManager;
                            builder.setMetadata(starterListSyncer.createOperationMetadata("set-item-quantity-should-override-ingredient-quantity"));
                            builder.setListId(listId);
                            if (listItemId.length() > 0) {
                                builder.setListItemId(listItemId);
                            }
                            ListItemEditor listItemEditor = new ListItemEditor((Model.ListItem) null);
                            String identifier = updatedItem.getIdentifier();
                            Model.ListItem.Builder patchBuilder = listItemEditor.builder;
                            patchBuilder.setIdentifier(identifier);
                            patchBuilder.setListId(updatedItem.getListId());
                            listItemEditor.setItemQuantityShouldOverride(value);
                            builder.setListItem(listItemEditor.copy().item);
                            GeneratedMessageLite builtMessage = builder.build();
                            Model.PBStarterListOperation pbStarterListOperation = (Model.PBStarterListOperation) builtMessage;
                            UserDataManager userDataManager2 = UserDataManager.instance;
                            if (userDataManager2 != null) {
                                ListOperations.enqueueStarterListOperation(userDataManager2.starterListManager, pbStarterListOperation);
                                holder.value = updatedItem;
                                return result;
                            }
                            Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                        } else {
                            Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                        }
                        result = null;
                    }
                }
                return result;
            }

            // Kind 7: the starter list item form of kind 0, setting the price quantity override
            // flag.
            case 7: {
                BaseTable table = StarterListItemCache.table;
                ListItem listItem = (StarterListItemRecord) table.getById(listItemId);
                if (listItem != null) {
                    Model.ListItem proto = listItem.item;
                    if (proto.getPriceQuantityShouldOverrideItemQuantity() != value) {
                        StarterListItemEditor editor = new StarterListItemEditor(proto);
                        editor.setPriceQuantityShouldOverride(value);
                        ListItem updatedItem = editor.copy();
                        table.saveObject(updatedItem);
                        String listId = listItem.getListId();
                        Model.PBStarterListOperation.Builder builder = Model.PBStarterListOperation.newBuilder();
                        UserDataManager userDataManager = UserDataManager.instance;
                        if (userDataManager != null) {
                            StarterListSyncer starterListSyncer = userDataManager.starterListManager;
                            builder.setMetadata(starterListSyncer.createOperationMetadata("set-list-item-price-quantity-should-override-item-quantity"));
                            builder.setListId(listId);
                            if (listItemId.length() > 0) {
                                builder.setListItemId(listItemId);
                            }
                            ListItemEditor listItemEditor = new ListItemEditor((Model.ListItem) null);
                            String identifier = updatedItem.getIdentifier();
                            Model.ListItem.Builder patchBuilder = listItemEditor.builder;
                            patchBuilder.setIdentifier(identifier);
                            patchBuilder.setListId(updatedItem.getListId());
                            listItemEditor.setPriceQuantityShouldOverride(value);
                            builder.setListItem(listItemEditor.copy().item);
                            GeneratedMessageLite builtMessage = builder.build();
                            Model.PBStarterListOperation pbStarterListOperation = (Model.PBStarterListOperation) builtMessage;
                            UserDataManager userDataManager2 = UserDataManager.instance;
                            if (userDataManager2 != null) {
                                ListOperations.enqueueStarterListOperation(userDataManager2.starterListManager, pbStarterListOperation);
                                holder.value = updatedItem;
                                return result;
                            }
                            Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                        } else {
                            Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                        }
                        result = null;
                    }
                }
                return result;
            }

            // Any kind not matched above, including negative numbers and numbers past 7, lands
            // here and sets the item package size flag on a starter list item, the starter form of
            // kind 1.
            default: {
                BaseTable table = StarterListItemCache.table;
                ListItem listItem = (StarterListItemRecord) table.getById(listItemId);
                if (listItem != null) {
                    Model.ListItem proto = listItem.item;
                    if (proto.getItemPackageSizeShouldOverrideIngredientPackageSize() != value) {
                        StarterListItemEditor editor = new StarterListItemEditor(proto);
                        editor.setItemPackageSizeShouldOverride(value);
                        ListItem updatedItem = editor.copy();
                        table.saveObject(updatedItem);
                        String listId = listItem.getListId();
                        Model.PBStarterListOperation.Builder builder = Model.PBStarterListOperation.newBuilder();
                        UserDataManager userDataManager = UserDataManager.instance;
                        if (userDataManager != null) {
                            StarterListSyncer starterListSyncer = userDataManager.starterListManager;
                            builder.setMetadata(starterListSyncer.createOperationMetadata("set-item-package-size-should-override-ingredient-package-size"));
                            builder.setListId(listId);
                            if (listItemId.length() > 0) {
                                builder.setListItemId(listItemId);
                            }
                            ListItemEditor listItemEditor = new ListItemEditor((Model.ListItem) null);
                            String identifier = updatedItem.getIdentifier();
                            Model.ListItem.Builder patchBuilder = listItemEditor.builder;
                            patchBuilder.setIdentifier(identifier);
                            patchBuilder.setListId(updatedItem.getListId());
                            listItemEditor.setItemPackageSizeShouldOverride(value);
                            builder.setListItem(listItemEditor.copy().item);
                            GeneratedMessageLite builtMessage = builder.build();
                            Model.PBStarterListOperation pbStarterListOperation = (Model.PBStarterListOperation) builtMessage;
                            UserDataManager userDataManager2 = UserDataManager.instance;
                            if (userDataManager2 != null) {
                                ListOperations.enqueueStarterListOperation(userDataManager2.starterListManager, pbStarterListOperation);
                                holder.value = updatedItem;
                                return result;
                            }
                            Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                        } else {
                            Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                        }
                        // As in every branch, the starter item was already saved when this null
                        // result is returned.
                        result = null;
                    }
                }
                return result;
            }
        }
    }
}
