/*
 * Applies one local edit to folders, list settings, meal-plan templates, recipe collections,
 * shopping lists or starter lists, and queues the matching sync operation, with operationType
 * choosing the case. Each case reads the current record from its table and copies its protobuf
 * message into a builder (or an empty builder when there is no message). It changes the builder,
 * saves a new wrapper back to the same table, and then builds and hands off an operation that
 * describes the change. Some cases queue further SyncOperationTask instances inside
 * TagSearchHelper transactions: folder deletion runs case 14 for each contained list and case 0
 * for each subfolder, and unsharing can run case 17 first. The result is Unit.INSTANCE once the
 * work is done or when the target record is absent, and null when the sync manager is missing at
 * the moment an operation has to be queued.
 */
package app.sync2;

import com.google.protobuf.GeneratedMessageLite;

import app.core.BaseTable;
import app.core.CalendarEventRecord;
import app.core.CalendarEventStore;
import app.core.IngredientItemFactory;
import app.core.CategorizationRuleItem;
import app.core.ListCategorizationRuleStore;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.ListSettingsEditor;
import app.core.ListSettingsModel;
import app.core.MealPlanTemplate;
import app.core.MealPlanTemplateGroupEntry;
import app.core.MealPlanTemplateGroups;
import app.core.MealPlanTemplatesSyncable;
import app.core.RecipeCollectionModel;
import app.core.RecipeCollectionStore;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.StarterListItemCache;
import app.core.StarterListItemEditor;
import app.core.StarterListItemRecord;
import app.core.TagSearchHelper;
import app.grocery.ui.GroceryHelpers;
import app.mealplan.IdTask;
import app.search.ErrorReporter;
import app.sync.StarterListSyncer;
import app.sync.SyncEntity;
import app.sync.UserDataManager;
import collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import collections.ListUtils;
import math.DateHelper;
import pcov.proto.Model;
import checks.Preconditions;
import kotlin.Unit;
import logging.Logger2;
import app.inject.Supplier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A Supplier that carries one pending edit: the code number plus two strings whose meaning depends
 * on the case, such as folder and parent folder, list and store, or collection and recipe.
 */
public final class SyncOperationTask implements Supplier {
    /**
     * Chooses the switch case in get(); 0 to 17 are named cases and any other number falls through
     * to the starter-list store removal in the default branch.
     */
    public final int operationType;
    /**
     * The record the edit applies to: a folder, list, template group, template or collection id,
     * depending on the case.
     */
    public final String targetId;
    /**
     * Second argument: a new name, colour, sort order, theme, store, email, password, recipe id or
     * parent id, depending on the case. Case 16 treats null as "clear"; cases 6 to 8 and 14 call
     * length() on their strings and case 13 calls equals on this one, so those must not be null.
     */
    public final String value;

    /**
     * The id comes first and the code second, so new SyncOperationTask(listId, 14, folderId)
     * builds a list-deletion task with listId as targetId and folderId as value.
     */
    public SyncOperationTask(String str, int i, String str2) {
        this.operationType = i;
        this.targetId = str;
        this.value = str2;
    }

