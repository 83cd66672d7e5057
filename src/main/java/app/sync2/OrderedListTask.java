/*
 * Applies a caller-supplied list to one stored object named by id, with selector choosing the
 * target, and usually queues a sync operation afterwards. Selector 0 saves categorization rules
 * and 1 renumbers a list's categories. Selector 2 replaces a folder's items, 3 renumbers
 * shopping-list items, 4 replaces a meal-plan template's day ids, 5 replaces a template group's
 * items, and any other value replaces a collection's recipe ids. Existing protos are edited
 * through their own builders so untouched fields survive, and they are saved as new wrappers
 * before any operation is sent. A missing target is skipped, except a missing recipe collection,
 * which is reported.
 */
package app.sync2;

import com.google.protobuf.GeneratedMessageLite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import pcov.proto.Model;

import app.core.BaseTable;
import app.core.MealPlanTemplateGroupEntry;
import app.core.IngredientItemFactory;
import app.core.ListCategorizationRuleStore;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.MealPlanTemplate;
import app.core.MealPlanTemplateGroups;
import app.core.MealPlanTemplatesSyncable;
import app.core.RecipeCollectionModel;
import app.core.RecipeCollectionStore;
import app.list.rows.ListOperationAction;
import app.grocery.ui.GroceryHelpers;
import app.search.ErrorReporter;
import app.sync.UserDataManager;
import logging.Logger2;
import app.inject.Supplier;

public final class OrderedListTask implements Supplier {
    /**
     * Meaning depends on selector: a list id for 0, 1 and 3, and otherwise a folder, template,
     * template group or recipe collection id.
     */
    public final String id;
    /**
     * The ordered values to apply: rule objects for 0, category ids for 1, list item ids for 3,
     * day ids for 4, folder or template-group entries for 2 and 5, and recipe ids otherwise.
     */
    public final ArrayList items;
    public final int selector;

    /**
     * Both constructors set the same three fields and differ only in argument order.
     */
    public OrderedListTask(ArrayList items, String id, int selector) {
        this.selector = selector;
        this.items = items;
        this.id = id;
    }

    public OrderedListTask(String id, ArrayList items, int selector) {
        this.selector = selector;
        this.id = id;
        this.items = items;
    }

