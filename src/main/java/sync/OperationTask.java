/*
 * Carries one deferred sync step, chosen by an integer kind, and runs it when get() is called; the
 * two untyped arguments are cast to whatever that kind needs. Most kinds follow one pattern: load
 * a record from a local table, rebuild its protobuf with one field changed, save the rebuilt
 * wrapper locally, then build an operation message holding just that change and hand it to the
 * matching queue for lists, folders, calendar or recipes. Some kinds fan out further work by
 * wrapping other tasks, including new instances of this class, in
 * TagSearchHelper.runInTransaction. get() returns Unit.INSTANCE on most paths and null where a
 * shopping-list operation cannot be queued because no UserDataManager is loaded.
 */
package sync;

import account.CurrentUser;
import app.sync.UserDataManager;
import app.sync.SyncState;
import app.sync.SyncEntity;
import app.sync.StarterListSyncer;
import app.sync.ShoppingListManager;
import com.google.protobuf.GeneratedMessageLite;

import collections.CollectionUtils;
import collections.ListUtils;

import app.inject.Supplier;
import app.util2.UuidStrings;

import app.grocery.ui.GroceryHelpers;

import runtime.ResultHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;

import app.ui.lists.SyncOperationTask;

import logging.Logger2;

import app.mealplan.IdTask;

import app.core.Accounts;
import app.core.BaseItem;
import app.core.BaseSettingsEditor;
import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.CalendarEventBuilder;
import app.core.FilterSpec;
import app.core.GroceryStoreRecord;
import app.core.GroceryStoreStore;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.ListSettingsEditor;
import app.core.MealPlanEventTable;
import app.core.MealPlanTemplate;
import app.core.MealPlanTemplateGroupEntry;
import app.core.MealPlanTemplateGroups;
import app.core.MealPlanTemplatesSyncable;
import app.core.PreferenceStore;
import app.core.Recipe;
import app.core.RecipeCollectionModel;
import app.core.RecipeCollectionStore;
import app.core.RecipeStore;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.StarterListItemCache;
import app.core.StarterListItemEditor;
import app.core.StarterListItemRecord;
import app.core.StarterListsTable;
import app.core.StarterList;
import app.core.StoreFilterStore;
import app.core.TagSearchHelper;
import app.core.UserDefaults;

import app.sync2.CalendarEventOrdering;
import app.sync2.ListFolderOperations;
import app.sync2.ListSettingsRepository;
import app.sync2.ListSettingsStore;
import app.sync2.RecipeOperations;
import app.sync2.RecipeOperations2;
import app.sync2.ShoppingListActions;
import app.sync2.ShoppingListArchiver;

import pcov.proto.Model;

import app.search.ErrorReporter;

import util.Lists;

// Runs one of several deferred sync operations, selected by kind.
public final class OperationTask implements Supplier {
    /**
     * Selects the branch in get(): 0 through 19 each have their own case, and every other value,
     * negative ones included, runs the default branch, which handles grocery store records.
     */
    public final int kind;
    /**
     * First argument for the selected kind; its runtime type differs per kind, for example a
     * response message for kind 0 or an id string for kinds 3 and 4. It is cast without a check,
     * so a mismatched value throws ClassCastException inside get().
     */
    public final Object first;
    /**
     * Second argument for the selected kind, cast the same way. For kind 11 it is an output list
     * that get() appends to, and for kind 19 and the default branch it is the operation name
     * written into the metadata.
     */
    public final Object second;

