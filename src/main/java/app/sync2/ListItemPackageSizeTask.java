/*
 * Changes either the package size or the price package size of one item, on a shopping list or a
 * starter list, and queues the matching sync operation. get() picks one of four paths by kind and
 * looks the item up by id. It does nothing when the item is missing or already has an equal size.
 * Otherwise it saves an edited copy locally, builds an operation whose item has only identifier,
 * list id and the new size set, enqueues it with the shopping or starter list manager, and stores
 * the saved item in target.
 */
package app.sync2;

import lazy.VoidResult;

import app.list.display.ListDisplayHelpers;

import app.inject.Supplier;

import app.grocery.ui.GroceryHelpers;

import runtime.ResultHolder;

import logging.Logger2;

import app.core.BaseTable;
import app.core.IngredientItemFactory;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.StarterListItemCache;
import app.core.StarterListItemEditor;
import app.core.StarterListItemRecord;

import pcov.proto.Model;

import app.sync.StarterListSyncer;
import app.sync.UserDataManager;

public final class ListItemPackageSizeTask implements Supplier {
    /**
     * Selects the path in get(). 0 edits a shopping list item's price package size and 1 its
     * package size. 2 edits a starter list item's package size, and any other value a starter list
     * item's price package size.
     */
    public final int kind;
    public final String listItemId;
    public final Model.PBItemPackageSize size;
    /**
     * Receives the saved item only when a size actually changed and the operation was enqueued;
     * otherwise its value is left as it was.
     */
    public final ResultHolder target;

    /**
     * kind is the last argument but is stored first; none of the arguments is checked here.
     */
    public ListItemPackageSizeTask(String str, Model.PBItemPackageSize pBItemPackageSize, ResultHolder resultHolder, int i) {
        this.kind = i;
        this.listItemId = str;
        this.size = pBItemPackageSize;
        this.target = resultHolder;
    }