    @Override
    public final Object execute() {
        switch (this.selector) {
            case 0: {
                BaseTable tableInstance = ListCategorizationRuleStore.INSTANCE;
                ArrayList rules = this.items;
                // Rules are stored first, then the same list is passed to a ListOperationAction
                // for this list.
                tableInstance.saveObjects(rules);
                String listId = this.id;
                new ListOperationAction(listId, 1).invoke(rules);
                return Unit.INSTANCE;
            }
            case 1: {
                ArrayList orderedIds = this.items;
                // Categories not named in orderedIds are numbered from here upward, in the order
                // the cache returns them. Example: orderedIds [a, b] with cached categories a, c,
                // b, d gives a=0, c=2, b=1, d=3. If an id appears twice in orderedIds, indexOf
                // uses its first position.
                int nextIndex = orderedIds.size();
                ListCategoryTable categoryTable = ListCategoryTable.INSTANCE;
                categoryTable.getClass();
                String listId = this.id;
                listId.getClass();
                // Only categories the cache holds for this list are renumbered; ids in orderedIds
                // that match none of them are ignored.
                List wrappers = (List) ListCategoryTable.cache.getCategoriesForGroup(listId);
                Iterator iterator = wrappers.iterator();
                while (iterator.hasNext()) {
                    Object wrapperObj = iterator.next();
                    ListCategoryWrapper wrapper = (ListCategoryWrapper) wrapperObj;
                    wrapper.getClass();
                    Model.PBListCategory category = wrapper.category;
                    Model.PBListCategory.Builder builder;
                    if (category != null) {
                        GeneratedMessageLite.Builder base = category.toBuilder();
                        Model.PBListCategory.Builder b = (Model.PBListCategory.Builder) base;
                        if (b != null) {
                            builder = b;
                        } else {
                            builder = Model.PBListCategory.newBuilder();
                            builder.getClass();
                        }
                    } else {
                        builder = Model.PBListCategory.newBuilder();
                        builder.getClass();
                    }
                    String wrapperId = (String) wrapper.getIdentifier();
                    int idx = orderedIds.indexOf(wrapperId);
                    int sortIdx;
                    // A category found in orderedIds takes its position there as its sort index;
                    // any other takes the next free index.
                    if (idx != -1) {
                        sortIdx = idx;
                    } else {
                        sortIdx = nextIndex++;
                    }
                    builder.setSortIndex(sortIdx);
                    BaseTable table = ListCategoryTable.INSTANCE;
                    Object wrapperRef = ListCategoryWrapper.Companion;
                    GeneratedMessageLite finalBuild = builder.clone().build();
                    finalBuild.getClass();
                    Model.PBListCategory finalCategory = (Model.PBListCategory) finalBuild;
                    ListCategoryWrapper nwrapper = new ListCategoryWrapper(finalCategory);
                    // Each category is saved on its own as it is renumbered, and this case queues
                    // no operation itself.
                    table.saveObject(nwrapper);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                BaseTable folderTable = ListFolderRegistry.INSTANCE;
                String folderId = this.id;
                // When the folder is not stored, nothing is saved or sent.
                ListFolder folder = (ListFolder) folderTable.getById(folderId);
                if (folder != null) {
                    Model.PBListFolder proto = folder.folder;
                    Model.PBListFolder.Builder builder;
                    if (proto != null) {
                        GeneratedMessageLite.Builder base = proto.toBuilder();
                        Model.PBListFolder.Builder b = (Model.PBListFolder.Builder) base;
                        if (b != null) {
                            builder = b;
                        } else {
                            builder = Model.PBListFolder.newBuilder();
                            builder.getClass();
                        }
                    } else {
                        builder = Model.PBListFolder.newBuilder();
                        builder.getClass();
                    }
                    // Clearing first makes the given list replace the folder's items instead of
                    // extending them.
                    builder.clearItems();
                    ArrayList items = this.items;
                    builder.addAllItems(items);
                    Object companion = ListFolder.Companion;
                    GeneratedMessageLite nbuild = builder.clone().build();
                    nbuild.getClass();
                    Model.PBListFolder updatedFolder = (Model.PBListFolder) nbuild;
                    ListFolder updated = new ListFolder(updatedFolder);
                    folderTable.saveObject(updated);
                    // Sends the parent folder id with the full item list in the given order, after
                    // the folder is saved.
                    Model.PBListFolderOperation.Builder op = ListFolderOperations.newFolderOperation("set-ordered-folder-items");
                    op.setOriginalParentFolderId(folderId);
                    op.addAllFolderItems(items);
                    GeneratedMessageLite opBuild = op.build();
                    opBuild.getClass();
                    ListFolderOperations.dispatchFolderOperation((Model.PBListFolderOperation) opBuild);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Model.ShoppingList.Builder listBuilder = Model.ShoppingList.newBuilder();
                String listId = this.id;
                listBuilder.setIdentifier(listId);
                ArrayList values = this.items;
                // Counts only items that exist, so a missing id does not use up a position. Ids
                // [x, missing, y] give x index 0 and y index 1, and only x and y enter the
                // operation.
                int sortIndex = 0;
                Iterator iterator = values.iterator();
                while (iterator.hasNext()) {
                    Object valueObj = iterator.next();
                    String value = (String) valueObj;
                    BaseTable itemTable = IngredientItemFactory.INSTANCE;
                    ListItem listItem = (ListItem) itemTable.getById(value);
                    if (listItem == null) {
                        // Continue iterating without adding
                    } else {
                        ListItem item = (ListItem) listItem;
                        ListItem newItem;
                        int currentIdx = item.item.getManualSortIndex();
                        int newIdx = sortIndex;
                        // An item whose manual index already matches is not rewritten; only
                        // changed items are saved.
                        if (currentIdx != newIdx) {
                            ListItemEditor editor = new ListItemEditor(item.item);
                            editor.setManualSortIndex(newIdx);
                            newItem = editor.copy();
                            itemTable.saveObject(newItem);
                        }
                        // The operation's list carries only the identifier and list id of each
                        // item, in the new order.
                        Model.ListItem.Builder builtItem = Model.ListItem.newBuilder();
                        builtItem.setIdentifier(value);
                        builtItem.setListId(listId);
                        Model.ListItem finalItem = builtItem.build();
                        listBuilder.addItems(finalItem);
                        sortIndex++;
                    }
                }
                Model.PBListOperation.Builder op = Model.PBListOperation.newBuilder();
                // Without a loaded UserDataManager, the error is logged and null is returned, but
                // the manual sort indices saved above stay changed.
                UserDataManager syncMgr = UserDataManager.instance;
                if (syncMgr != null) {
                    // Passes the shopping-list manager, the operation name and this list id to
                    // fill in the operation before its list is attached.
                    ListOperations.setListOperationMetadata(syncMgr.shoppingListManager, "set-ordered-list-items", null, op, listId);
                    Model.ShoppingList innerList = listBuilder.build();
                    op.setList(innerList);
                    GeneratedMessageLite opBuild = op.build();
                    opBuild.getClass();
                    Model.PBListOperation finalOp = (Model.PBListOperation) opBuild;
                    // The manager is read again before enqueueing; if either read finds none, the
                    // same error path is taken.
                    UserDataManager syncMgr2 = UserDataManager.instance;
                    if (syncMgr2 != null) {
                        GroceryHelpers.enqueueListOperation(syncMgr2.shoppingListManager, finalOp);
                        return Unit.INSTANCE;
                    } else {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    }
                } else {
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                }
                return null;
            }
            case 4: {
                BaseTable templatesTable = MealPlanTemplatesSyncable.INSTANCE;
                String templateId = this.id;
                // A missing template means nothing is saved and no operation is sent.
                MealPlanTemplate template = (MealPlanTemplate) templatesTable.getById(templateId);
                if (template != null) {
                    MealPlanTemplate tmplRef = (MealPlanTemplate) template;
                    // The operation builder is created up front but filled in only after the
                    // template is saved.
                    Model.PBCalendarOperation.Builder op = CalendarEventOrdering.newCalendarOperation("set-template-day-ids");
                    Model.PBMealPlanTemplate proto = tmplRef.template;
                    Model.PBMealPlanTemplate.Builder builder;
                    if (proto != null) {
                        GeneratedMessageLite.Builder base = proto.toBuilder();
                        Model.PBMealPlanTemplate.Builder b = (Model.PBMealPlanTemplate.Builder) base;
                        if (b != null) {
                            builder = b;
                        } else {
                            builder = Model.PBMealPlanTemplate.newBuilder();
                            builder.getClass();
                        }
                    } else {
                        builder = Model.PBMealPlanTemplate.newBuilder();
                        builder.getClass();
                    }
                    // Rebuilds the day ids from items, dropping repeats while keeping
                    // first-occurrence order: [d1, d2, d1] becomes [d1, d2].
                    builder.clearDayIds();
                    ArrayList days = this.items;
                    Iterator iterator = days.iterator();
                    while (iterator.hasNext()) {
                        Object dayObj = iterator.next();
                        String day = (String) dayObj;
                        day.getClass();
                        List existing = builder.getDayIdsList();
                        existing.getClass();
                        boolean containsFlag = existing.contains(day);
                        if (!containsFlag) {
                            builder.addDayIds(day);
                        }
                    }
                    GeneratedMessageLite nbuild = builder.clone().build();
                    nbuild.getClass();
                    Model.PBMealPlanTemplate newProto = (Model.PBMealPlanTemplate) nbuild;
                    MealPlanTemplate newTemplate = new MealPlanTemplate(newProto);
                    BaseTable table = MealPlanTemplatesSyncable.INSTANCE;
                    table.saveObject(newTemplate);
                    Model.PBMealPlanTemplate finalTmpl = newTemplate.template;
                    // The operation gets a copy built from the saved template's proto, not the
                    // builder used above.
                    Model.PBMealPlanTemplate.Builder finalBuilder = Model.PBMealPlanTemplate.newBuilder(finalTmpl);
                    Model.PBMealPlanTemplate finalValue = finalBuilder.build();
                    op.setUpdatedTemplate(finalValue);
                    GeneratedMessageLite opBuild = op.build();
                    opBuild.getClass();
                    CalendarEventOrdering.enqueueCalendarOperation((Model.PBCalendarOperation) opBuild);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                BaseTable groupsTable = MealPlanTemplateGroups.INSTANCE;
                String groupId = this.id;
                // A missing group means nothing is saved and no operation is sent.
                MealPlanTemplateGroupEntry group = (MealPlanTemplateGroupEntry) groupsTable.getById(groupId);
                if (group != null) {
                    Model.PBMealPlanTemplateGroup proto = group.group;
                    Model.PBMealPlanTemplateGroup.Builder builder;
                    if (proto != null) {
                        GeneratedMessageLite.Builder base = proto.toBuilder();
                        Model.PBMealPlanTemplateGroup.Builder b = (Model.PBMealPlanTemplateGroup.Builder) base;
                        if (b != null) {
                            builder = b;
                        } else {
                            builder = Model.PBMealPlanTemplateGroup.newBuilder();
                            builder.getClass();
                        }
                    } else {
                        builder = Model.PBMealPlanTemplateGroup.newBuilder();
                        builder.getClass();
                    }
                    // Replaces the group's items with the given list, keeping its order and any
                    // duplicates as supplied.
                    builder.clearItems();
                    ArrayList items = this.items;
                    builder.addAllItems(items);
                    GeneratedMessageLite nbuild = builder.clone().build();
                    nbuild.getClass();
                    Model.PBMealPlanTemplateGroup updatedProto = (Model.PBMealPlanTemplateGroup) nbuild;
                    MealPlanTemplateGroupEntry updated = new MealPlanTemplateGroupEntry(updatedProto);
                    groupsTable.saveObject(updated);
                    Model.PBCalendarOperation.Builder op = CalendarEventOrdering.newCalendarOperation("set-ordered-template-group-items");
                    // Records the group id and the new item order; sent after the group is saved.
                    op.setOriginalParentTemplateGroupId(groupId);
                    op.addAllTemplateGroupItems(items);
                    GeneratedMessageLite opBuild = op.build();
                    opBuild.getClass();
                    CalendarEventOrdering.enqueueCalendarOperation((Model.PBCalendarOperation) opBuild);
                }
                return Unit.INSTANCE;
            }
            default: {
                RecipeCollectionStore collectionStore = RecipeCollectionStore.INSTANCE;
                String collectionId = this.id;
                RecipeCollectionModel collection = collectionStore.getCollection(collectionId);
                // A missing collection is reported as a RuntimeException naming the id. The case
                // still returns Unit.INSTANCE without saving anything.
                if (collection == null) {
                    String msg = "No collection for id: ".concat(collectionId);
                    RuntimeException err = new RuntimeException(msg);
                    ErrorReporter.report(err, null, null, 6);
                } else {
                    Model.PBRecipeCollection proto = collection.collection;
                    Model.PBRecipeCollection.Builder builder;
                    if (proto != null) {
                        GeneratedMessageLite.Builder base = proto.toBuilder();
                        Model.PBRecipeCollection.Builder b = (Model.PBRecipeCollection.Builder) base;
                        if (b != null) {
                            builder = b;
                        } else {
                            builder = Model.PBRecipeCollection.newBuilder();
                            builder.getClass();
                        }
                    } else {
                        builder = Model.PBRecipeCollection.newBuilder();
                        builder.getClass();
                    }
                    // Clears, then adds, so the recipe ids become exactly the given list in order,
                    // with no deduplication.
                    builder.clearRecipeIds();
                    ArrayList recipeIds = this.items;
                    builder.addAllRecipeIds(recipeIds);
                    GeneratedMessageLite finalBuild = builder.clone().build();
                    finalBuild.getClass();
                    Model.PBRecipeCollection newProto = (Model.PBRecipeCollection) finalBuild;
                    RecipeCollectionModel newCollection = new RecipeCollectionModel(newProto);
                    collectionStore.save(newCollection);
                    Model.PBRecipeCollection finalized = newCollection.collection;
                    // The operation carries a proto rebuilt from the saved collection's proto.
                    GeneratedMessageLite.Builder dup = Model.PBRecipeCollection.newBuilder(finalized);
                    Model.PBRecipeOperation.Builder op = RecipeOperations.newRecipeOperation("set-ordered-recipe-ids-for-collection");
                    op.setRecipeCollection((Model.PBRecipeCollection) dup.build());
                    GeneratedMessageLite opBuild = op.build();
                    opBuild.getClass();
                    RecipeOperations.submitRecipeOperation((Model.PBRecipeOperation) opBuild);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