    /**
     * Only stores the three values; nothing runs until get() is called, so the arguments are used
     * as they stand at that point.
     */
    public OperationTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Runs the branch for kind and returns its result: Unit.INSTANCE normally, or null when a
     * list-operation branch finds no UserDataManager. Branches that end in break leave the switch
     * and reach the final return of Unit.INSTANCE.
     */
    @Override
    public final Object get() {
        int selectedKind = kind;
        // Seed for new sort indexes in kind 19 and the default branch: with no existing entry the
        // computed index is this value plus one, so the first filter or store on a list gets 0.
        int missingSortIndex = -1;
        // Shared counter starting at 0. Kinds 2 and 11 use it as a loop position, and kind 18 uses
        // it as the manual sort index for an item added to an empty list. Only one branch runs per
        // call, so it is 0 whenever a branch begins.
        int index = 0;
        // Set only in kind 7, to the list item taken out of the event, so that it can be sent as
        // the original item in the removal operation.
        Model.PBCalendarEventListItem removedItem = null;
        // Return value for the list-operation branches; it stays null unless the operation is
        // actually queued, which is how those branches report a missing UserDataManager.
        Object result = null;
        switch (selectedKind) {
            case 0:
                {
                    // Kind 0 applies a starter-lists response: first is the response, second the
                    // syncer whose state is marked Loaded once all three batches are applied.
                    Model.StarterListsResponseV2 response = (Model.StarterListsResponseV2) first;
                    SyncEntity syncer = (StarterListSyncer) second;
                    Model.StarterListBatchResponse userListsResponse = response.getUserListsResponse();
                    // Each batch is applied with the type number of its own list type, so user,
                    // recent-item and favorite-item lists are stored under separate types; all
                    // three are applied before the state change below.
                    StarterListSyncer.applyBatchResponse(userListsResponse, Model.StarterList.Type.UserType.getNumber());
                    Model.StarterListBatchResponse recentItemListsResponse = response.getRecentItemListsResponse();
                    StarterListSyncer.applyBatchResponse(recentItemListsResponse, Model.StarterList.Type.RecentItemsType.getNumber());
                    Model.StarterListBatchResponse favoriteItemListsResponse = response.getFavoriteItemListsResponse();
                    StarterListSyncer.applyBatchResponse(favoriteItemListsResponse, Model.StarterList.Type.FavoriteItemsType.getNumber());
                    // Locks on the state object current at entry and reads it again inside;
                    // setState runs only when the state is not already Loaded, so a repeated
                    // response does not set it twice. The break leaves both the lock and the
                    // switch.
                    synchronized (syncer.state) {
                        SyncState state = syncer.state;
                        SyncState loaded = SyncState.Loaded;
                        if (state != loaded) {
                            syncer.setState(loaded);
                        }
                        break;
                    }
                }
            case 1:
                {
                    // Kind 1 creates a category group: first is the group, second its categories.
                    // Both are saved locally before the create-category-group operation is built,
                    // so the saves stand even when no operation can be queued.
                    ListCategoryGroup group = (ListCategoryGroup) first;
                    List categories = (List) second;
                    ListCategoryGroupTable.instance.saveObject(group);
                    ListCategoryTable.INSTANCE.saveObjects(categories);
                    // Starts from the group's own proto and appends every category proto, so the
                    // queued operation carries the group together with all of its categories in
                    // list order.
                    Model.PBListCategoryGroup.Builder builder = group.categoryGroup.toBuilder();
                    int capacity = CollectionUtils.collectionSizeOrDefault(categories, 10);
                    ArrayList categoryProtos = new ArrayList<>(capacity);
                    Iterator iterator = categories.iterator();
                    while (iterator.hasNext()) {
                        categoryProtos.add(((ListCategoryWrapper) iterator.next()).proto);
                    }
                    builder.addAllCategories(categoryProtos);
                    // The list id comes from the group and goes into the metadata, tying the
                    // operation to that shopping list.
                    String listId = group.getListId();
                    Model.PBListOperation.Builder operationBuilder = Model.PBListOperation.newBuilder();
                    // When no UserDataManager is loaded the error is logged, no operation is
                    // queued and null is returned.
                    UserDataManager manager = UserDataManager.instance;
                    if (manager != null) {
                        ShoppingListManager listManager = manager.shoppingListManager;
                        // Fills the metadata on operationBuilder with the operation name, the
                        // ListCategoryGroupOperation class and listId; it has to run before
                        // build() so the built message contains it.
                        GroceryHelpers.setListOperationMetadata(listManager, "create-category-group",
                                Model.PBOperationMetadata.OperationClass.ListCategoryGroupOperation, operationBuilder, listId);
                        operationBuilder.setUpdatedCategoryGroup(builder.build());
                        GeneratedMessageLite built = operationBuilder.build();
                        Model.PBListOperation operation = (Model.PBListOperation) built;
                        // The singleton is read a second time before the operation is added; if it
                        // is null at this point the built operation is dropped and null is
                        // returned.
                        UserDataManager currentManager = UserDataManager.instance;
                        if (currentManager != null) {
                            ShoppingListManager currentListManager = currentManager.shoppingListManager;
                            // The operation joins the manager's logicalTimestampOperations, and
                            // only after that is the result set to Unit.INSTANCE.
                            currentListManager.logicalTimestampOperations.addEntry(operation);
                            result = Unit.INSTANCE;
                        } else {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                        }
                    } else {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    }
                    return result;
                }
            case 2:
                {
                    // Kind 2 follows the same flow as kind 1 under the name
                    // migrate-list-category-group; first is a ResultHolder whose value is the
                    // group, second an ArrayList of categories.
                    ResultHolder holder = (ResultHolder) first;
                    ArrayList categories = (ArrayList) second;
                    ListCategoryGroupTable.instance.saveObject((BaseItem) holder.value);
                    ListCategoryTable.INSTANCE.saveObjects(categories);
                    // The builder starts from the group's current fields and the categories are
                    // appended to it, so the group message held by the holder is not altered.
                    Model.PBListCategoryGroup.Builder builder = Model.PBListCategoryGroup.newBuilder(((ListCategoryGroup) holder.value).categoryGroup);
                    int capacity = CollectionUtils.collectionSizeOrDefault(categories, 10);
                    ArrayList categoryProtos = new ArrayList<>(capacity);
                    // Walks the ArrayList by position with the shared index counter, which starts
                    // at 0.
                    int size = categories.size();
                    while (index < size) {
                        Object element = categories.get(index);
                        index++;
                        categoryProtos.add(((ListCategoryWrapper) element).proto);
                    }
                    builder.addAllCategories(categoryProtos);
                    String listId = ((ListCategoryGroup) holder.value).getListId();
                    Model.PBListOperation.Builder operationBuilder = Model.PBListOperation.newBuilder();
                    UserDataManager manager = UserDataManager.instance;
                    if (manager != null) {
                        ShoppingListManager listManager = manager.shoppingListManager;
                        GroceryHelpers.setListOperationMetadata(listManager, "migrate-list-category-group",
                                Model.PBOperationMetadata.OperationClass.ListCategoryGroupOperation, operationBuilder, listId);
                        operationBuilder.setUpdatedCategoryGroup(builder.build());
                        GeneratedMessageLite built = operationBuilder.build();
                        Model.PBListOperation operation = (Model.PBListOperation) built;
                        UserDataManager currentManager = UserDataManager.instance;
                        if (currentManager != null) {
                            ShoppingListManager currentListManager = currentManager.shoppingListManager;
                            currentListManager.logicalTimestampOperations.addEntry(operation);
                            result = Unit.INSTANCE;
                        } else {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                        }
                    } else {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    }
                    return result;
                }
            case 3:
                {
                    // Kind 3 sets the lists sort order of a folder: first is the folder id, second
                    // the new SortOrder. An unknown id does nothing and still returns
                    // Unit.INSTANCE.
                    String folderId = (String) first;
                    Model.PBListFolderSettings.SortOrder order = (Model.PBListFolderSettings.SortOrder) second;
                    BaseTable folders = ListFolderRegistry.INSTANCE;
                    ListFolder folder = (ListFolder) folders.getById(folderId);
                    if (folder != null) {
                        GeneratedMessageLite proto = folder.folder;
                        Model.PBListFolder.Builder builder;
                        // Falls back to an empty builder when the stored folder holds no proto, so
                        // the update still produces a folder message.
                        if (proto == null || (builder = (Model.PBListFolder.Builder) proto.toBuilder()) == null) {
                            builder = Model.PBListFolder.newBuilder();
                        }
                        Model.PBListFolderSettings folderSettings = builder.getFolderSettings();
                        // Copies the existing settings so only the lists sort order changes and
                        // every other settings field keeps its value.
                        Model.PBListFolderSettings.Builder settingsBuilder = Model.PBListFolderSettings.newBuilder(folderSettings);
                        settingsBuilder.setListsSortOrder(order.getNumber());
                        // Writes the settings back into builder; builder keeps them after the
                        // clone below and is read again for the reduced message.
                        builder.setFolderSettings(settingsBuilder.build());
                        Object companion = ListFolder.Companion;
                        // Builds from a clone, which leaves builder itself usable for the
                        // getFolderSettings call further down.
                        GeneratedMessageLite built = ((Model.PBListFolder.Builder) builder.clone()).build();
                        Model.PBListFolder updatedFolder = (Model.PBListFolder) built;
                        // Saves the full updated folder locally first; the operation below carries
                        // only the identifier and settings.
                        folders.saveObject(new ListFolder(updatedFolder));
                        // The reduced folder holds just the identifier and the complete updated
                        // settings, without the name or other fields, so the operation describes
                        // only this change.
                        Model.PBListFolder.Builder reducedFolder = Model.PBListFolder.newBuilder();
                        reducedFolder.setIdentifier(folderId);
                        Model.PBListFolderSettings updatedSettings = builder.getFolderSettings();
                        reducedFolder.setFolderSettings(updatedSettings);
                        // Creates the folder operation named set-lists-sort-order, attaches the
                        // reduced folder and dispatches it.
                        Model.PBListFolderOperation.Builder operationBuilder = ListFolderOperations.newFolderOperation("set-lists-sort-order");
                        operationBuilder.setListFolder(reducedFolder.build());
                        GeneratedMessageLite operation = operationBuilder.build();
                        ListFolderOperations.dispatchFolderOperation((Model.PBListFolderOperation) operation);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    // Kind 4 repeats the steps of kind 3, but changes the folder sort position and
                    // names the operation set-folder-sort-position.
                    String folderId = (String) first;
                    Model.PBListFolderSettings.FolderSortPosition position = (Model.PBListFolderSettings.FolderSortPosition) second;
                    BaseTable folders = ListFolderRegistry.INSTANCE;
                    ListFolder folder = (ListFolder) folders.getById(folderId);
                    if (folder != null) {
                        GeneratedMessageLite proto = folder.folder;
                        Model.PBListFolder.Builder builder;
                        if (proto == null || (builder = (Model.PBListFolder.Builder) proto.toBuilder()) == null) {
                            builder = Model.PBListFolder.newBuilder();
                        }
                        Model.PBListFolderSettings folderSettings = builder.getFolderSettings();
                        Model.PBListFolderSettings.Builder settingsBuilder = Model.PBListFolderSettings.newBuilder(folderSettings);
                        // Only the folder sort position changes; the copied settings keep every
                        // other field, including a lists sort order set by kind 3.
                        settingsBuilder.setFolderSortPosition(position.getNumber());
                        builder.setFolderSettings(settingsBuilder.build());
                        Object companion = ListFolder.Companion;
                        GeneratedMessageLite built = ((Model.PBListFolder.Builder) builder.clone()).build();
                        Model.PBListFolder updatedFolder = (Model.PBListFolder) built;
                        // The local save comes before the operation, as in kind 3.
                        folders.saveObject(new ListFolder(updatedFolder));
                        Model.PBListFolder.Builder reducedFolder = Model.PBListFolder.newBuilder();
                        reducedFolder.setIdentifier(folderId);
                        Model.PBListFolderSettings updatedSettings = builder.getFolderSettings();
                        reducedFolder.setFolderSettings(updatedSettings);
                        Model.PBListFolderOperation.Builder operationBuilder = ListFolderOperations.newFolderOperation("set-folder-sort-position");
                        operationBuilder.setListFolder(reducedFolder.build());
                        GeneratedMessageLite operation = operationBuilder.build();
                        ListFolderOperations.dispatchFolderOperation((Model.PBListFolderOperation) operation);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    // Kind 5 restores a folder archive under the folder whose id is second. Each
                    // entry is either a list archive or a nested folder archive; an entry with
                    // neither is skipped.
                    Model.PBListFolderArchive archive = (Model.PBListFolderArchive) first;
                    String parentId = (String) second;
                    for (Object element : archive.getItemsList()) {
                        Model.PBListFolderItemArchive itemArchive = (Model.PBListFolderItemArchive) element;
                        // A list archive is saved directly under parentId and the loop moves on to
                        // the next entry.
                        if (itemArchive.hasListArchive()) {
                            Model.PBShoppingListArchive listArchive = itemArchive.getListArchive();
                            ShoppingListArchiver.saveArchive(listArchive, parentId);
                            continue;
                        }
                        if (itemArchive.hasFolderArchive()) {
                            // A nested folder gets a new folder record built from its archive,
                            // linked to the parent when the parent exists, and its own entries are
                            // then restored by a new task of this same kind.
                            Model.PBListFolderArchive folderArchive = itemArchive.getFolderArchive();
                            BaseTable folders = ListFolderRegistry.INSTANCE;
                            // The builder starts empty with a new identifier, so the restored
                            // folder is distinct from its parent. The name and settings come from
                            // the archive.
                            Model.PBListFolder.Builder builder = Model.PBListFolder.newBuilder();
                            // A random UUID written without hyphens becomes the new identifier, so
                            // restoring the same archive twice yields two separate folders.
                            builder.setIdentifier(UuidStrings.toUnhyphenatedString(UUID.randomUUID()));
                            String name = folderArchive.getName();
                            builder.setName(name);
                            Model.PBListFolderSettings folderSettings = folderArchive.getFolderSettings();
                            builder.setFolderSettings(folderSettings);
                            Object companion = ListFolder.Companion;
                            GeneratedMessageLite built = ((Model.PBListFolder.Builder) builder.clone()).build();
                            Model.PBListFolder restoredProto = (Model.PBListFolder) built;
                            ListFolder restoredFolder = new ListFolder(restoredProto);
                            // The parent link runs only when the parent folder exists locally; the
                            // nested entries are restored below either way.
                            ListFolder parentFolder = (ListFolder) folders.getById(parentId);
                            if (parentFolder != null) {
                                int stable = BaseTable.transactionDepth;
                                // Runs SyncOperationTask with the parent id, the parent folder,
                                // the restored folder and kind 14 inside a transaction.
                                TagSearchHelper.runInTransaction(true, new SyncOperationTask(parentId, parentFolder, restoredFolder, 14));
                            }
                            // builder still holds the UUID set above, so the nested task puts its
                            // entries under the new folder rather than under parentId.
                            String identifier = builder.getIdentifier();
                            int stable = BaseTable.transactionDepth;
                            // A new kind-5 task for the nested archive runs in its own
                            // transaction, so each level of nesting adds one more level of these
                            // calls.
                            TagSearchHelper.runInTransaction(true, new OperationTask(5, folderArchive, identifier));
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    // Kind 6 reorders the list items of a calendar event: first identifies the
                    // event, second holds the item ids in their new order. An unknown event does
                    // nothing.
                    Model.PBCalendarEventDescriptor descriptor = (Model.PBCalendarEventDescriptor) first;
                    ArrayList itemIds = (ArrayList) second;
                    CalendarEvent event = MealPlanEventTable.getEventForDescriptor(descriptor);
                    if (event != null) {
                        CalendarEventBuilder eventBuilder = CalendarEventOrdering.wrapEvent(event);
                        // Reorders inside the wrapper's builder; the event built from it then gets
                        // a sort index assigned before it goes into the operation.
                        eventBuilder.reorderListItems(itemIds);
                        Model.PBCalendarEvent updatedEvent = CalendarEventOrdering.assignSortIndex(eventBuilder.buildEvent()).event;
                        Model.PBCalendarOperation.Builder builder = CalendarEventOrdering.newCalendarOperation("set-ordered-event-list-item-ids");
                        // The operation carries both the ordered id list and the full updated
                        // event, with the event type copied from that event.
                        builder.addAllOrderedEventListItemIds(itemIds);
                        builder.setUpdatedEvent(updatedEvent);
                        builder.setEventType(updatedEvent.getEventType());
                        GeneratedMessageLite operation = builder.build();
                        CalendarEventOrdering.enqueueCalendarOperation((Model.PBCalendarOperation) operation);
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    // Kind 7 removes one list item from a calendar event: first identifies the
                    // event, second is the item id.
                    Model.PBCalendarEventDescriptor descriptor = (Model.PBCalendarEventDescriptor) first;
                    String itemId = (String) second;
                    CalendarEvent event = MealPlanEventTable.getEventForDescriptor(descriptor);
                    if (event != null) {
                        CalendarEventBuilder eventBuilder = CalendarEventOrdering.wrapEvent(event);
                        Model.PBCalendarEvent.Builder protoBuilder = eventBuilder.builder;
                        List<Model.PBCalendarEventListItem> eventListItemsList = protoBuilder.getEventListItemsList();
                        // indexOfListItem returns -1 when the id is absent; then nothing is
                        // removed, result stays null and no operation is sent.
                        int position = eventBuilder.indexOfListItem(itemId);
                        if (position != -1) {
                            // The item is read before removeEventListItems shifts the later items
                            // down, so removedItem is the one that stood at position.
                            removedItem = eventListItemsList.get(position);
                            result = removedItem;
                            protoBuilder.removeEventListItems(position);
                        }
                        // result works as a found flag here; it is not the return value, which is
                        // Unit.INSTANCE either way.
                        if (result != null) {
                            CalendarEvent updated = CalendarEventOrdering.assignSortIndex(eventBuilder.buildEvent());
                            Model.PBCalendarEvent updatedEvent = updated.event;
                            Model.PBCalendarOperation.Builder builder = CalendarEventOrdering.newCalendarOperation("remove-event-list-item");
                            builder.setOriginalEventListItem(removedItem);
                            builder.setUpdatedEvent(updatedEvent);
                            builder.setEventType(updatedEvent.getEventType());
                            GeneratedMessageLite operation = builder.build();
                            CalendarEventOrdering.enqueueCalendarOperation((Model.PBCalendarOperation) operation);
                            // Shopping-list item changes are pushed only when the current user has
                            // an id, passing both the updated event and the event read at the
                            // start.
                            String userId = CurrentUser.currentUser().userId;
                            if (userId != null) {
                                ShoppingListActions.pushItemChanges(updated, event, userId);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    // Kind 8 adds a template to a template group: first is the group id, second
                    // the template. An unknown group id does nothing.
                    String groupId = (String) first;
                    MealPlanTemplate template = (MealPlanTemplate) second;
                    MealPlanTemplateGroupEntry group = (MealPlanTemplateGroupEntry) MealPlanTemplateGroups.INSTANCE.getById(groupId);
                    if (group != null) {
                        // Reads every stored template to find the next free sort index.
                        ArrayList templates = MealPlanTemplatesSyncable.INSTANCE.queryObjects(null, null, false);
                        int sortIndex;
                        // The new index is one more than the largest sort index of the other
                        // stored templates, with the maximum starting at 0. Example: others at 2
                        // and 5 give 6; if the only stored template is this one the result is 1;
                        // an empty table gives 0.
                        if (!templates.isEmpty()) {
                            String templateId = template.getIdentifier();
                            int size = templates.size();
                            int maxSortIndex = 0;
                            int i = 0;
                            while (i < size) {
                                Object element = templates.get(i);
                                i++;
                                MealPlanTemplate other = (MealPlanTemplate) element;
                                if (templateId.equals(other.getIdentifier())) {
                                    // Skipping the template's own stored record keeps its old
                                    // index out of the maximum.
                                    continue;
                                }
                                int otherSortIndex = other.template.getSortIndex();
                                // Because the maximum starts at 0, negative sort indexes among the
                                // others never push the result below 1.
                                if (otherSortIndex > maxSortIndex) {
                                    maxSortIndex = otherSortIndex;
                                }
                            }
                            sortIndex = maxSortIndex + 1;
                        } else {
                            sortIndex = 0;
                        }
                        GeneratedMessageLite proto = template.template;
                        Model.PBMealPlanTemplate.Builder builder;
                        if (proto == null || (builder = (Model.PBMealPlanTemplate.Builder) proto.toBuilder()) == null) {
                            builder = Model.PBMealPlanTemplate.newBuilder();
                        }
                        builder.setSortIndex(sortIndex);
                        GeneratedMessageLite built = ((Model.PBMealPlanTemplate.Builder) builder.clone()).build();
                        Model.PBMealPlanTemplate templateProto = (Model.PBMealPlanTemplate) built;
                        MealPlanTemplate updatedTemplate = new MealPlanTemplate(templateProto);
                        // The template with its new sort index is saved before the group is
                        // changed.
                        MealPlanTemplatesSyncable.INSTANCE.saveObject(updatedTemplate);
                        GeneratedMessageLite groupProto = group.group;
                        Model.PBMealPlanTemplateGroup.Builder groupBuilder;
                        if (groupProto == null || (groupBuilder = (Model.PBMealPlanTemplateGroup.Builder) groupProto.toBuilder()) == null) {
                            groupBuilder = Model.PBMealPlanTemplateGroup.newBuilder();
                        }
                        String templateId = template.getIdentifier();
                        // Appends a group item that names the template by id, with item type 0, at
                        // the end of the group's items.
                        Model.PBMealPlanTemplateGroupItem.Builder itemBuilder = Model.PBMealPlanTemplateGroupItem.newBuilder();
                        itemBuilder.setIdentifier(templateId);
                        itemBuilder.setItemType(0);
                        GeneratedMessageLite item = itemBuilder.build();
                        groupBuilder.addItems((Model.PBMealPlanTemplateGroupItem) item);
                        GeneratedMessageLite builtGroup = ((Model.PBMealPlanTemplateGroup.Builder) groupBuilder.clone()).build();
                        Model.PBMealPlanTemplateGroup updatedGroupProto = (Model.PBMealPlanTemplateGroup) builtGroup;
                        MealPlanTemplateGroupEntry updatedGroup = new MealPlanTemplateGroupEntry(updatedGroupProto);
                        MealPlanTemplateGroups.INSTANCE.saveObject(updatedGroup);
                        // The new-template operation carries the full updated template and the
                        // parent group id; the group's new item list is saved locally but is not
                        // part of the operation.
                        Model.PBCalendarOperation.Builder operationBuilder = CalendarEventOrdering.newCalendarOperation("new-template");
                        operationBuilder.setUpdatedTemplate(updatedTemplate.template);
                        operationBuilder.setUpdatedParentTemplateGroupId(groupId);
                        GeneratedMessageLite operation = operationBuilder.build();
                        CalendarEventOrdering.enqueueCalendarOperation((Model.PBCalendarOperation) operation);
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    Model.PBCalendarEventDescriptor descriptor = (Model.PBCalendarEventDescriptor) first;
                    Model.PBCalendarEventListItem listItem = (Model.PBCalendarEventListItem) second;
                    CalendarEvent event = MealPlanEventTable.getEventForDescriptor(descriptor);
                    if (event != null) {
                        CalendarEventBuilder eventBuilder = CalendarEventOrdering.wrapEvent(event);
                        if (eventBuilder.addListItem(listItem)) {
                            Model.PBCalendarEvent updatedEvent = CalendarEventOrdering.assignSortIndex(eventBuilder.buildEvent()).event;
                            Model.PBCalendarOperation.Builder builder = CalendarEventOrdering.newCalendarOperation("add-event-list-item");
                            builder.setUpdatedEventListItem(listItem);
                            builder.setUpdatedEvent(updatedEvent);
                            builder.setEventType(updatedEvent.getEventType());
                            GeneratedMessageLite operation = builder.build();
                            CalendarEventOrdering.enqueueCalendarOperation((Model.PBCalendarOperation) operation);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    // Kind 10 sets how items are sorted inside a meal-plan template group,
                    // following the same steps as kind 3 does for folders.
                    String groupId = (String) first;
                    Model.PBMealPlanTemplateGroupSettings.SortOrder order = (Model.PBMealPlanTemplateGroupSettings.SortOrder) second;
                    BaseTable groups = MealPlanTemplateGroups.INSTANCE;
                    MealPlanTemplateGroupEntry group = (MealPlanTemplateGroupEntry) groups.getById(groupId);
                    if (group != null) {
                        GeneratedMessageLite proto = group.group;
                        Model.PBMealPlanTemplateGroup.Builder builder;
                        if (proto == null || (builder = (Model.PBMealPlanTemplateGroup.Builder) proto.toBuilder()) == null) {
                            builder = Model.PBMealPlanTemplateGroup.newBuilder();
                        }
                        Model.PBMealPlanTemplateGroupSettings groupSettings = builder.getGroupSettings();
                        // Copies the existing group settings so only the items sort order changes.
                        Model.PBMealPlanTemplateGroupSettings.Builder settingsBuilder = Model.PBMealPlanTemplateGroupSettings.newBuilder(groupSettings);
                        settingsBuilder.setItemsSortOrder(order.getNumber());
                        builder.setGroupSettings(settingsBuilder.build());
                        GeneratedMessageLite built = ((Model.PBMealPlanTemplateGroup.Builder) builder.clone()).build();
                        Model.PBMealPlanTemplateGroup updatedGroupProto = (Model.PBMealPlanTemplateGroup) built;
                        MealPlanTemplateGroupEntry updatedGroup = new MealPlanTemplateGroupEntry(updatedGroupProto);
                        groups.saveObject(updatedGroup);
                        // The reduced group holds the identifier plus the settings read from the
                        // saved entry, so it matches what was stored.
                        Model.PBMealPlanTemplateGroup.Builder reducedGroup = Model.PBMealPlanTemplateGroup.newBuilder();
                        reducedGroup.setIdentifier(groupId);
                        Model.PBMealPlanTemplateGroupSettings updatedSettings = updatedGroup.group.getGroupSettings();
                        reducedGroup.setGroupSettings(updatedSettings);
                        Model.PBCalendarOperation.Builder operationBuilder = CalendarEventOrdering.newCalendarOperation("set-template-group-items-sort-order");
                        operationBuilder.setTemplateGroup(reducedGroup.build());
                        GeneratedMessageLite operation = operationBuilder.build();
                        CalendarEventOrdering.enqueueCalendarOperation((Model.PBCalendarOperation) operation);
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    // Kind 11 clears the dates of the given events: first holds event ids, second
                    // is a caller-owned list that receives each updated event and is then sent as
                    // one operation.
                    ArrayList eventIds = (ArrayList) first;
                    ArrayList updatedEvents = (ArrayList) second;
                    String userId = CurrentUser.currentUser().userId;
                    int size = eventIds.size();
                    int i = 0;
                    while (i < size) {
                        Object element = eventIds.get(i);
                        i++;
                        String eventId = (String) element;
                        CalendarEvent event = (CalendarEvent) MealPlanEventTable.INSTANCE.getById(eventId);
                        // An id with no stored event is skipped without any report.
                        if (event == null) {
                            continue;
                        }
                        GeneratedMessageLite proto = event.event;
                        Model.PBCalendarEvent.Builder builder;
                        if (proto == null || (builder = (Model.PBCalendarEvent.Builder) proto.toBuilder()) == null) {
                            builder = Model.PBCalendarEvent.newBuilder();
                        }
                        // Removes the date and sets event type 1; every other field of the event
                        // is kept.
                        builder.clearDate();
                        builder.setEventType(1);
                        GeneratedMessageLite built = ((Model.PBCalendarEvent.Builder) builder.clone()).build();
                        Model.PBCalendarEvent updatedProto = (Model.PBCalendarEvent) built;
                        // A sort index is assigned to the rebuilt event before it is added to
                        // second.
                        CalendarEvent updated = CalendarEventOrdering.assignSortIndex(new CalendarEvent(updatedProto));
                        updatedEvents.add(updated);
                        // Without a signed-in user the events are still updated and sent, but no
                        // shopping-list changes are pushed.
                        if (userId != null) {
                            BaseTable recipes = RecipeStore.INSTANCE;
                            String recipeId = updated.getRecipeId();
                            Recipe recipe = (Recipe) recipes.getById(recipeId);
                            // List changes tied to a recipe go out only when the event's recipe
                            // still exists, and item changes only when the event has list items;
                            // the two checks are independent.
                            if (recipe != null) {
                                ShoppingListActions.pushListChanges(updated, event, recipe, userId);
                            }
                            if (!updated.getEventListItems().isEmpty()) {
                                ShoppingListActions.pushItemChanges(updated, event, userId);
                            }
                        }
                    }
                    // One set-date-for-events operation holds every event in second, including any
                    // the caller placed there before the call.
                    Model.PBCalendarOperation.Builder builder = CalendarEventOrdering.newCalendarOperation("set-date-for-events");
                    int updatedCount = updatedEvents.size();
                    while (index < updatedCount) {
                        Object element = updatedEvents.get(index);
                        index++;
                        // Each event is copied through a fresh builder into the operation's
                        // updated events, in list order.
                        builder.addUpdatedEvents(Model.PBCalendarEvent.newBuilder((Model.PBCalendarEvent) ((CalendarEvent) element).proto).build());
                    }
                    GeneratedMessageLite operation = builder.build();
                    CalendarEventOrdering.enqueueCalendarOperation((Model.PBCalendarOperation) operation);
                    break;
                }
            case 12:
                {
                    // Kind 12 runs a SyncOperationTask with target id second, kind 11 and one id
                    // from first, each in its own transaction; an empty collection does nothing.
                    Collection ids = (Collection) first;
                    String targetId = (String) second;
                    for (String id : (Collection<String>) ids) {
                        int stable = BaseTable.transactionDepth;
                        TagSearchHelper.runInTransaction(true, new app.sync2.SyncOperationTask(targetId, 11, id));
                    }
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    // Kind 13 adds recipes to a collection: first is the collection id, second the
                    // recipe ids.
                    String collectionId = (String) first;
                    Iterable recipeIds = (Iterable) second;
                    RecipeCollectionModel collectionModel = (RecipeCollectionModel) RecipeCollectionStore.INSTANCE.getById(collectionId);
                    // For an unknown collection a RuntimeException naming the id goes to
                    // ErrorReporter and nothing is saved or sent.
                    if (collectionModel == null) {
                        String message = "no recipe collection for id: ".concat(collectionId);
                        ErrorReporter.report(new RuntimeException(message), null, null, 6);
                    } else {
                        ArrayList<String> addedIds = new ArrayList<>();
                        GeneratedMessageLite proto = collectionModel.collection;
                        Model.PBRecipeCollection.Builder builder;
                        if (proto == null || (builder = (Model.PBRecipeCollection.Builder) proto.toBuilder()) == null) {
                            builder = Model.PBRecipeCollection.newBuilder();
                        }
                        for (String recipeId : (Iterable<String>) recipeIds) {
                            // Each id must match a stored recipe; missing ones are reported one by
                            // one and skipped, so the rest are still added.
                            if (RecipeStore.INSTANCE.getById(recipeId) == null) {
                                String message = "no recipe for id: ".concat(recipeId);
                                ErrorReporter.report(new RuntimeException(message), null, null, 6);
                                continue;
                            }
                            // Ids already in the collection, or repeated earlier in the input, are
                            // not added twice. Example: collection [a] with input [a, b, b] adds b
                            // once, and addedIds is [b].
                            if (!builder.getRecipeIdsList().contains(recipeId)) {
                                builder.addRecipeIds(recipeId);
                                addedIds.add(recipeId);
                            }
                        }
                        GeneratedMessageLite built = ((Model.PBRecipeCollection.Builder) builder.clone()).build();
                        Model.PBRecipeCollection collection = (Model.PBRecipeCollection) built;
                        RecipeCollectionModel updatedModel = new RecipeCollectionModel(collection);
                        // Stores the full updated collection locally before the operation is
                        // built.
                        RecipeCollectionStore.INSTANCE.store(updatedModel);
                        // The operation's collection keeps its other fields but lists only the
                        // newly added ids; when nothing was added it is sent with an empty id
                        // list.
                        Model.PBRecipeCollection.Builder reducedCollection = Model.PBRecipeCollection.newBuilder((Model.PBRecipeCollection) updatedModel.proto);
                        reducedCollection.clearRecipeIds();
                        reducedCollection.addAllRecipeIds(addedIds);
                        Model.PBRecipeOperation.Builder operationBuilder = RecipeOperations.newRecipeOperation("add-recipes-to-collection");
                        operationBuilder.setRecipeCollection(reducedCollection.build());
                        GeneratedMessageLite operation = operationBuilder.build();
                        RecipeOperations.submitRecipeOperation((Model.PBRecipeOperation) operation);
                    }
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    // Kind 14 deletes a recipe collection: first is its id, second its model,
                    // whose proto is sent in the removal operation.
                    String collectionId = (String) first;
                    RecipeCollectionModel collectionModel = (RecipeCollectionModel) second;
                    RecipeCollectionStore.INSTANCE.removeById(collectionId);
                    PreferenceStore defaults = UserDefaults.INSTANCE;
                    // The user's ordering of collection ids lives in defaults under this key; the
                    // id is removed from a copy and the copy is written back.
                    List orderedIds = defaults.getStringList("ALRecipeDataOrderedRecipesCollectionIDsKey");
                    ArrayList remainingIds = new ArrayList<>(orderedIds);
                    // ArrayList.remove(Object) removes only the first match; an id not in the list
                    // leaves the order as it was.
                    remainingIds.remove(collectionId);
                    defaults.setStringList("ALRecipeDataOrderedRecipesCollectionIDsKey", remainingIds);
                    Model.PBRecipeOperation.Builder builder = RecipeOperations.newRecipeOperation("remove-recipe-collection");
                    builder.setRecipeCollection((Model.PBRecipeCollection) collectionModel.proto);
                    GeneratedMessageLite operation = builder.build();
                    RecipeOperations.submitRecipeOperation((Model.PBRecipeOperation) operation);
                    break;
                }
            case 15:
                {
                    // Kind 15 deletes a recipe: first is its id, second its proto, which is sent
                    // in the removal operation.
                    String recipeId = (String) first;
                    Model.PBRecipe recipe = (Model.PBRecipe) second;
                    RecipeStore.INSTANCE.removeById(recipeId);
                    // Every stored collection is checked, and the id is stripped from each one
                    // that holds it.
                    ArrayList collections = RecipeCollectionStore.INSTANCE.query(null, null, false);
                    int size = collections.size();
                    int i = 0;
                    while (i < size) {
                        Object element = collections.get(i);
                        i++;
                        RecipeCollectionModel collectionModel = (RecipeCollectionModel) element;
                        GeneratedMessageLite proto = collectionModel.collection;
                        Model.PBRecipeCollection.Builder builder;
                        if (proto == null || (builder = (Model.PBRecipeCollection.Builder) proto.toBuilder()) == null) {
                            builder = Model.PBRecipeCollection.newBuilder();
                        }
                        // Rebuilds the id list without the removed id from the ids read before
                        // clearing; changed records whether any entry was dropped, and every
                        // matching copy is dropped, not just the first.
                        List removedIds = Lists.listOf(recipeId);
                        List<String> recipeIdsList = builder.getRecipeIdsList();
                        builder.clearRecipeIds();
                        int changed = 0;
                        for (String id : recipeIdsList) {
                            if (ListUtils.contains(removedIds, id)) {
                                changed = 1;
                                continue;
                            }
                            builder.addRecipeIds(id);
                        }
                        // Only collections that actually lost the id are saved, so untouched
                        // collections are not rewritten.
                        if (changed != 0) {
                            BaseTable collectionTable = RecipeCollectionStore.INSTANCE;
                            GeneratedMessageLite built = ((Model.PBRecipeCollection.Builder) builder.clone()).build();
                            Model.PBRecipeCollection collection = (Model.PBRecipeCollection) built;
                            collectionTable.saveObject(new RecipeCollectionModel(collection));
                        }
                    }
                    int stable = BaseTable.transactionDepth;
                    // Runs IdTask with the recipe id and kind 6 in a transaction once the
                    // collections are cleaned.
                    TagSearchHelper.runInTransaction(true, new IdTask(recipeId, 6));
                    Model.PBRecipeOperation.Builder builder = RecipeOperations2.newRecipeOperation("remove-recipe");
                    builder.setRecipe(recipe);
                    GeneratedMessageLite operation = builder.build();
                    RecipeOperations2.dispatchRecipeOperation((Model.PBRecipeOperation) operation);
                    String userId = CurrentUser.currentUser().userId;
                    // Items tied to this recipe are deleted from shopping lists only for a
                    // signed-in user.
                    if (userId != null) {
                        ShoppingListActions.deleteItemsByRecipeId(recipeId, userId);
                    }
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    // Kind 16 sets a list's item sort order; this string is the fallback used when
                    // the list's settings hold an empty sort value.
                    String manualSortOrder = "ALListItemSortOrderManual";
                    String listId = (String) first;
                    Model.ShoppingList.ListItemSortOrder order = (Model.ShoppingList.ListItemSortOrder) second;
                    BaseTable lists = ShoppingListTable.instance;
                    ShoppingListWrapper wrapper = (ShoppingListWrapper) lists.getById(listId);
                    if (wrapper != null) {
                        Model.ShoppingList list = wrapper.list;
                        // Returns early, with no save and no operation, when the list already has
                        // a sort order equal to the requested one; a list without the field set
                        // always goes on.
                        if (list.hasListItemSortOrder()) {
                            Model.ShoppingList.ListItemSortOrder currentOrder = Model.ShoppingList.ListItemSortOrder.forNumber(list.getListItemSortOrder());
                            if (order == currentOrder) {
                                return Unit.INSTANCE;
                            }
                        }
                        Model.ShoppingList.Builder builder = list.toBuilder();
                        if (builder == null) {
                            builder = Model.ShoppingList.newBuilder();
                        }
                        builder.setListItemSortOrder(order.getNumber());
                        GeneratedMessageLite built = ((Model.ShoppingList.Builder) builder.clone()).build();
                        Model.ShoppingList updatedList = (Model.ShoppingList) built;
                        // Saves the full list before the operation is built; if no UserDataManager
                        // is found after this, the save stays and null is returned.
                        lists.saveObject(new ShoppingListWrapper(updatedList));
                        Model.PBListOperation.Builder operationBuilder = Model.PBListOperation.newBuilder();
                        UserDataManager manager = UserDataManager.instance;
                        if (manager == null) {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                            return result;
                        }
                        ShoppingListManager listManager = manager.shoppingListManager;
                        // Metadata here comes from newOperationMetadata with the operation name
                        // and null, and the list id is set on the operation separately.
                        operationBuilder.setMetadata(listManager.newOperationMetadata("set-list-item-sort-order", null));
                        operationBuilder.setListId(listId);
                        // The reduced list carries only the identifier and the new sort order.
                        Model.ShoppingList.Builder reducedList = Model.ShoppingList.newBuilder();
                        reducedList.setIdentifier(wrapper.getIdentifier());
                        reducedList.setListItemSortOrder(order.getNumber());
                        operationBuilder.setList(reducedList.build());
                        GeneratedMessageLite builtOperation = operationBuilder.build();
                        Model.PBListOperation operation = (Model.PBListOperation) builtOperation;
                        UserDataManager currentManager = UserDataManager.instance;
                        if (currentManager == null) {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                            return result;
                        }
                        GroceryHelpers.enqueueListOperation(currentManager.shoppingListManager, operation);
                        String newSortValue;
                        // Maps the enum to the settings string: Alphabetical gives the
                        // alphabetical value, and every other order, manual included, gives the
                        // manual one.
                        if (order == Model.ShoppingList.ListItemSortOrder.Alphabetical) {
                            newSortValue = "ALListItemSortOrderAlphabetical";
                        } else {
                            newSortValue = "ALListItemSortOrderManual";
                        }
                        // Gets the settings for listId, creating them when missing, so the sort
                        // order is compared there too.
                        BaseSettingsEditor editor = (ListSettingsEditor) ListSettingsRepository.getOrCreateListSettings(ListSettingsStore.INSTANCE, listId);
                        if (editor != null) {
                            String listItemSortOrder = editor.builder.getListItemSortOrder();
                            // An empty stored value counts as manual. Example: stored empty with
                            // new value manual matches and nothing more runs; stored manual with
                            // new value alphabetical runs the update below.
                            if ((listItemSortOrder.length() != 0 ? listItemSortOrder : manualSortOrder).equals(newSortValue)) {
                                return Unit.INSTANCE;
                            }
                        }
                        int stable = BaseTable.transactionDepth;
                        // Runs SyncOperationTask with the list id, kind 4 and the new string in a
                        // transaction.
                        TagSearchHelper.runInTransaction(true, new app.sync2.SyncOperationTask(listId, 4, newSortValue));
                    }
                    // Also reached when the list id is unknown, so a missing list returns
                    // Unit.INSTANCE rather than null.
                    result = Unit.INSTANCE;
                    return result;
                }
            case 17:
                {
                    // Kind 17 sets where new items go in a list, following kind 16 without the
                    // settings step.
                    String listId = (String) first;
                    Model.ShoppingList.NewListItemPosition position = (Model.ShoppingList.NewListItemPosition) second;
                    BaseTable lists = ShoppingListTable.instance;
                    ShoppingListWrapper wrapper = (ShoppingListWrapper) lists.getById(listId);
                    if (wrapper != null) {
                        Model.ShoppingList list = wrapper.list;
                        // The stored number is mapped to the enum and compared; unlike kind 16
                        // there is no check that the field is set, so an unset field is compared
                        // through its default number.
                        Model.ShoppingList.NewListItemPosition currentPosition = Model.ShoppingList.NewListItemPosition.forNumber(list.getNewListItemPosition());
                        // Equal positions skip the save and the operation but still return
                        // Unit.INSTANCE.
                        if (position != currentPosition) {
                            Model.ShoppingList.Builder builder;
                            if (list == null || (builder = list.toBuilder()) == null) {
                                builder = Model.ShoppingList.newBuilder();
                            }
                            builder.setNewListItemPosition(position.getNumber());
                            GeneratedMessageLite built = ((Model.ShoppingList.Builder) builder.clone()).build();
                            Model.ShoppingList updatedList = (Model.ShoppingList) built;
                            lists.saveObject(new ShoppingListWrapper(updatedList));
                            Model.PBListOperation.Builder operationBuilder = Model.PBListOperation.newBuilder();
                            UserDataManager manager = UserDataManager.instance;
                            if (manager == null) {
                                Logger2.error("called currentSyncManager when no SyncManager is loaded");
                                return result;
                            }
                            ShoppingListManager listManager = manager.shoppingListManager;
                            operationBuilder.setMetadata(listManager.newOperationMetadata("set-new-list-item-position", null));
                            operationBuilder.setListId(listId);
                            Model.ShoppingList.Builder reducedList = Model.ShoppingList.newBuilder();
                            reducedList.setIdentifier(wrapper.getIdentifier());
                            reducedList.setNewListItemPosition(position.getNumber());
                            operationBuilder.setList(reducedList.build());
                            GeneratedMessageLite builtOperation = operationBuilder.build();
                            Model.PBListOperation operation = (Model.PBListOperation) builtOperation;
                            UserDataManager currentManager = UserDataManager.instance;
                            if (currentManager == null) {
                                Logger2.error("called currentSyncManager when no SyncManager is loaded");
                                return result;
                            }
                            GroceryHelpers.enqueueListOperation(currentManager.shoppingListManager, operation);
                        }
                    }
                    result = Unit.INSTANCE;
                    return result;
                }
            case 18:
                {
                    // Kind 18 adds an item to a starter list: first is the list id, second the new
                    // item. An unknown list id does nothing.
                    String listId = (String) first;
                    StarterListItemRecord newItem = (StarterListItemRecord) second;
                    // Items cached for the list, used both for the size cap and for the next sort
                    // index.
                    List items = StarterListItemCache.INSTANCE.forList(listId);
                    StarterList starterList = (StarterList) StarterListsTable.INSTANCE.getById(listId);
                    if (starterList != null) {
                        // Recent-items lists keep at most 200 entries; drop the oldest before adding.
                        if (starterList.starterList.getStarterListType() == Model.StarterList.Type.RecentItemsType.getNumber()
                                && items.size() >= 200) {
                            // Takes the first size minus 199 items so that 199 remain before the
                            // new one is added. Example: 200 items drop 1 and 205 drop 6; either
                            // way the list ends at 200.
                            Iterable overflow = items.subList(0, items.size() - 199);
                            int capacity = CollectionUtils.collectionSizeOrDefault(overflow, 10);
                            ArrayList overflowIds = new ArrayList<>(capacity);
                            for (StarterListItemRecord record : (Iterable<StarterListItemRecord>) overflow) {
                                overflowIds.add(record.getIdentifier());
                            }
                            if (overflowIds.size() >= 1) {
                                int stable = BaseTable.transactionDepth;
                                // The removal runs as app.sync2.OperationTask with the ids, the
                                // list id and kind 6, inside a transaction.
                                TagSearchHelper.runInTransaction(true, new app.sync2.OperationTask(overflowIds, listId, 6));
                            }
                            // Reads the items again through itemIndex after the removal, so the
                            // sort index below is taken from the trimmed list.
                            items = StarterListItemCache.itemIndex.forList(listId);
                        }
                        StarterListItemEditor editor = new StarterListItemEditor(newItem);
                        // The editor wraps the new item and assigns it to this list before its
                        // sort index is set.
                        editor.builder.setListId(listId);
                        // The new item goes after the current highest manual sort index; with no
                        // items it keeps the starting value 0. Example: indexes 0, 3 and 7 give 8.
                        if (items.size() > 0) {
                            int capacity = CollectionUtils.collectionSizeOrDefault(items, 10);
                            ArrayList sortIndexes = new ArrayList<>(capacity);
                            Iterator iterator = items.iterator();
                            while (iterator.hasNext()) {
                                sortIndexes.add(Integer.valueOf(((StarterListItemRecord) iterator.next()).item.getManualSortIndex()));
                            }
                            Integer maxSortIndex = (Integer) ListUtils.maxOrNull(sortIndexes);
                            // If no maximum is found, index stays 0.
                            if (maxSortIndex != null) {
                                index = maxSortIndex.intValue() + 1;
                            }
                        }
                        editor.setManualSortIndex(index);
                        // Stores a copy of the editor's item rather than the editor itself.
                        StarterListItemCache.INSTANCE.store(editor.copy());
                    }
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    // Kind 19 saves a store filter and queues an operation named by second. A
                    // filter not yet stored gets a sort index after the list's existing filters;
                    // one already stored is saved as given.
                    FilterSpec filter = (FilterSpec) first;
                    Model.PBStoreFilter proto = filter.filter;
                    String operationName = (String) second;
                    StoreFilterStore filters = StoreFilterStore.INSTANCE;
                    if (filters.getById(filter.getIdentifier()) == null) {
                        String listId = proto.getListId();
                        // Finds the filter with the highest sort index among the list's filters in
                        // one pass; on ties the first seen is kept, since only a strictly higher
                        // index replaces it.
                        Iterator iterator = filters.getFiltersForList(listId).iterator();
                        Object highest;
                        if (!iterator.hasNext()) {
                            highest = null;
                        } else {
                            highest = iterator.next();
                            if (iterator.hasNext()) {
                                int highestSortIndex = ((FilterSpec) highest).filter.getSortIndex();
                                do {
                                    Object candidate = iterator.next();
                                    int candidateSortIndex = ((FilterSpec) candidate).filter.getSortIndex();
                                    if (highestSortIndex < candidateSortIndex) {
                                        highest = candidate;
                                        highestSortIndex = candidateSortIndex;
                                    }
                                } while (iterator.hasNext());
                            }
                        }
                        FilterSpec lastFilter = (FilterSpec) highest;
                        // The next index is the highest plus one, or missingSortIndex plus one,
                        // that is 0, when the list has no filters. Example: existing 0, 4 and 2
                        // give 5.
                        int sortIndex = (lastFilter != null ? lastFilter.filter.getSortIndex() : missingSortIndex) + 1;
                        Model.PBStoreFilter.Builder builder;
                        if (proto == null || (builder = proto.toBuilder()) == null) {
                            builder = Model.PBStoreFilter.newBuilder();
                        }
                        builder.setSortIndex(sortIndex);
                        GeneratedMessageLite built = ((Model.PBStoreFilter.Builder) builder.clone()).build();
                        Model.PBStoreFilter storeFilter = (Model.PBStoreFilter) built;
                        // filter now refers to the copy with the new sort index, while proto still
                        // refers to the original, which has the same list id.
                        filter = new FilterSpec(storeFilter);
                    }
                    // Saved both for new filters and for filters already stored.
                    StoreFilterStore.INSTANCE.saveObject(filter);
                    String listId = proto.getListId();
                    Model.PBListOperation.Builder builder = Model.PBListOperation.newBuilder();
                    UserDataManager manager = UserDataManager.instance;
                    if (manager != null) {
                        ShoppingListManager listManager = manager.shoppingListManager;
                        // Metadata uses the caller's operation name with the StoreFilterOperation
                        // class.
                        GroceryHelpers.setListOperationMetadata(listManager, operationName, Model.PBOperationMetadata.OperationClass.StoreFilterOperation, builder, listId);
                        // The operation carries the saved filter, including any sort index
                        // assigned above.
                        builder.setUpdatedStoreFilter(filter.filter);
                        GeneratedMessageLite built = builder.build();
                        Model.PBListOperation operation = (Model.PBListOperation) built;
                        UserDataManager currentManager = UserDataManager.instance;
                        if (currentManager != null) {
                            ShoppingListManager currentListManager = currentManager.shoppingListManager;
                            currentListManager.logicalTimestampOperations.addEntry(operation);
                            result = Unit.INSTANCE;
                        } else {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                        }
                    } else {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    }
                    // null when no UserDataManager was found at either check; the filter is still
                    // saved.
                    return result;
                }
            default:
                {
                    // Any kind outside 0 to 19 saves a grocery store record and queues an
                    // operation named by second, mirroring kind 19 with stores in place of
                    // filters.
                    GroceryStoreRecord store = (GroceryStoreRecord) first;
                    Model.PBStore proto = store.store;
                    String operationName = (String) second;
                    GroceryStoreStore stores = GroceryStoreStore.INSTANCE;
                    if (stores.getById(store.getIdentifier()) == null) {
                        String listId = proto.getListId();
                        // The highest sort index among the list's stores is found as in kind 19.
                        Iterator iterator = stores.queryItemsByListId(listId).iterator();
                        Object highest;
                        if (!iterator.hasNext()) {
                            highest = null;
                        } else {
                            highest = iterator.next();
                            if (iterator.hasNext()) {
                                int highestSortIndex = ((Model.PBStore) ((GroceryStoreRecord) highest).proto).getSortIndex();
                                do {
                                    Object candidate = iterator.next();
                                    int candidateSortIndex = ((Model.PBStore) ((GroceryStoreRecord) candidate).proto).getSortIndex();
                                    if (highestSortIndex < candidateSortIndex) {
                                        highest = candidate;
                                        highestSortIndex = candidateSortIndex;
                                    }
                                } while (iterator.hasNext());
                            }
                        }
                        GroceryStoreRecord lastStore = (GroceryStoreRecord) highest;
                        // Example: stores at 1 and 3 give 4; a list with no stores gives 0.
                        int sortIndex = (lastStore != null ? ((Model.PBStore) lastStore.proto).getSortIndex() : missingSortIndex) + 1;
                        Model.PBStore.Builder builder;
                        if (proto == null || (builder = proto.toBuilder()) == null) {
                            builder = Model.PBStore.newBuilder();
                        }
                        builder.setSortIndex(sortIndex);
                        GeneratedMessageLite built = ((Model.PBStore.Builder) builder.clone()).build();
                        Model.PBStore storeProto = (Model.PBStore) built;
                        store = new GroceryStoreRecord(storeProto);
                    }
                    GroceryStoreStore.INSTANCE.saveObject(store);
                    String listId = proto.getListId();
                    Model.PBListOperation.Builder builder = Model.PBListOperation.newBuilder();
                    UserDataManager manager = UserDataManager.instance;
                    if (manager != null) {
                        ShoppingListManager listManager = manager.shoppingListManager;
                        // Metadata uses the StoreOperation class.
                        GroceryHelpers.setListOperationMetadata(listManager, operationName, Model.PBOperationMetadata.OperationClass.StoreOperation, builder, listId);
                        builder.setUpdatedStore((Model.PBStore) store.proto);
                        GeneratedMessageLite built = builder.build();
                        Model.PBListOperation operation = (Model.PBListOperation) built;
                        UserDataManager currentManager = UserDataManager.instance;
                        if (currentManager != null) {
                            ShoppingListManager currentListManager = currentManager.shoppingListManager;
                            currentListManager.logicalTimestampOperations.addEntry(operation);
                            result = Unit.INSTANCE;
                        } else {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                        }
                    } else {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    }
                    // null when no UserDataManager was found; the store record is still saved.
                    return result;
                }
        }
        // Reached only by the branches that end in break: kinds 0, 11 and 14.
        return Unit.INSTANCE;
    }
}
