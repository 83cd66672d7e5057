/*
 * Runs one edit on a shopping list's category group as a Supplier task, chosen by kind. Each
 * branch first changes the local tables, then builds a list operation that carries the group's
 * data, fills its metadata through GroceryHelpers and appends it to the shopping-list manager's
 * logical-timestamp operations. Deleting also moves the list's default group and any store filters
 * that pointed at the deleted group onto a remaining group. Setting the default category and
 * renaming both save an edited copy of the group first. The final queue step needs a loaded
 * UserDataManager.
 */
package app.sync2;

import com.google.protobuf.GeneratedMessageLite;

import app.core.BaseTable;
import app.core.FilterSpec;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListRepository;
import app.core.StoreFilterStore;
import app.core.TagSearchHelper;

import app.inject.Supplier;

import app.grocery.ui.GroceryHelpers;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;

import app.util2.AppLog;

import pcov.proto.Model;

import sync.OperationTask;
import app.sync.ShoppingListManager;
import app.sync.UserDataManager;

public final class CategoryGroupOperation implements Supplier {
    // 0: delete the group, 1: set its default category, otherwise: rename it
    public final int kind;

    /**
     * Source of the data in every branch: it is edited into a copy for kinds other than 0, and
     * sent unchanged in the delete operation for kind 0.
     */
    public final ListCategoryGroup group;
    /**
     * For kind 0 this is the id of the group to remove, for kind 1 the new default category id,
     * otherwise the new name.
     */
    public final String argument;

    public CategoryGroupOperation(ListCategoryGroup group, String argument, int kind) {
        this.kind = kind;
        this.group = group;
        this.argument = argument;
    }

