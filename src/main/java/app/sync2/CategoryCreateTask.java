/*
 * Persists a list category locally and then queues a matching list operation for sync, with the
 * handler id chosen by a mode number. The get method saves the wrapped category to
 * ListCategoryTable. It then builds a PBListOperation whose metadata comes from
 * GroceryHelpers.setListOperationMetadata and whose updated category is the saved one, and adds it
 * to the shopping list manager's operations queue. It returns Unit.INSTANCE once the operation is
 * queued, or null after logging an error when no UserDataManager is loaded.
 */
package app.sync2;

import app.core.BaseTable;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.inject.Supplier;
import app.grocery.ui.GroceryHelpers;
import logging.Logger2;
import app.sync.ShoppingListManager;
import app.sync.UserDataManager;

import kotlin.Unit;

import pcov.proto.Model;

public final class CategoryCreateTask implements Supplier {
    /**
     * Selects the handler id: 0 sends "create-category" and every other value sends
     * "migrate-list-category"; the two branches are otherwise identical.
     */
    public final int mode;
    public final ListCategoryWrapper categoryHolder;

    public CategoryCreateTask(ListCategoryWrapper listCategoryWrapper, int i) {
        this.mode = i;
        this.categoryHolder = listCategoryWrapper;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0: {
                BaseTable baseTable = ListCategoryTable.INSTANCE;
                ListCategoryWrapper obj = this.categoryHolder;
                // The local save happens before the manager check, so the category is stored even
                // when the method later returns null and nothing is queued.
                baseTable.saveObject(obj);
                Model.PBListCategory category = obj.category;
                String listIdentifier = category.getListId();
                // Throws NullPointerException on a null list id before any operation is built; the
                // id is passed into the operation metadata below.
                listIdentifier.getClass();
                Model.PBListOperation.Builder newListOperation = Model.PBListOperation.newBuilder();
                UserDataManager userDataManager = UserDataManager.instance;
                if (userDataManager != null) {
                    ShoppingListManager shoppingListManager = userDataManager.shoppingListManager;
                    shoppingListManager.getClass();
                    String handlerID = "create-category";
                    Model.PBOperationMetadata.OperationClass operationClass = Model.PBOperationMetadata.OperationClass.ListCategoryOperation;
                    // Fills the operation's metadata for this manager and list under the given
                    // handler id and operation class; the manager must already be loaded, which
                    // the null check above ensures.
                    GroceryHelpers.setListOperationMetadata(shoppingListManager, handlerID, operationClass, newListOperation, listIdentifier);
                    newListOperation.setUpdatedCategory(category);
                    Model.PBListOperation parsed = newListOperation.build();
                    parsed.getClass();
                    // UserDataManager.instance is read and null-checked again for the enqueue
                    // step; if it is null here, the operation was built but is discarded after
                    // logging.
                    UserDataManager userDataManager2 = UserDataManager.instance;
                    if (userDataManager2 != null) {
                        ShoppingListManager shoppingListManager2 = userDataManager2.shoppingListManager;
                        shoppingListManager2.getClass();
                        shoppingListManager2.operationsQueue.addEntry(parsed);
                        return Unit.INSTANCE;
                    }
                    Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                } else {
                    Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                }
                // Null marks the path where nothing was queued, distinct from Unit.INSTANCE on
                // success.
                return null;
            }
            default: {
                BaseTable baseTable2 = ListCategoryTable.INSTANCE;
                ListCategoryWrapper obj3 = this.categoryHolder;
                baseTable2.saveObject(obj3);
                Model.PBListCategory category2 = obj3.category;
                String listIdentifier2 = category2.getListId();
                listIdentifier2.getClass();
                Model.PBListOperation.Builder newListOperation2 = Model.PBListOperation.newBuilder();
                UserDataManager userDataManager3 = UserDataManager.instance;
                if (userDataManager3 != null) {
                    ShoppingListManager shoppingListManager3 = userDataManager3.shoppingListManager;
                    shoppingListManager3.getClass();
                    // Apart from this handler id, the steps match mode 0 exactly, including saving
                    // before the manager check and returning null when no manager is loaded.
                    String handlerID2 = "migrate-list-category";
                    Model.PBOperationMetadata.OperationClass operationClass2 = Model.PBOperationMetadata.OperationClass.ListCategoryOperation;
                    GroceryHelpers.setListOperationMetadata(shoppingListManager3, handlerID2, operationClass2, newListOperation2, listIdentifier2);
                    newListOperation2.setUpdatedCategory(category2);
                    Model.PBListOperation parsed2 = newListOperation2.build();
                    parsed2.getClass();
                    UserDataManager userDataManager4 = UserDataManager.instance;
                    if (userDataManager4 != null) {
                        ShoppingListManager shoppingListManager4 = userDataManager4.shoppingListManager;
                        shoppingListManager4.getClass();
                        shoppingListManager4.operationsQueue.addEntry(parsed2);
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