    /**
     * Runs the edit synchronously on the caller's thread; the nested tasks it creates are passed
     * to TagSearchHelper.runInTransaction with true and finish before this call moves on to its
     * next step.
     */
    @Override
    public final Object get() {
        // Each case reads targetId and value into local names that show their role in that case,
        // then follows the read, rebuild, save, enqueue pattern.
        switch (operationType) {
            case 0:
            {
                // Case 0 deletes folderId; parentFolderId is the folder whose item list must stop
                // referencing it.
                String folderId = this.targetId;
                String parentFolderId = this.value;
                // Delete the lists inside the folder, then its subfolders
                ArrayList listIds = ListFolderRegistry.INSTANCE.getListIds(folderId, false, false);
                if (listIds.size() > 0) {
                    for (Object obj : listIds) {
                        String listId = (String) obj;
                        // Each contained list is deleted through case 14, passing this folder as
                        // that task's value, and each deletion runs in its own transaction.
                        TagSearchHelper.runInTransaction(true, new SyncOperationTask(listId, 14, folderId));
                    }
                }
                // Subfolder ids are read only after the lists are deleted, so this folder's own
                // lists are gone before any subfolder is handled.
                ArrayList childFolderIds = ListFolderRegistry.INSTANCE.getSubfolderIds(folderId, false, false);
                for (Object obj2 : childFolderIds) {
                    String childFolderId = (String) obj2;
                    UserDataManager syncManager = UserDataManager.instance;
                    // A missing manager stops the whole deletion here with null, after the lists
                    // and any earlier subfolders have already been removed.
                    if (syncManager == null) {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                        return null;
                    }
                    SyncEntity syncEntity = syncManager.folderManager;
                    // The folder sync entity's queue is paused while the nested deletion runs and
                    // resumed after it returns, once per subfolder.
                    syncEntity.setQueuePaused(true);
                    // Recursive case 0 with this folder as the parent, so the child's entry is
                    // taken out of this folder's item list before this folder itself is removed.
                    TagSearchHelper.runInTransaction(true, new SyncOperationTask(childFolderId, 0, folderId));
                    syncEntity.setQueuePaused(false);
                }
                // Updating the parent, removing this folder's own row and sending the operation
                // all depend on finding the parent.
                ListFolder parentFolder = (ListFolder) ListFolderRegistry.INSTANCE.getById(parentFolderId);
                if (parentFolder != null) {
                    GeneratedMessageLite message = parentFolder.folder;
                    Model.PBListFolder.Builder builder;
                    // When the stored message is null, or toBuilder yields null, the edit starts
                    // from an empty folder builder.
                    if (message == null || (builder = (Model.PBListFolder.Builder) message.toBuilder()) == null) {
                        builder = Model.PBListFolder.newBuilder();
                    }
                    List<Model.PBListFolderItem> itemsList = builder.getItemsList();
                    List items = itemsList == null ? EmptyList.INSTANCE : itemsList;
                    // The items are copied before clearItems so that the loop reads the old
                    // contents while the builder is rebuilt.
                    ArrayList<Model.PBListFolderItem> itemsCopy = new ArrayList<>(items);
                    builder.clearItems();
                    for (Model.PBListFolderItem item : itemsCopy) {
                        // Only folder-type entries with this id are dropped. Example: items [list
                        // X, folder F, folder G] with folderId F leave [list X, folder G]; a list
                        // entry whose identifier also happens to be F is kept because its type
                        // differs.
                        if (item.getItemType() != Model.PBListFolderItem.ItemType.FolderType.getNumber() || !Preconditions.areEqual(item.getIdentifier(), folderId)) {
                            builder.addItems(item);
                        }
                    }
                    BaseTable folderTable = ListFolderRegistry.INSTANCE;
                    // The build is taken from a clone, so the working builder stays unchanged
                    // after the message is produced.
                    Model.PBListFolder folder = (Model.PBListFolder) ((Model.PBListFolder.Builder) builder.clone()).build();
                    // The parent is saved without the reference first, and then the folder row is
                    // removed, so the saved parent never points to a row that is gone.
                    folderTable.saveObject(new ListFolder(folder));
                    folderTable.removeById(folderId);
                    // The operation names the deleted folder with only its identifier and the
                    // folder item type, not a full copy of the folder.
                    Model.PBListFolderItem.Builder itemBuilder = Model.PBListFolderItem.newBuilder();
                    itemBuilder.setIdentifier(folderId);
                    itemBuilder.setItemType(Model.PBListFolderItem.ItemType.FolderType.getNumber());
                    Model.PBListFolderItem deletedItem = itemBuilder.build();
                    // The original parent id travels with the operation so that the receiver knows
                    // which folder held the removed entry.
                    Model.PBListFolderOperation.Builder operationBuilder = ListFolderOperations.newFolderOperation("delete-folder-items");
                    operationBuilder.addFolderItems(deletedItem);
                    operationBuilder.setOriginalParentFolderId(parentFolderId);
                    ListFolderOperations.dispatchFolderOperation(operationBuilder.build());
                }
                return Unit.INSTANCE;
            }
            case 1:
            {
                // Case 1 renames folderId to value; nothing is saved or sent when the folder is
                // not in the table.
                String folderId = this.targetId;
                String newName = this.value;
                BaseTable folderTable = ListFolderRegistry.INSTANCE;
                ListFolder listFolder = (ListFolder) folderTable.getById(folderId);
                if (listFolder != null) {
                    GeneratedMessageLite message = listFolder.folder;
                    Model.PBListFolder.Builder builder;
                    if (message == null || (builder = (Model.PBListFolder.Builder) message.toBuilder()) == null) {
                        builder = Model.PBListFolder.newBuilder();
                    }
                    builder.setName(newName);
                    Model.PBListFolder folder = (Model.PBListFolder) ((Model.PBListFolder.Builder) builder.clone()).build();
                    folderTable.saveObject(new ListFolder(folder));
                    // The change message holds just the identifier and the new name; the full
                    // rebuilt folder is saved only locally.
                    Model.PBListFolder.Builder changeBuilder = Model.PBListFolder.newBuilder();
                    changeBuilder.setIdentifier(folderId);
                    changeBuilder.setName(newName);
                    Model.PBListFolderOperation.Builder operationBuilder = ListFolderOperations.newFolderOperation("set-folder-name");
                    operationBuilder.setListFolder(changeBuilder.build());
                    ListFolderOperations.dispatchFolderOperation(operationBuilder.build());
                }
                return Unit.INSTANCE;
            }
            case 2:
            {
                // Case 2 sets the folder colour; value is stored as given, with no format check
                // here.
                String folderId = this.targetId;
                String hexColor = this.value;
                BaseTable folderTable = ListFolderRegistry.INSTANCE;
                ListFolder listFolder = (ListFolder) folderTable.getById(folderId);
                if (listFolder != null) {
                    GeneratedMessageLite message = listFolder.folder;
                    Model.PBListFolder.Builder builder;
                    if (message == null || (builder = (Model.PBListFolder.Builder) message.toBuilder()) == null) {
                        builder = Model.PBListFolder.newBuilder();
                    }
                    Model.PBListFolderSettings folderSettings = builder.getFolderSettings();
                    // The settings builder starts from the existing settings so that other
                    // settings fields survive and only the colour changes.
                    Model.PBListFolderSettings.Builder settingsBuilder = Model.PBListFolderSettings.newBuilder(folderSettings);
                    settingsBuilder.setFolderHexColor(hexColor);
                    builder.setFolderSettings(settingsBuilder.build());
                    Model.PBListFolder folder = (Model.PBListFolder) ((Model.PBListFolder.Builder) builder.clone()).build();
                    folderTable.saveObject(new ListFolder(folder));
                    Model.PBListFolder.Builder changeBuilder = Model.PBListFolder.newBuilder();
                    changeBuilder.setIdentifier(folderId);
                    // The settings are read back from the folder builder after the update, so the
                    // operation carries the whole settings message, not just the colour.
                    Model.PBListFolderSettings updatedSettings = builder.getFolderSettings();
                    changeBuilder.setFolderSettings(updatedSettings);
                    Model.PBListFolderOperation.Builder operationBuilder = ListFolderOperations.newFolderOperation("set-folder-hex-color");
                    operationBuilder.setListFolder(changeBuilder.build());
                    ListFolderOperations.dispatchFolderOperation(operationBuilder.build());
                }
                return Unit.INSTANCE;
            }
            case 3:
            {
                // Case 3 strips storeId from every item of listId, both from its store ids and
                // from its per-store prices.
                String listId = this.targetId;
                String storeId = this.value;
                for (ListItem listItem : (List<ListItem>) IngredientItemFactory.INSTANCE.getItems(listId)) {
                    ListItemEditor listItemEditor = new ListItemEditor(listItem);
                    // Both removals are run into separate flags before they are combined; written
                    // as one || expression, the price removal would be skipped whenever the store
                    // id was found.
                    boolean removedStoreId = listItemEditor.removeStoreId(storeId);
                    boolean removedStorePrice = listItemEditor.removePricesForStore(storeId);
                    // An item is saved only when one of the removals changed it, so items that
                    // never referenced the store are not rewritten.
                    if (removedStoreId || removedStorePrice) {
                        IngredientItemFactory.INSTANCE.saveObject(listItemEditor.copy());
                    }
                }
                // The operation is queued even when no item changed, and its updated value is the
                // store id.
                Model.PBListOperation.Builder operationBuilder = Model.PBListOperation.newBuilder();
                UserDataManager syncManager = UserDataManager.instance;
                if (syncManager == null) {
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                } else {
                    ListOperations.setListOperationMetadata(syncManager.shoppingListManager, "remove-store-id-from-all-items", null, operationBuilder, listId);
                    operationBuilder.setUpdatedValue(storeId);
                    Model.PBListOperation operation = operationBuilder.build();
                    // The manager is looked up and checked again before enqueueing; if it is
                    // missing now, the local item changes stay saved but the method returns null.
                    UserDataManager currentSyncManager = UserDataManager.instance;
                    if (currentSyncManager == null) {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    } else {
                        GroceryHelpers.enqueueListOperation(currentSyncManager.shoppingListManager, operation);
                        return Unit.INSTANCE;
                    }
                }
                return null;
            }
            case 4:
            {
                // Cases 4 to 8 share one shape: get or create the list's settings editor, change
                // one field, save the built settings, then send a settings operation built from
                // the saved settings with that field set again.
                String listId = this.targetId;
                String sortOrder = this.value;
                ListSettingsEditor listSettingsEditor = (ListSettingsEditor) ListSettingsRepository.getOrCreateListSettings(ListSettingsStore.INSTANCE, listId);
                // A null editor means no settings could be obtained for the list, and the case
                // then does nothing but return Unit.
                if (listSettingsEditor != null) {
                    listSettingsEditor.setItemSortOrder(sortOrder);
                    ListSettingsModel settings = listSettingsEditor.buildSettings();
                    // The settings are saved locally before the operation is built, and the
                    // operation builder is seeded from that saved model.
                    ListSettingsStore.store.saveObject(settings);
                    Model.PBListSettingsOperation.Builder listSettingsOperationBuilder = ListSettingsRepository.newListSettingsOperation("set-list-item-sort-order");
                    Model.PBListSettings.Builder listSettingsBuilder = ListSettingsRepository.newListSettingsBuilder(settings);
                    listSettingsBuilder.setListItemSortOrder(sortOrder);
                    ListSettingsRepository.enqueueListSettingsOperation((Model.PBListSettingsOperation) ListOperations.buildSettingsOperation(listSettingsOperationBuilder, listSettingsBuilder.build()));
                }
                return Unit.INSTANCE;
            }
            case 5:
            {
                String listId = this.targetId;
                String themeId = this.value;
                // Case 5 stores themeId as the list theme in the same way that case 4 stores the
                // item sort order.
                ListSettingsEditor listSettingsEditor = (ListSettingsEditor) ListSettingsRepository.getOrCreateListSettings(ListSettingsStore.INSTANCE, listId);
                if (listSettingsEditor != null) {
                    listSettingsEditor.setThemeId(themeId);
                    ListSettingsModel settings = listSettingsEditor.buildSettings();
                    ListSettingsStore.store.saveObject(settings);
                    Model.PBListSettingsOperation.Builder listSettingsOperationBuilder = ListSettingsRepository.newListSettingsOperation("set-list-theme-id");
                    Model.PBListSettings.Builder listSettingsBuilder = ListSettingsRepository.newListSettingsBuilder(settings);
                    listSettingsBuilder.setListThemeId(themeId);
                    ListSettingsRepository.enqueueListSettingsOperation((Model.PBListSettingsOperation) ListOperations.buildSettingsOperation(listSettingsOperationBuilder, listSettingsBuilder.build()));
                }
                return Unit.INSTANCE;
            }
            case 6:
            {
                String listId = this.targetId;
                String categoryGroupId = this.value;
                ListSettingsEditor listSettingsEditor = (ListSettingsEditor) ListSettingsRepository.getOrCreateListSettings(ListSettingsStore.INSTANCE, listId);
                if (listSettingsEditor != null) {
                    if (categoryGroupId.length() != 0) {
                        listSettingsEditor.builder.setListCategoryGroupId(categoryGroupId);
                    }
                    ListSettingsModel settings = listSettingsEditor.buildSettings();
                    ListSettingsStore.store.saveObject(settings);
                    // Case 6 differs from case 8 only in the operation name it sends.
                    Model.PBListSettingsOperation.Builder listSettingsOperationBuilder = ListSettingsRepository.newListSettingsOperation("set-migrated-list-category-group-id");
                    Model.PBListSettings.Builder listSettingsBuilder = ListSettingsRepository.newListSettingsBuilder(settings);
                    listSettingsBuilder.setListCategoryGroupId(categoryGroupId);
                    ListSettingsRepository.enqueueListSettingsOperation((Model.PBListSettingsOperation) ListOperations.buildSettingsOperation(listSettingsOperationBuilder, listSettingsBuilder.build()));
                }
                return Unit.INSTANCE;
            }
            case 7:
            {
                String listId = this.targetId;
                String storeFilterId = this.value;
                ListSettingsEditor listSettingsEditor = (ListSettingsEditor) ListSettingsRepository.getOrCreateListSettings(ListSettingsStore.INSTANCE, listId);
                if (listSettingsEditor != null) {
                    Model.PBListSettings.Builder editorBuilder = listSettingsEditor.builder;
                    // An empty store filter id clears the field in the saved settings instead of
                    // storing an empty string.
                    if (storeFilterId.length() == 0) {
                        editorBuilder.clearStoreFilterId();
                    } else {
                        editorBuilder.setStoreFilterId(storeFilterId);
                    }
                    ListSettingsModel settings = listSettingsEditor.buildSettings();
                    ListSettingsStore.store.saveObject(settings);
                    Model.PBListSettingsOperation.Builder listSettingsOperationBuilder = ListSettingsRepository.newListSettingsOperation("set-store-filter-id");
                    Model.PBListSettings.Builder listSettingsBuilder = ListSettingsRepository.newListSettingsBuilder(settings);
                    // The operation always carries the filter id as passed, including the empty
                    // string used to clear it.
                    listSettingsBuilder.setStoreFilterId(storeFilterId);
                    ListSettingsRepository.enqueueListSettingsOperation((Model.PBListSettingsOperation) ListOperations.buildSettingsOperation(listSettingsOperationBuilder, listSettingsBuilder.build()));
                }
                return Unit.INSTANCE;
            }
            case 8:
            {
                String listId = this.targetId;
                String categoryGroupId = this.value;
                ListSettingsEditor listSettingsEditor = (ListSettingsEditor) ListSettingsRepository.getOrCreateListSettings(ListSettingsStore.INSTANCE, listId);
                if (listSettingsEditor != null) {
                    // Case 8 follows the same empty-id rule as case 6: nothing is set locally for
                    // "", and the id is still sent.
                    if (categoryGroupId.length() != 0) {
                        listSettingsEditor.builder.setListCategoryGroupId(categoryGroupId);
                    }
                    ListSettingsModel settings = listSettingsEditor.buildSettings();
                    ListSettingsStore.store.saveObject(settings);
                    Model.PBListSettingsOperation.Builder listSettingsOperationBuilder = ListSettingsRepository.newListSettingsOperation("set-list-category-group-id");
                    Model.PBListSettings.Builder listSettingsBuilder = ListSettingsRepository.newListSettingsBuilder(settings);
                    listSettingsBuilder.setListCategoryGroupId(categoryGroupId);
                    ListSettingsRepository.enqueueListSettingsOperation((Model.PBListSettingsOperation) ListOperations.buildSettingsOperation(listSettingsOperationBuilder, listSettingsBuilder.build()));
                }
                return Unit.INSTANCE;
            }
            case 9:
            {
                // Case 9 renames a meal-plan template; nothing happens when templateId is not in
                // the templates table.
                String templateId = this.targetId;
                String newName = this.value;
                BaseTable templateTable = MealPlanTemplatesSyncable.INSTANCE;
                MealPlanTemplate template = (MealPlanTemplate) templateTable.getById(templateId);
                if (template != null) {
                    GeneratedMessageLite message = template.template;
                    Model.PBMealPlanTemplate.Builder builder;
                    if (message == null || (builder = (Model.PBMealPlanTemplate.Builder) message.toBuilder()) == null) {
                        builder = Model.PBMealPlanTemplate.newBuilder();
                    }
                    builder.setName(newName);
                    Model.PBMealPlanTemplate updated = (Model.PBMealPlanTemplate) ((Model.PBMealPlanTemplate.Builder) builder.clone()).build();
                    MealPlanTemplate updatedTemplate = new MealPlanTemplate(updated);
                    templateTable.saveObject(updatedTemplate);
                    Model.PBCalendarOperation.Builder calendarOperationBuilder = CalendarEventOrdering.newCalendarOperation("set-template-name");
                    // The operation carries the whole saved template message, so the receiver gets
                    // every field, not just the new name.
                    calendarOperationBuilder.setUpdatedTemplate((Model.PBMealPlanTemplate) updatedTemplate.template);
                    CalendarEventOrdering.enqueueCalendarOperation(calendarOperationBuilder.build());
                }
                return Unit.INSTANCE;
            }
            case 10:
            {
                // Case 10 deletes template value from template group targetId, together with every
                // calendar event linked to it.
                String templateGroupId = this.targetId;
                String templateId = this.value;
                MealPlanTemplateGroupEntry templateGroup = (MealPlanTemplateGroupEntry) MealPlanTemplateGroups.INSTANCE.getById(templateGroupId);
                if (templateGroup != null) {
                    Model.PBCalendarOperation.Builder calendarOperationBuilder = CalendarEventOrdering.newCalendarOperation("delete-template");
                    MealPlanTemplate template = (MealPlanTemplate) MealPlanTemplatesSyncable.INSTANCE.getById(templateId);
                    if (template != null) {
                        calendarOperationBuilder.setUpdatedTemplate((Model.PBMealPlanTemplate) template.template);
                        calendarOperationBuilder.setOriginalParentTemplateGroupId(templateGroupId);
                        Iterable events = CalendarEventStore.getEventsForTemplate(templateId);
                        // The id list is sized from the events source, with 10 as the fallback
                        // capacity.
                        ArrayList<String> eventIds = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(events, 10));
                        for (CalendarEventRecord calendarEventRecord : (Iterable<CalendarEventRecord>) events) {
                            eventIds.add(calendarEventRecord.getIdentifier());
                        }
                        calendarOperationBuilder.addAllEventIds(eventIds);
                        GeneratedMessageLite message = templateGroup.group;
                        Model.PBMealPlanTemplateGroup.Builder groupBuilder;
                        // When the group has no message, the rebuild starts from an empty group
                        // builder.
                        if (message == null || (groupBuilder = (Model.PBMealPlanTemplateGroup.Builder) message.toBuilder()) == null) {
                            groupBuilder = Model.PBMealPlanTemplateGroup.newBuilder();
                        }
                        List templateIds = DateHelper.listOf(templateId);
                        List<Model.PBMealPlanTemplateGroupItem> itemsList = groupBuilder.getItemsList();
                        List groupItems = ListUtils.toMutableList(itemsList);
                        ArrayList removedItems = new ArrayList<>();
                        groupBuilder.clearItems();
                        for (Model.PBMealPlanTemplateGroupItem item : (List<Model.PBMealPlanTemplateGroupItem>) groupItems) {
                            // Entries of item type 0 whose identifier is in the one-element
                            // templateIds list are dropped, and every other entry is added back in
                            // its original order.
                            if (item.getItemType() == 0 && templateIds.indexOf(item.getIdentifier()) != -1) {
                                removedItems.add(item);
                            } else {
                                groupBuilder.addItems(item);
                            }
                        }
                        BaseTable groupTable = MealPlanTemplateGroups.INSTANCE;
                        // The group is saved first, then the events and the template row are
                        // removed, and the calendar operation is queued last.
                        Model.PBMealPlanTemplateGroup group = (Model.PBMealPlanTemplateGroup) ((Model.PBMealPlanTemplateGroup.Builder) groupBuilder.clone()).build();
                        groupTable.saveObject(new MealPlanTemplateGroupEntry(group));
                        CalendarEventStore.INSTANCE.removeByIds(eventIds);
                        MealPlanTemplatesSyncable.INSTANCE.removeById(templateId);
                        CalendarEventOrdering.enqueueCalendarOperation(calendarOperationBuilder.build());
                    }
                }
                return Unit.INSTANCE;
            }
            case 11:
            {
                // Case 11 removes one recipe id from a collection; a missing collection is
                // reported through ErrorReporter instead of being thrown, and the case still
                // returns Unit.
                String collectionId = this.targetId;
                String recipeId = this.value;
                BaseTable collectionTable = RecipeCollectionStore.INSTANCE;
                RecipeCollectionModel recipeCollection = (RecipeCollectionModel) collectionTable.getById(collectionId);
                if (recipeCollection == null) {
                    ErrorReporter.report(new RuntimeException("no recipe collection for id: ".concat(collectionId)), null, null, 6);
                } else {
                    GeneratedMessageLite message = recipeCollection.collection;
                    Model.PBRecipeCollection.Builder builder;
                    if (message == null || (builder = (Model.PBRecipeCollection.Builder) message.toBuilder()) == null) {
                        builder = Model.PBRecipeCollection.newBuilder();
                    }
                    List recipeIdsToRemove = DateHelper.listOf(recipeId);
                    List<String> recipeIdsList = builder.getRecipeIdsList();
                    builder.clearRecipeIds();
                    // Every copy of the recipe id is removed. Example: [r1, r2, r1] with recipeId
                    // r1 becomes [r2].
                    for (String existingRecipeId : recipeIdsList) {
                        if (!ListUtils.contains(recipeIdsToRemove, existingRecipeId)) {
                            builder.addRecipeIds(existingRecipeId);
                        }
                    }
                    Model.PBRecipeCollection collection = (Model.PBRecipeCollection) ((Model.PBRecipeCollection.Builder) builder.clone()).build();
                    RecipeCollectionModel updatedCollection = new RecipeCollectionModel(collection);
                    collectionTable.saveObject(updatedCollection);
                    // The change message is the updated collection with its recipe ids replaced by
                    // just the removed id, so for the example above it carries [r1].
                    Model.PBRecipeCollection.Builder changeBuilder = Model.PBRecipeCollection.newBuilder((Model.PBRecipeCollection) updatedCollection.collection);
                    changeBuilder.clearRecipeIds();
                    changeBuilder.addRecipeIds(recipeId);
                    Model.PBRecipeOperation.Builder operationBuilder = RecipeOperations.newRecipeOperation("remove-recipes-from-collection");
                    operationBuilder.setRecipeCollection(changeBuilder.build());
                    RecipeOperations.submitRecipeOperation(operationBuilder.build());
                }
                return Unit.INSTANCE;
            }
            case 12:
            {
                // Case 12 renames a collection; as in case 11, a missing collection is reported
                // and not thrown.
                String collectionId = this.targetId;
                String newName = this.value;
                BaseTable collectionTable = RecipeCollectionStore.INSTANCE;
                RecipeCollectionModel recipeCollection = (RecipeCollectionModel) collectionTable.getById(collectionId);
                if (recipeCollection == null) {
                    ErrorReporter.report(new RuntimeException("No collection for id: ".concat(collectionId)), null, null, 6);
                } else {
                    GeneratedMessageLite message = recipeCollection.collection;
                    Model.PBRecipeCollection.Builder builder;
                    if (message == null || (builder = (Model.PBRecipeCollection.Builder) message.toBuilder()) == null) {
                        builder = Model.PBRecipeCollection.newBuilder();
                    }
                    builder.setName(newName);
                    Model.PBRecipeCollection collection = (Model.PBRecipeCollection) ((Model.PBRecipeCollection.Builder) builder.clone()).build();
                    RecipeCollectionModel updatedCollection = new RecipeCollectionModel(collection);
                    collectionTable.saveObject(updatedCollection);
                    Model.PBRecipeOperation.Builder operationBuilder = RecipeOperations.newRecipeOperation("set-recipe-collection-name");
                    // The full saved collection, not only its name, goes into the operation.
                    operationBuilder.setRecipeCollection((Model.PBRecipeCollection) updatedCollection.collection);
                    RecipeOperations.submitRecipeOperation(operationBuilder.build());
                }
                return Unit.INSTANCE;
            }
            case 13:
            {
                // Case 13 removes every shared-user entry whose email equals value from listId.
                String listId = this.targetId;
                String email = this.value;
                BaseTable listTable = ShoppingListTable.instance;
                ShoppingListWrapper shoppingList = (ShoppingListWrapper) listTable.getById(listId);
                if (shoppingList != null) {
                    List sharedUsers = shoppingList.getSharedUsers();
                    // The default shared list gets its default name back when its last other member is removed
                    if (sharedUsers.size() == 1 && shoppingList.getName().equals("Shared Grocery List") && Preconditions.areEqual(((Model.PBEmailUserIDPair) sharedUsers.get(0)).getEmail(), email)) {
                        // The rename runs as case 17 in its own transaction, so it saves the list
                        // and queues its own rename-list operation before the unshare is applied.
                        TagSearchHelper.runInTransaction(true, new SyncOperationTask(listId, 17, "My Grocery List"));
                        // The list is read again so the unshare builds on the renamed record and
                        // not on the stale one; if it has disappeared, the case ends here.
                        shoppingList = (ShoppingListWrapper) listTable.getById(listId);
                        if (shoppingList == null) {
                            return Unit.INSTANCE;
                        }
                    }
                    GeneratedMessageLite message = shoppingList.list;
                    Model.ShoppingList.Builder builder;
                    if (message == null || (builder = (Model.ShoppingList.Builder) message.toBuilder()) == null) {
                        builder = Model.ShoppingList.newBuilder();
                    }
                    List<Model.PBEmailUserIDPair> sharedUsersList = builder.getSharedUsersList();
                    // The copy is iterated while the builder's list is cleared and refilled;
                    // email.equals throws when value is null.
                    List sharedUsersCopy = ListUtils.toMutableList(sharedUsersList);
                    builder.clearSharedUsers();
                    for (Object obj : sharedUsersCopy) {
                        Model.PBEmailUserIDPair pair = (Model.PBEmailUserIDPair) obj;
                        // Pairs are matched on exact email text, so an address that differs only
                        // in case is kept.
                        if (!email.equals(pair.getEmail())) {
                            builder.addSharedUsers(pair);
                        }
                    }
                    BaseTable storeTable = ShoppingListTable.instance;
                    Model.ShoppingList updatedList = (Model.ShoppingList) ((Model.ShoppingList.Builder) builder.clone()).build();
                    // The list without that user is saved before the operation is built, and it
                    // stays saved even when the later manager checks return null.
                    storeTable.saveObject(new ShoppingListWrapper(updatedList));
                    Model.PBListOperation.Builder operationBuilder = Model.PBListOperation.newBuilder();
                    UserDataManager syncManager = UserDataManager.instance;
                    if (syncManager == null) {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    } else {
                        // The operation holds only the list id and the removed email in its
                        // updated value.
                        ListOperations.setListOperationMetadata(syncManager.shoppingListManager, "unshare-shopping-list", null, operationBuilder, listId);
                        operationBuilder.setUpdatedValue(email);
                        Model.PBListOperation operation = operationBuilder.build();
                        UserDataManager currentSyncManager = UserDataManager.instance;
                        if (currentSyncManager == null) {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                        } else {
                            GroceryHelpers.enqueueListOperation(currentSyncManager.shoppingListManager, operation);
                            return Unit.INSTANCE;
                        }
                    }
                    // Reached only when a manager lookup failed after the local save.
                    return null;
                }
                return Unit.INSTANCE;
            }
            case 14:
            {
                // Case 14 deletes listId, with value as the folder the list sits in, and then
                // removes data tied to the list.
                String listId = this.targetId;
                String folderId = this.value;
                // The list row is removed first; each later step works from listId alone, so none
                // of them needs the list record.
                ShoppingListTable.instance.removeById(listId);
                List listIds = DateHelper.listOf(listId);
                // OperationTask gets the folder id and a one-element list of this list id, and
                // runs in its own transaction.
                TagSearchHelper.runInTransaction(true, new OperationTask(folderId, listIds, 0));
                ListSettingsStore listSettingsStore = ListSettingsStore.INSTANCE;
                // The IdTask step is skipped for an empty list id.
                if (listId.length() != 0) {
                    TagSearchHelper.runInTransaction(true, new IdTask(listId, 3));
                }
                // The category groups are read once and used twice: first to find the categories,
                // then to find the group ids to remove.
                List categoryGroups = ListCategoryGroupTable.cache.getItemsForList(listId);
                for (ListCategoryGroup listCategoryGroup : (List<ListCategoryGroup>) categoryGroups) {
                    ListCategoryTable categoryTable = ListCategoryTable.INSTANCE;
                    String groupId = listCategoryGroup.getIdentifier();
                    // Categories are looked up by group id while the groups are still stored,
                    // which is why this loop comes before the group removal.
                    Iterable categories = ListCategoryTable.cache.getCategoriesForGroup(groupId);
                    // Each group's category ids are collected and removed in one removeByIds call
                    // per group.
                    ArrayList categoryIds = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(categories, 10));
                    for (ListCategoryWrapper listCategoryWrapper : (Iterable<ListCategoryWrapper>) categories) {
                        categoryIds.add(listCategoryWrapper.getIdentifier());
                    }
                    ListCategoryTable.INSTANCE.removeByIds(categoryIds);
                }
                // The groups are removed after all of their categories.
                BaseTable groupTable = ListCategoryGroupTable.instance;
                ArrayList groupIds = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(categoryGroups, 10));
                Iterator it = categoryGroups.iterator();
                while (it.hasNext()) {
                    groupIds.add(((ListCategoryGroup) it.next()).getIdentifier());
                }
                groupTable.removeByIds(groupIds);
                ListCategorizationRuleStore ruleStore = ListCategorizationRuleStore.INSTANCE;
                // Categorization rules for the list are removed last; an empty rule list produces
                // an empty removeByIds call.
                ArrayList rulesForList = ruleStore.getRulesForList(listId);
                ArrayList ruleIds = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(rulesForList, 10));
                for (Object rule : rulesForList) {
                    ruleIds.add(((CategorizationRuleItem) rule).getIdentifier());
                }
                // Case 14 sends no operation of its own here and always returns Unit.
                ruleStore.removeByIds(ruleIds);
                return Unit.INSTANCE;
            }
            case 15:
            {
                // Case 15 removes every notification location with id value from listId.
                String listId = this.targetId;
                String locationId = this.value;
                ShoppingListWrapper shoppingList = (ShoppingListWrapper) ShoppingListTable.instance.getById(listId);
                if (shoppingList != null) {
                    GeneratedMessageLite message = shoppingList.list;
                    Model.ShoppingList.Builder builder;
                    if (message == null || (builder = (Model.ShoppingList.Builder) message.toBuilder()) == null) {
                        builder = Model.ShoppingList.newBuilder();
                    }
                    List<Model.PBNotificationLocation> notificationLocationsList = builder.getNotificationLocationsList();
                    List locationsCopy = ListUtils.toMutableList(notificationLocationsList);
                    builder.clearNotificationLocations();
                    // When several locations share the id, all of them are dropped and
                    // removedLocation keeps the last match, which is the one sent.
                    Model.PBNotificationLocation removedLocation = null;
                    for (Model.PBNotificationLocation notificationLocation : (List<Model.PBNotificationLocation>) locationsCopy) {
                        if (!Preconditions.areEqual(notificationLocation.getIdentifier(), locationId)) {
                            builder.addNotificationLocations(notificationLocation);
                        } else {
                            removedLocation = notificationLocation;
                        }
                    }
                    // With no match nothing is saved or sent, and the case returns Unit.
                    if (removedLocation != null) {
                        BaseTable listTable = ShoppingListTable.instance;
                        Model.ShoppingList updatedList = (Model.ShoppingList) ((Model.ShoppingList.Builder) builder.clone()).build();
                        listTable.saveObject(new ShoppingListWrapper(updatedList));
                        Model.PBListOperation.Builder operationBuilder = Model.PBListOperation.newBuilder();
                        UserDataManager syncManager = UserDataManager.instance;
                        if (syncManager == null) {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                        } else {
                            ListOperations.setListOperationMetadata(syncManager.shoppingListManager, "remove-list-notification-location", null, operationBuilder, listId);
                            // The operation carries the full removed location message, not just
                            // its id.
                            operationBuilder.setNotificationLocation(removedLocation);
                            Model.PBListOperation operation = operationBuilder.build();
                            UserDataManager currentSyncManager = UserDataManager.instance;
                            if (currentSyncManager == null) {
                                Logger2.error("called currentSyncManager when no SyncManager is loaded");
                            } else {
                                GroceryHelpers.enqueueListOperation(currentSyncManager.shoppingListManager, operation);
                                return Unit.INSTANCE;
                            }
                        }
                        // Reached only when a manager lookup failed; the list without the location
                        // is already saved.
                        return null;
                    }
                }
                return Unit.INSTANCE;
            }
            case 16:
            {
                String listId = this.targetId;
                // Case 16 sets the list password; a null value clears it instead of storing a
                // value.
                String password = this.value;
                BaseTable listTable = ShoppingListTable.instance;
                ShoppingListWrapper shoppingList = (ShoppingListWrapper) listTable.getById(listId);
                if (shoppingList != null) {
                    GeneratedMessageLite message = shoppingList.list;
                    Model.ShoppingList.Builder builder;
                    if (message == null || (builder = (Model.ShoppingList.Builder) message.toBuilder()) == null) {
                        builder = Model.ShoppingList.newBuilder();
                    }
                    // Null clears the field locally, while any other string, including "", is set
                    // as given.
                    if (password == null) {
                        builder.clearPassword();
                    } else {
                        builder.setPassword(password);
                    }
                    Model.ShoppingList updatedList = (Model.ShoppingList) ((Model.ShoppingList.Builder) builder.clone()).build();
                    listTable.saveObject(new ShoppingListWrapper(updatedList));
                    Model.PBListOperation.Builder operationBuilder = Model.PBListOperation.newBuilder();
                    UserDataManager syncManager = UserDataManager.instance;
                    if (syncManager == null) {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    } else {
                        ListOperations.setListOperationMetadata(syncManager.shoppingListManager, "set-list-password", null, operationBuilder, listId);
                        // When clearing, the operation is sent with no updated value, which is how
                        // it signals removal.
                        if (password != null) {
                            operationBuilder.setUpdatedValue(password);
                        }
                        Model.PBListOperation operation = operationBuilder.build();
                        UserDataManager currentSyncManager = UserDataManager.instance;
                        if (currentSyncManager == null) {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                        } else {
                            GroceryHelpers.enqueueListOperation(currentSyncManager.shoppingListManager, operation);
                            return Unit.INSTANCE;
                        }
                    }
                    return null;
                }
                return Unit.INSTANCE;
            }
            case 17:
            {
                String listId = this.targetId;
                // Case 17 renames listId; case 13 also calls it to restore the default name.
                String newName = this.value;
                BaseTable listTable = ShoppingListTable.instance;
                ShoppingListWrapper shoppingList = (ShoppingListWrapper) listTable.getById(listId);
                if (shoppingList != null) {
                    GeneratedMessageLite message = shoppingList.list;
                    Model.ShoppingList.Builder builder;
                    if (message == null || (builder = (Model.ShoppingList.Builder) message.toBuilder()) == null) {
                        builder = Model.ShoppingList.newBuilder();
                    }
                    builder.setName(newName);
                    // Renaming also clears the built-in list type field, so the list is saved
                    // without that marker.
                    builder.clearBuiltInAlexaListType();
                    Model.ShoppingList updatedList = (Model.ShoppingList) ((Model.ShoppingList.Builder) builder.clone()).build();
                    listTable.saveObject(new ShoppingListWrapper(updatedList));
                    Model.PBListOperation.Builder operationBuilder = Model.PBListOperation.newBuilder();
                    UserDataManager syncManager = UserDataManager.instance;
                    if (syncManager == null) {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    } else {
                        // The operation sends only the list id and the new name as its updated
                        // value.
                        ListOperations.setListOperationMetadata(syncManager.shoppingListManager, "rename-list", null, operationBuilder, listId);
                        operationBuilder.setUpdatedValue(newName);
                        Model.PBListOperation operation = operationBuilder.build();
                        UserDataManager currentSyncManager = UserDataManager.instance;
                        if (currentSyncManager == null) {
                            Logger2.error("called currentSyncManager when no SyncManager is loaded");
                        } else {
                            GroceryHelpers.enqueueListOperation(currentSyncManager.shoppingListManager, operation);
                            return Unit.INSTANCE;
                        }
                    }
                    return null;
                }
                return Unit.INSTANCE;
            }
            default:
            {
                // The default branch handles every operationType outside 0 to 17: like case 3, it
                // strips storeId from each item of listId, but in the starter-list store.
                String listId = this.targetId;
                String storeId = this.value;
                StarterListItemCache itemCache = StarterListItemCache.INSTANCE;
                // Items come from the starter-list cache and are saved back to that cache, not to
                // IngredientItemFactory.
                for (StarterListItemRecord starterListItemRecord : (List<StarterListItemRecord>) itemCache.getItems(listId)) {
                    StarterListItemEditor starterListItemEditor = new StarterListItemEditor(starterListItemRecord);
                    // As in case 3, both removals run before the flags are combined, so prices are
                    // removed even when the store id was found.
                    boolean removedStoreId = starterListItemEditor.removeStoreId(storeId);
                    boolean removedStorePrice = starterListItemEditor.removePricesForStore(storeId);
                    if (removedStoreId || removedStorePrice) {
                        StarterListItemCache.INSTANCE.save(starterListItemEditor.copy());
                    }
                }
                // A starter-list operation takes its metadata from the starter-list manager and
                // sets the list id directly, unlike case 3, which uses setListOperationMetadata.
                Model.PBStarterListOperation.Builder operationBuilder = Model.PBStarterListOperation.newBuilder();
                UserDataManager syncManager = UserDataManager.instance;
                if (syncManager == null) {
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                } else {
                    StarterListSyncer starterListSyncer = syncManager.starterListManager;
                    // The metadata is created for the same operation name that case 3 uses.
                    operationBuilder.setMetadata(starterListSyncer.createOperationMetadata("remove-store-id-from-all-items"));
                    operationBuilder.setListId(listId);
                    operationBuilder.setUpdatedValue(storeId);
                    Model.PBStarterListOperation operation = operationBuilder.build();
                    UserDataManager currentSyncManager = UserDataManager.instance;
                    if (currentSyncManager == null) {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    } else {
                        ListOperations.enqueueStarterListOperation(currentSyncManager.starterListManager, operation);
                        return Unit.INSTANCE;
                    }
                }
                // Reached only when a manager lookup failed; the item changes in the starter-list
                // cache stay saved.
                return null;
            }
        }
    }
}