    /**
     * Returns Unit.INSTANCE when the work finished or was skipped, and null when no
     * UserDataManager was loaded at the queue step. Table changes made before that point stay in
     * place either way.
     */
    @Override
    public final Object call() {
        int kind = this.kind;
        String argument = this.argument;
        ListCategoryGroup group = this.group;
        switch (kind) {
            case 0: {
                Model.PBListCategoryGroup groupData = group.categoryGroup;
                groupData.getClass();
                String listId = group.getListId();
                ListCategoryGroupTable table = ListCategoryGroupTable.instance;
                table.getClass();
                // A list keeps at least one category group, so a delete is skipped when the list
                // has just one; nothing is changed or queued.
                if (ListCategoryGroupTable.cache.getItemsForList(listId).size() == 1) {
                    return Unit.INSTANCE;
                }
                table.removeById(argument);
                // If the removed group was the list's default, the default group is looked up
                // after the removal and stored as the list's new default category group id.
                String defaultId = ListRepository.INSTANCE.getDefaultCategoryGroupId(listId);
                if (defaultId.equals(argument)) {
                    defaultId = table.getDefaultGroup(listId).getIdentifier();
                    ListSettingsStore.setDefaultCategoryGroupId(defaultId, listId);
                }
                BaseTable filters = StoreFilterStore.INSTANCE;
                ArrayList allFilters = filters.queryObjects(null, null, false);
                Iterator iter = allFilters.iterator();
                while (true) {
                    if (!iter.hasNext()) {
                        break;
                    }
                    // Each store filter that points at the removed group is rebuilt to point at
                    // the default group id and saved by its own OperationTask transaction.
                    FilterSpec spec = (FilterSpec) iter.next();
                    String categoryId = spec.filter.getListCategoryGroupId();
                    categoryId.getClass();
                    if (categoryId.equals(argument)) {
                        GeneratedMessageLite msg = spec.filter;
                        GeneratedMessageLite.Builder msgBuilder;
                        if (msg == null) {
                            msgBuilder = Model.PBStoreFilter.newBuilder();
                            msgBuilder.getClass();
                        } else {
                            msgBuilder = msg.toBuilder();
                            if (msgBuilder == null) {
                                msgBuilder = Model.PBStoreFilter.newBuilder();
                                msgBuilder.getClass();
                            }
                        }
                        ((Model.PBStoreFilter.Builder) msgBuilder).setListCategoryGroupId(defaultId);
                        spec = new FilterSpec(((Model.PBStoreFilter.Builder) msgBuilder).build());
                        Object oldFilter = StoreFilterStore.INSTANCE.getById(spec.getIdentifier());
                        // The operation type depends on whether a filter with the rebuilt filter's
                        // identifier is already stored.
                        String filterType = oldFilter == null ? "new-store-filter" : "update-store-filter";
                        TagSearchHelper.runInTransaction(true, new OperationTask(19, spec, filterType));
                    }
                }
                Model.PBListOperation.Builder opBuilder = Model.PBListOperation.newBuilder();
                UserDataManager userDataManager = UserDataManager.instance;
                // Returning here leaves the group removed and the filters updated locally, but no
                // delete operation is queued.
                if (userDataManager == null) {
                    AppLog.warn("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                ShoppingListManager shoppingListManager = userDataManager.shoppingListManager;
                shoppingListManager.getClass();
                GroceryHelpers.setListOperationMetadata(shoppingListManager, "delete-category-group", Model.PBOperationMetadata.OperationClass.ListCategoryGroupOperation, opBuilder, listId);
                opBuilder.setUpdatedCategoryGroup(Model.PBListCategoryGroup.newBuilder(groupData).build());
                GeneratedMessageLite operation = opBuilder.build();
                operation.getClass();
                Model.PBListOperation listOp = (Model.PBListOperation) operation;
                UserDataManager currentManager = UserDataManager.instance;
                if (currentManager == null) {
                    AppLog.warn("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                ShoppingListManager currentListManager = currentManager.shoppingListManager;
                currentListManager.getClass();
                // Queuing follows the local save, so the operation carries the group data that was
                // just written.
                currentListManager.logicalTimestampOperations.addEntry(listOp);
                return Unit.INSTANCE;
            }
            case 1: {
                // Edits a builder copy of the group's protobuf; the ListCategoryGroup held in the
                // group field is not changed.
                GeneratedMessageLite msg = group.categoryGroup;
                Model.PBListCategoryGroup.Builder msgBuilder;
                if (msg == null) {
                    msgBuilder = Model.PBListCategoryGroup.newBuilder();
                    msgBuilder.getClass();
                } else {
                    msgBuilder = (Model.PBListCategoryGroup.Builder) msg.toBuilder();
                    if (msgBuilder == null) {
                        msgBuilder = Model.PBListCategoryGroup.newBuilder();
                        msgBuilder.getClass();
                    }
                }
                argument.getClass();
                msgBuilder.setDefaultCategoryId(argument);
                // The saved group is wrapped from the built message, and the operation is built
                // from that same saved data.
                GeneratedMessageLite updatedGroupMsg = ((Model.PBListCategoryGroup.Builder) msgBuilder.clone()).build();
                updatedGroupMsg.getClass();
                Model.PBListCategoryGroup opMsg = (Model.PBListCategoryGroup) updatedGroupMsg;
                ListCategoryGroup updatedGroup = new ListCategoryGroup(opMsg);
                ListCategoryGroupTable.instance.saveObject(updatedGroup);
                String listId = group.getListId();
                Model.PBListOperation.Builder opBuilder = Model.PBListOperation.newBuilder();
                UserDataManager userDataManager = UserDataManager.instance;
                if (userDataManager == null) {
                    AppLog.warn("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                ShoppingListManager shoppingListManager = userDataManager.shoppingListManager;
                shoppingListManager.getClass();
                GroceryHelpers.setListOperationMetadata(shoppingListManager, "set-default-category-id", Model.PBOperationMetadata.OperationClass.ListCategoryGroupOperation, opBuilder, listId);
                opBuilder.setUpdatedCategoryGroup(Model.PBListCategoryGroup.newBuilder(updatedGroup.categoryGroup).build());
                GeneratedMessageLite operation = opBuilder.build();
                operation.getClass();
                Model.PBListOperation listOp = (Model.PBListOperation) operation;
                // UserDataManager.instance is read again before queuing, and a missing manager at
                // this point returns null after the save has already happened.
                userDataManager = UserDataManager.instance;
                if (userDataManager == null) {
                    AppLog.warn("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                ShoppingListManager currentListManager = userDataManager.shoppingListManager;
                currentListManager.getClass();
                currentListManager.logicalTimestampOperations.addEntry(listOp);
                return Unit.INSTANCE;
            }
            default: {
                // Rename branch: the same save-then-queue steps as kind 1, but with the name set
                // and the type set-category-group-name.
                GeneratedMessageLite msg = group.categoryGroup;
                Model.PBListCategoryGroup.Builder msgBuilder;
                if (msg == null) {
                    msgBuilder = Model.PBListCategoryGroup.newBuilder();
                    msgBuilder.getClass();
                } else {
                    msgBuilder = (Model.PBListCategoryGroup.Builder) msg.toBuilder();
                    if (msgBuilder == null) {
                        msgBuilder = Model.PBListCategoryGroup.newBuilder();
                        msgBuilder.getClass();
                    }
                }
                argument.getClass();
                msgBuilder.setName(argument);
                GeneratedMessageLite updatedGroupMsg = ((Model.PBListCategoryGroup.Builder) msgBuilder.clone()).build();
                updatedGroupMsg.getClass();
                Model.PBListCategoryGroup opMsg = (Model.PBListCategoryGroup) updatedGroupMsg;
                ListCategoryGroup updatedGroup = new ListCategoryGroup(opMsg);
                ListCategoryGroupTable.instance.saveObject(updatedGroup);
                String listId = group.getListId();
                Model.PBListOperation.Builder opBuilder = Model.PBListOperation.newBuilder();
                UserDataManager userDataManager = UserDataManager.instance;
                if (userDataManager == null) {
                    AppLog.warn("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                ShoppingListManager shoppingListManager = userDataManager.shoppingListManager;
                shoppingListManager.getClass();
                GroceryHelpers.setListOperationMetadata(shoppingListManager, "set-category-group-name", Model.PBOperationMetadata.OperationClass.ListCategoryGroupOperation, opBuilder, listId);
                opBuilder.setUpdatedCategoryGroup(Model.PBListCategoryGroup.newBuilder(updatedGroup.categoryGroup).build());
                GeneratedMessageLite operation = opBuilder.build();
                operation.getClass();
                Model.PBListOperation listOp = (Model.PBListOperation) operation;
                userDataManager = UserDataManager.instance;
                if (userDataManager == null) {
                    AppLog.warn("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                ShoppingListManager currentListManager = userDataManager.shoppingListManager;
                currentListManager.getClass();
                currentListManager.logicalTimestampOperations.addEntry(listOp);
                return Unit.INSTANCE;
            }
        }
    }
}
