/*
 * Renames a list category or changes its icon, saves the changed copy locally and queues a list
 * operation carrying it for sync. The get method rebuilds the category from the wrapper's current
 * proto with one field replaced by the stored string, wraps the result in a new
 * ListCategoryWrapper and saves that to ListCategoryTable. It then builds a PBListOperation with
 * shared list-operation metadata and the new category, and adds it to the shopping list manager's
 * operations queue. It returns Unit.INSTANCE when queued and null, after logging, when no
 * UserDataManager is loaded.
 */
package app.sync2;

import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.inject.Supplier;
import app.grocery.ui.GroceryHelpers;
import logging.Logger2;
import app.sync.ShoppingListManager;
import app.sync.UserDataManager;

import kotlin.Unit;

import pcov.proto.Model;

public final class CategoryEditTask implements Supplier {
    /**
     * 0 writes value as the category name under handler "set-category-name"; any other number
     * writes it as the icon under "set-category-icon".
     */
    public final int mode;
    public final ListCategoryWrapper categoryHolder;
    /**
     * The new name or icon string, applied as given with no trimming or validation here.
     */
    public final String value;

    public CategoryEditTask(ListCategoryWrapper listCategoryWrapper, String str, int i) {
        this.mode = i;
        this.categoryHolder = listCategoryWrapper;
        this.value = str;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0: {
                Model.PBListCategory pBListCategory = this.categoryHolder.category;
                // toBuilder copies every existing field, so only the name changes; a null category
                // falls back to an empty builder.
                Model.PBListCategory.Builder builder = pBListCategory != null ? pBListCategory.toBuilder() : null;
                if (builder == null) {
                    builder = Model.PBListCategory.newBuilder();
                    builder.getClass();
                }
                builder.setName(this.value);
                Object obj = ListCategoryWrapper.nonWordPattern;
                // Building from a clone leaves the builder itself untouched; the built proto
                // becomes the category of a fresh wrapper rather than changing categoryHolder.
                Model.PBListCategory build = ((Model.PBListCategory.Builder) builder.clone()).build();
                build.getClass();
                ListCategoryWrapper listCategoryWrapper = new ListCategoryWrapper(build);
                // The updated copy is saved before the manager check, so the local table holds the
                // new name even when nothing is queued.
                ListCategoryTable.INSTANCE.saveObject(listCategoryWrapper);
                // The list id is read from the original category, not the rebuilt one; since only
                // the name changed, both carry the same id.
                String listIdentifier = pBListCategory.getListId();
                listIdentifier.getClass();
                Model.PBListOperation.Builder newListOperation = Model.PBListOperation.newBuilder();
                UserDataManager userDataManager = UserDataManager.instance;
                if (userDataManager != null) {
                    ShoppingListManager shoppingListManager = userDataManager.shoppingListManager;
                    shoppingListManager.getClass();
                    String handlerID = "set-category-name";
                    Model.PBOperationMetadata.OperationClass operationClass = Model.PBOperationMetadata.OperationClass.ListCategoryOperation;
                    GroceryHelpers.setListOperationMetadata(shoppingListManager, handlerID, operationClass, newListOperation, listIdentifier);
                    Model.PBListCategory pBListCategory2 = listCategoryWrapper.category;
                    // The operation carries the full updated category, not just the renamed field.
                    newListOperation.setUpdatedCategory(pBListCategory2);
                    Model.PBListOperation parsed = newListOperation.build();
                    parsed.getClass();
                    // The manager is looked up and checked a second time for the enqueue; a null
                    // here drops the built operation after logging.
                    UserDataManager userDataManager2 = UserDataManager.instance;
                    if (userDataManager2 != null) {
                        ShoppingListManager s = userDataManager2.shoppingListManager;
                        s.getClass();
                        s.operationsQueue.addEntry(parsed);
                        return Unit.INSTANCE;
                    }
                    Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                } else {
                    Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                }
                return null;
            }
            default: {
                Model.PBListCategory pBListCategory3 = this.categoryHolder.category;
                Model.PBListCategory.Builder builder2 = pBListCategory3 != null ? pBListCategory3.toBuilder() : null;
                if (builder2 == null) {
                    builder2 = Model.PBListCategory.newBuilder();
                    builder2.getClass();
                }
                // Same flow as the name branch, with the icon field replaced instead; for example,
                // a value of "apple" becomes the category's icon string and travels in a
                // "set-category-icon" operation.
                builder2.setIcon(this.value);
                Object obj2 = ListCategoryWrapper.nonWordPattern;
                Model.PBListCategory build3 = ((Model.PBListCategory.Builder) builder2.clone()).build();
                build3.getClass();
                ListCategoryWrapper listCategoryWrapper2 = new ListCategoryWrapper(build3);
                ListCategoryTable.INSTANCE.saveObject(listCategoryWrapper2);
                String listIdentifier2 = pBListCategory3.getListId();
                listIdentifier2.getClass();
                Model.PBListOperation.Builder newListOperation2 = Model.PBListOperation.newBuilder();
                UserDataManager userDataManager3 = UserDataManager.instance;
                if (userDataManager3 != null) {
                    ShoppingListManager shoppingListManager2 = userDataManager3.shoppingListManager;
                    shoppingListManager2.getClass();
                    String handlerID2 = "set-category-icon";
                    Model.PBOperationMetadata.OperationClass operationClass2 = Model.PBOperationMetadata.OperationClass.ListCategoryOperation;
                    GroceryHelpers.setListOperationMetadata(shoppingListManager2, handlerID2, operationClass2, newListOperation2, listIdentifier2);
                    Model.PBListCategory pBListCategory4 = listCategoryWrapper2.category;
                    newListOperation2.setUpdatedCategory(pBListCategory4);
                    Model.PBListOperation parsed2 = newListOperation2.build();
                    parsed2.getClass();
                    UserDataManager userDataManager4 = UserDataManager.instance;
                    if (userDataManager4 != null) {
                        ShoppingListManager s2 = userDataManager4.shoppingListManager;
                        s2.getClass();
                        s2.operationsQueue.addEntry(parsed2);
                        return Unit.INSTANCE;
                    }
                    Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                } else {
                    Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                }
                return null;
            }
        }
    }
}