    @Override
    public final Object get() {
        // Typed as BaseTable so one variable can hold either IngredientItemFactory or
        // StarterListItemCache, depending on kind.
        BaseTable ingredientItemFactory;
        Object obj = null;
        // Each case returns VoidResult when it finishes, including when the item is missing or
        // unchanged. It returns null only when no UserDataManager is loaded.
        switch (this.kind) {
            case 0:
                ingredientItemFactory = IngredientItemFactory.INSTANCE;
                String str = this.listItemId;
                ListItem listItem = (ListItem) ingredientItemFactory.getById(str);
                if (listItem != null) {
                    pcov.proto.Model.PBItemPackageSize pBItemPackageSize = this.size;
                    // Comparing before editing avoids a save and a sync operation that would
                    // change nothing.
                    if (!ListDisplayHelpers.isSamePackageSize(listItem.getPricePackageSize(), pBItemPackageSize)) {
                        ListItemEditor itemEditor = new ListItemEditor(listItem.item);
                        itemEditor.builder.setPricePackageSizePb(pBItemPackageSize);
                        // copy() yields the edited item; that same object is saved and later
                        // placed in target.
                        ListItem build = itemEditor.copy();
                        // The local save happens before the manager checks below, so a missing
                        // manager leaves the new size saved locally but not queued.
                        ingredientItemFactory.saveObject(build);
                        String listId = listItem.getListId();
                        Model.PBListOperation.Builder newBuilder = Model.PBListOperation.newBuilder();
                        UserDataManager userDataManager = UserDataManager.instance;
                        // UserDataManager.instance is read twice, once before building metadata
                        // and again before enqueueing. If either read finds null, a warning is
                        // logged and null is returned.
                        if (userDataManager != null) {
                            ListOperations.setListOperationMetadata(userDataManager.shoppingListManager, "set-list-item-price-package-size", null, newBuilder, listId);
                            newBuilder.setListItemId(str);
                            // The operation's item is not the saved item. It is built from an
                            // empty editor, with only identifier, list id and the new size set on
                            // it.
                            ListItemEditor editor = new ListItemEditor((Model.ListItem) null);
                            editor.builder.setIdentifier(build.getIdentifier());
                            editor.builder.setListId(build.getListId());
                            editor.builder.setPricePackageSizePb(pBItemPackageSize);
                            newBuilder.setListItem(editor.copy().item);
                            Model.PBListOperation op = (Model.PBListOperation) newBuilder.build();
                            op.getClass();
                            UserDataManager userDataManager2 = UserDataManager.instance;
                            if (userDataManager2 != null) {
                                GroceryHelpers.enqueueListOperation(userDataManager2.shoppingListManager, op);
                                this.target.value = build;
                            } else {
                                Logger2.warn("called currentSyncManager when no SyncManager is loaded");
                                return null;
                            }
                        } else {
                            Logger2.warn("called currentSyncManager when no SyncManager is loaded");
                            return null;
                        }
                    }
                }
                // Reached when the item is missing, when its size already equals the requested
                // one, or after the change was queued.
                obj = VoidResult.INSTANCE;
                break;
            // Same flow as case 0, but it reads and writes the plain package size and uses the
            // "set-list-item-package-size" operation name.
            case 1:
                ingredientItemFactory = IngredientItemFactory.INSTANCE;
                String str2 = this.listItemId;
                ListItem listItem2 = (ListItem) ingredientItemFactory.getById(str2);
                if (listItem2 != null) {
                    pcov.proto.Model.PBItemPackageSize pBItemPackageSize2 = this.size;
                    if (!ListDisplayHelpers.isSamePackageSize(listItem2.getPackageSize(), pBItemPackageSize2)) {
                        ListItemEditor itemEditor2 = new ListItemEditor(listItem2.item);
                        itemEditor2.builder.setPackageSizePb(pBItemPackageSize2);
                        ListItem build3 = itemEditor2.copy();
                        ingredientItemFactory.saveObject(build3);
                        String listId2 = listItem2.getListId();
                        Model.PBListOperation.Builder newBuilder2 = Model.PBListOperation.newBuilder();
                        UserDataManager userDataManager3 = UserDataManager.instance;
                        if (userDataManager3 != null) {
                            ListOperations.setListOperationMetadata(userDataManager3.shoppingListManager, "set-list-item-package-size", null, newBuilder2, listId2);
                            newBuilder2.setListItemId(str2);
                            ListItemEditor editor2 = new ListItemEditor((Model.ListItem) null);
                            editor2.builder.setIdentifier(build3.getIdentifier());
                            editor2.builder.setListId(build3.getListId());
                            editor2.builder.setPackageSizePb(pBItemPackageSize2);
                            newBuilder2.setListItem(editor2.copy().item);
                            Model.PBListOperation op2 = (Model.PBListOperation) newBuilder2.build();
                            op2.getClass();
                            UserDataManager userDataManager4 = UserDataManager.instance;
                            if (userDataManager4 != null) {
                                GroceryHelpers.enqueueListOperation(userDataManager4.shoppingListManager, op2);
                                this.target.value = build3;
                            } else {
                                Logger2.warn("called currentSyncManager when no SyncManager is loaded");
                                return null;
                            }
                        } else {
                            Logger2.warn("called currentSyncManager when no SyncManager is loaded");
                            return null;
                        }
                    }
                }
                obj = VoidResult.INSTANCE;
                break;
            // Starter list items come from StarterListItemCache and are edited with
            // StarterListItemEditor. The operation is a PBStarterListOperation, and its metadata
            // comes from the starter list manager.
            case 2:
                ingredientItemFactory = StarterListItemCache.INSTANCE;
                String str3 = this.listItemId;
                ListItem listItem3 = (StarterListItemRecord) ingredientItemFactory.getById(str3);
                if (listItem3 != null) {
                    pcov.proto.Model.PBItemPackageSize pBItemPackageSize3 = this.size;
                    if (!ListDisplayHelpers.isSamePackageSize(listItem3.getPackageSize(), pBItemPackageSize3)) {
                        StarterListItemEditor starterEditor = new StarterListItemEditor(listItem3.item);
                        starterEditor.builder.setPackageSizePb(pBItemPackageSize3);
                        ListItem build5 = starterEditor.copy();
                        ingredientItemFactory.saveObject(build5);
                        String listId3 = listItem3.getListId();
                        // The list id read from the item before the edit addresses the starter
                        // list in the operation.
                        Model.PBStarterListOperation.Builder newBuilder3 = Model.PBStarterListOperation.newBuilder();
                        UserDataManager userDataManager5 = UserDataManager.instance;
                        if (userDataManager5 != null) {
                            StarterListSyncer starterListSyncer = userDataManager5.starterListManager;
                            starterListSyncer.getClass();
                            // Unlike the shopping list cases, metadata comes from
                            // StarterListSyncer.createOperationMetadata, and the list id is set
                            // directly on the builder.
                            newBuilder3.setMetadata(starterListSyncer.createOperationMetadata("set-list-item-package-size"));
                            newBuilder3.setListId(listId3);
                            // The list item id is written only when non-empty, so an empty id
                            // leaves that field at its default.
                            if (str3.length() > 0) {
                                newBuilder3.setListItemId(str3);
                            }
                            // The item that goes into the operation is still built with
                            // ListItemEditor, as in the shopping list cases, with only identifier,
                            // list id and package size set.
                            ListItemEditor editor3 = new ListItemEditor((Model.ListItem) null);
                            editor3.builder.setIdentifier(build5.getIdentifier());
                            editor3.builder.setListId(build5.getListId());
                            editor3.builder.setPackageSizePb(pBItemPackageSize3);
                            newBuilder3.setListItem(editor3.copy().item);
                            Model.PBStarterListOperation op3 = (Model.PBStarterListOperation) newBuilder3.build();
                            op3.getClass();
                            UserDataManager userDataManager6 = UserDataManager.instance;
                            if (userDataManager6 != null) {
                                // Starter operations go through
                                // ListOperations.enqueueStarterListOperation rather than
                                // GroceryHelpers.enqueueListOperation.
                                ListOperations.enqueueStarterListOperation(userDataManager6.starterListManager, op3);
                                this.target.value = build5;
                            } else {
                                Logger2.warn("called currentSyncManager when no SyncManager is loaded");
                                return null;
                            }
                        } else {
                            Logger2.warn("called currentSyncManager when no SyncManager is loaded");
                            return null;
                        }
                    }
                }
                obj = VoidResult.INSTANCE;
                break;
            // Catch-all path: any kind other than 0, 1 or 2, such as 3 or -1, edits a starter list
            // item's price package size.
            default:
                ingredientItemFactory = StarterListItemCache.INSTANCE;
                String str4 = this.listItemId;
                ListItem listItem4 = (StarterListItemRecord) ingredientItemFactory.getById(str4);
                if (listItem4 != null) {
                    pcov.proto.Model.PBItemPackageSize pBItemPackageSize4 = this.size;
                    // This branch compares the price package size, whereas case 2 compares the
                    // plain package size.
                    if (!ListDisplayHelpers.isSamePackageSize(listItem4.getPricePackageSize(), pBItemPackageSize4)) {
                        StarterListItemEditor starterEditor2 = new StarterListItemEditor(listItem4.item);
                        starterEditor2.builder.setPricePackageSizePb(pBItemPackageSize4);
                        ListItem build7 = starterEditor2.copy();
                        ingredientItemFactory.saveObject(build7);
                        String listId4 = listItem4.getListId();
                        Model.PBStarterListOperation.Builder newBuilder4 = Model.PBStarterListOperation.newBuilder();
                        UserDataManager userDataManager7 = UserDataManager.instance;
                        if (userDataManager7 != null) {
                            StarterListSyncer starterListSyncer2 = userDataManager7.starterListManager;
                            starterListSyncer2.getClass();
                            // Uses the same operation name as case 0,
                            // "set-list-item-price-package-size", but sends it through the starter
                            // list manager.
                            newBuilder4.setMetadata(starterListSyncer2.createOperationMetadata("set-list-item-price-package-size"));
                            newBuilder4.setListId(listId4);
                            if (str4.length() > 0) {
                                newBuilder4.setListItemId(str4);
                            }
                            ListItemEditor editor4 = new ListItemEditor((Model.ListItem) null);
                            editor4.builder.setIdentifier(build7.getIdentifier());
                            editor4.builder.setListId(build7.getListId());
                            editor4.builder.setPricePackageSizePb(pBItemPackageSize4);
                            newBuilder4.setListItem(editor4.copy().item);
                            Model.PBStarterListOperation op4 = (Model.PBStarterListOperation) newBuilder4.build();
                            op4.getClass();
                            UserDataManager userDataManager8 = UserDataManager.instance;
                            if (userDataManager8 != null) {
                                ListOperations.enqueueStarterListOperation(userDataManager8.starterListManager, op4);
                                this.target.value = build7;
                            } else {
                                Logger2.warn("called currentSyncManager when no SyncManager is loaded");
                                return null;
                            }
                        } else {
                            Logger2.warn("called currentSyncManager when no SyncManager is loaded");
                            return null;
                        }
                    }
                }
                obj = VoidResult.INSTANCE;
                break;
        }
        // Every path that breaks out of the switch has set obj to VoidResult.
        return obj;
    }
}
