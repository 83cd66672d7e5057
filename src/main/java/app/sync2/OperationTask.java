/*
 * Runs one deferred bulk change chosen by kind. It first edits local stores, then builds the
 * matching sync operation and queues it for the shopping-list, starter-list, folder or calendar
 * path. identifier and items are read per kind as a folder, list, template, day or metadata id,
 * plus a list of ids. Every branch returns Unit.INSTANCE when it finishes. Branches that reach the
 * shopping-list or starter-list manager log and return null when UserDataManager.instance is
 * missing; by then, local changes made earlier in that branch are already stored.
 */
package app.sync2;

import com.google.protobuf.GeneratedMessageLite;

import app.core.CalendarEvent;
import app.core.CalendarEventRecord;
import app.core.CalendarEventStore;
import app.core.FilterSpec;
import app.core.GroceryStoreRecord;
import app.core.GroceryStoreStore;
import app.core.IngredientItemFactory;
import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.ListItem;
import app.core.ListItemEditor;
import app.core.MealPlanTemplate;
import app.core.MealPlanTemplatesSyncable;
import app.core.BaseTable;
import app.core.StarterListItemCache;
import app.core.StarterListItemRecord;
import app.core.StoreFilterStore;
import app.core.TagSearchHelper;

import app.grocery.ui.GroceryHelpers;

import app.sync.ShoppingListManager;
import app.sync.StarterListSyncer;
import app.sync.SyncEntity;
import app.sync.UserDataManager;

import collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import collections.ListUtils;

import checks.Preconditions;

import kotlin.Unit;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pcov.proto.Model;

import app.inject.Supplier;

/**
 * Deferred bulk operation on a list, folder, meal plan template or store; {@link #kind} selects which one.
 */
public final class OperationTask implements Supplier
{
	/**
	 * Selects the branch of run: 0 removes lists from a folder, 1 unchecks list items, 2 checks
	 * them, 3 adds template day ids, 4 removes them, 5 moves calendar events to a template day, 6
	 * removes starter-list items, 7 deletes store filters, and any other value deletes grocery
	 * stores.
	 */
	public final int kind;
    /**
     * Folder id for kind 0, list id for kinds 1, 2 and 6, template id for kinds 3 and 4, target
     * day id for kind 5, and an extra argument to the list-operation metadata for kind 7 and the
     * default branch.
     */
    public final String identifier;
    /**
     * Raw list of string ids the branch acts on; each branch casts it to the element type it
     * expects, so a list of the wrong type fails only when run is called.
     */
    public final List items;
    
    public OperationTask(final List items, final String identifier, final int kind) {
        this.kind = kind;
        this.items = items;
        this.identifier = identifier;
    }
    
    /**
     * Sets the same three fields as the other constructor; only the order of the first two
     * parameters differs.
     */
    public OperationTask(final String identifier, final List items, final int kind) {
        this.kind = kind;
        this.identifier = identifier;
        this.items = items;
    }

    @Override
    public final Object run() {
        switch (this.kind) {
            case 0: {
                // Removes the given lists from the folder and records the removed folder items.
                final BaseTable instance12 = ListFolderRegistry.INSTANCE;
                // A folder id not found in the registry makes this branch do nothing and queue no
                // operation.
                final ListFolder listFolder = (ListFolder)instance12.getById(this.identifier);
                if (listFolder != null) {
                    final GeneratedMessageLite proto4 = listFolder.folder;
                    Model.PBListFolder.Builder builder6;
                    // Falls back to an empty folder when the stored folder has no proto, so the
                    // loop below then finds no entries to remove.
                    if (proto4 == null || (builder6 = (Model.PBListFolder.Builder)proto4.toBuilder()) == null) {
                        builder6 = Model.PBListFolder.newBuilder();
                    }
                    final List<Model.PBListFolderItem> itemsList = builder6.getItemsList();
                    final List result11 = (itemsList == null) ? EmptyList.INSTANCE : itemsList;
                    // The entries are copied before clearItems, because the loop rebuilds the
                    // builder's list from this snapshot while splitting removed entries into
                    // copy3.
                    final ArrayList<Model.PBListFolderItem> copy2 = new ArrayList<Model.PBListFolderItem>(result11);
                    final List<Model.PBListFolderItem> copy3 = new ArrayList<Model.PBListFolderItem>();
                    builder6.clearItems();
                    for (final Model.PBListFolderItem element5 : copy2) {
                        // Only list-type entries whose identifier is in items are removed; all
                        // other entries, including non-list entries with a matching id, are
                        // re-added in their original order. Example: items [L2] and entries [L1,
                        // L2, F1] leave [L1, F1] in the folder and record [L2] as removed.
                        if (element5.getItemType() == Model.PBListFolderItem.ItemType.ListType.getNumber() && ((List)this.items).indexOf(element5.getIdentifier()) != -1) {
                            copy3.add(element5);
                        }else {
                            builder6.addItems(element5);
                        }
                    }
                    final Object companion = ListFolder.Companion;
                    final Model.PBListFolder build6 = (Model.PBListFolder)((Model.PBListFolder.Builder)builder6.clone()).build();
                    final ListFolder listFolder2 = new ListFolder(build6);
                    // The rebuilt folder replaces the stored one locally before the operation is
                    // queued.
                    instance12.put(listFolder2);
                    final Model.PBListFolderOperation.Builder folderOperation = ListFolderOperations.newFolderOperation("delete-folder-items");
                    folderOperation.setOriginalParentFolderId(this.identifier);
                    // The operation carries the folder id as the original parent and the removed
                    // entries, so the sync side learns which entries left which folder.
                    folderOperation.addAllFolderItems(copy3);
                    ListFolderOperations.dispatchFolderOperation(folderOperation.build());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final List<ListItem> updated = new ArrayList<ListItem>();
                // getByIds resolves the ids in items; only items that are currently checked are
                // changed and collected, so already unchecked items add nothing.
                for (final ListItem element : (List<ListItem>)IngredientItemFactory.INSTANCE.getByIds(this.items)) {
                    if (element.item.getChecked()) {
                        final ListItemEditor editor = new ListItemEditor(element.item);
                        editor.setChecked(false);
                        updated.add(editor.copy());
                    }
                }
                // When nothing changed, no save and no operation happen. Otherwise the edited
                // items are saved before the manager check, so a null return below still leaves
                // them saved locally.
                if (! updated.isEmpty()) {
                    IngredientItemFactory.INSTANCE.saveObjects(updated);
                    final Model.PBListOperation.Builder newBuilder = Model.PBListOperation.newBuilder();
                    if (UserDataManager.instance == null) {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                        return null;
                    }
                    final ShoppingListManager instance4 = UserDataManager.instance.shoppingListManager;
                    // The operation's list holds only the items that were unchecked, under the
                    // list id taken from identifier.
                    newBuilder.setMetadata(instance4.newOperationMetadata("bulk-uncross-list-items", null));
                    newBuilder.setListId(this.identifier);
                    final Model.ShoppingList.Builder result = Model.ShoppingList.newBuilder();
                    result.setIdentifier(this.identifier);
                    final int boundedSize = CollectionUtils2.boundedSize(updated, 10);
                    final ArrayList<Model.ListItem> result3 = new ArrayList<Model.ListItem>(boundedSize);
                    for (final ListItem result4 : updated) {
                        result3.add(result4.item);
                    }
                    result.addAllItems(result3);
                    newBuilder.setList(result.build());
                    final Model.PBListOperation build = newBuilder.build();
                    if (UserDataManager.instance == null) {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                        return null;
                    }
                    // Queued through GroceryHelpers.enqueueListOperation, whereas kind 2 adds its
                    // operation to the manager's operations queue directly.
                    GroceryHelpers.enqueueListOperation(UserDataManager.instance.shoppingListManager, build);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final List<ListItem> updated = new ArrayList<ListItem>();
                // Mirror of kind 1: only unchecked items are switched to checked and collected,
                // and an empty result skips saving and syncing.
                for (final ListItem element : (List<ListItem>)IngredientItemFactory.INSTANCE.getByIds(this.items)) {
                    if (! element.item.getChecked()) {
                        final ListItemEditor editor = new ListItemEditor(element.item);
                        editor.setChecked(true);
                        updated.add(editor.copy());
                    }
                }
                if (! updated.isEmpty()) {
                    IngredientItemFactory.INSTANCE.saveObjects(updated);
                    final Model.PBListOperation.Builder newBuilder = Model.PBListOperation.newBuilder();
                    if (UserDataManager.instance == null) {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                        return null;
                    }
                    final ShoppingListManager instance4 = UserDataManager.instance.shoppingListManager;
                    // Same operation shape as kind 1, under a different handler id, carrying only
                    // the items that were just checked.
                    newBuilder.setMetadata(instance4.newOperationMetadata("bulk-cross-off-list-items", null));
                    newBuilder.setListId(this.identifier);
                    final Model.ShoppingList.Builder result = Model.ShoppingList.newBuilder();
                    result.setIdentifier(this.identifier);
                    final int boundedSize = CollectionUtils2.boundedSize(updated, 10);
                    final ArrayList<Model.ListItem> result3 = new ArrayList<Model.ListItem>(boundedSize);
                    for (final ListItem result4 : updated) {
                        result3.add(result4.item);
                    }
                    result.addAllItems(result3);
                    newBuilder.setList(result.build());
                    final Model.PBListOperation build = newBuilder.build();
                    if (UserDataManager.instance == null) {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                        return null;
                    }
                    final SyncEntity shoppingListManager = UserDataManager.instance.shoppingListManager;
                    // After the operation is queued, a ListItemsTask with the same list id and the
                    // changed items runs through TagSearchHelper.runInTransaction, a step kind 1
                    // does not take.
                    shoppingListManager.getOperationsQueue().addEntry(build);
                    if (! updated.isEmpty()) {
                        final int actual_SIZE = BaseTable.transactionDepth;
                        TagSearchHelper.runInTransaction(true, new ListItemsTask(this.identifier, updated, false));
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                final BaseTable instance9 = MealPlanTemplatesSyncable.INSTANCE;
                final MealPlanTemplate mealPlanTemplate = (MealPlanTemplate)instance9.getById(this.identifier);
                // A missing template makes this branch do nothing and queue no operation.
                if (mealPlanTemplate != null) {
                    final Model.PBMealPlanTemplate proto = mealPlanTemplate.template;
                    Model.PBMealPlanTemplate.Builder builder;
                    if (proto == null || (builder = proto.toBuilder()) == null) {
                        builder = Model.PBMealPlanTemplate.newBuilder();
                    }
                    // Each id is checked against the builder's current day ids, so ids already
                    // present and repeats within items are added once. Example: day ids [a] and
                    // items [b, a, b] give [a, b].
                    for (final String e : (List<String>)this.items) {
                        final List<String> dayIdsList = builder.getDayIdsList();
                        if (! dayIdsList.contains(e)) {
                            builder.addDayIds(e);
                        }
                    }
                    final Model.PBMealPlanTemplate build3 = (Model.PBMealPlanTemplate)((Model.PBMealPlanTemplate.Builder)builder.clone()).build();
                    final MealPlanTemplate mealPlanTemplate2 = new MealPlanTemplate(build3);
                    // The merged template is saved locally before the calendar operation is built.
                    MealPlanTemplatesSyncable.INSTANCE.saveObject(mealPlanTemplate2);
                    // The synced template starts from the stored proto, but its day ids are
                    // replaced by items alone, so the operation names just the requested ids and
                    // not the merged list.
                    final Model.PBMealPlanTemplate.Builder builder2 = Model.PBMealPlanTemplate.newBuilder(proto);
                    builder2.clearDayIds();
                    builder2.addAllDayIds((Iterable<String>)this.items);
                    final Model.PBCalendarOperation.Builder newCalendarOperation = CalendarEventOrdering.newCalendarOperation("add-template-day-ids");
                    newCalendarOperation.setUpdatedTemplate(builder2.build());
                    CalendarEventOrdering.enqueueCalendarOperation(newCalendarOperation.build());
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // Removes the day ids from the template and deletes the events planned on those days.
                final BaseTable instance10 = MealPlanTemplatesSyncable.INSTANCE;
                final MealPlanTemplate mealPlanTemplate3 = (MealPlanTemplate)instance10.getById(this.identifier);
                // A missing template leaves events and day ids untouched and queues nothing.
                if (mealPlanTemplate3 != null) {
                    final Model.PBMealPlanTemplate proto2 = mealPlanTemplate3.template;
                    final Model.PBCalendarOperation.Builder newCalendarOperation2 = CalendarEventOrdering.newCalendarOperation("remove-template-day-ids");
                    Model.PBMealPlanTemplate.Builder builder3;
                    if (proto2 == null || (builder3 = proto2.toBuilder()) == null) {
                        builder3 = Model.PBMealPlanTemplate.newBuilder();
                    }
                    // For each removed day id, the events planned on it are looked up, their ids
                    // added to the operation and then deleted from the store, before the day id is
                    // filtered out of the template.
                    for (final String str2 : (List<String>)this.items) {
                        final List dayEvents = CalendarEventStore.INSTANCE.queryObjects("templateDayId = ?", new String[]{str2}, false);
                        if (! dayEvents.isEmpty()) {
                            final int boundedSize = CollectionUtils2.boundedSize(dayEvents, 10);
                            final ArrayList<String> result9 = new ArrayList<String>(boundedSize);
                            final Iterator iterator2 = dayEvents.iterator();
                            while (iterator2.hasNext()) {
                                result9.add(((CalendarEvent)iterator2.next()).getIdentifier());
                            }
                            newCalendarOperation2.addAllEventIds(result9);
                            CalendarEventStore.INSTANCE.removeByIds(result9);
                        }
                        final List<String> dayIdsList2 = builder3.getDayIdsList();
                        // The day ids are copied before clearing, then re-added without the
                        // current id. Example: [a, b, c] with b removed leaves [a, c]; an id that
                        // is not in the template leaves the list as it was.
                        final List copy = ListUtils.copyOf(dayIdsList2);
                        builder3.clearDayIds();
                        for (final String obj3 : (List<String>)copy) {
                            if (! Preconditions.equal(obj3, str2)) {
                                builder3.addDayIds(obj3);
                            }
                        }
                    }
                    final Model.PBMealPlanTemplate build4 = (Model.PBMealPlanTemplate)((Model.PBMealPlanTemplate.Builder)builder3.clone()).build();
                    final MealPlanTemplate mealPlanTemplate4 = new MealPlanTemplate(build4);
                    // The trimmed template is saved locally before the operation is queued.
                    MealPlanTemplatesSyncable.INSTANCE.saveObject(mealPlanTemplate4);
                    // As in kind 3, the operation's template lists only the requested day ids,
                    // alongside the deleted event ids gathered above.
                    final Model.PBMealPlanTemplate.Builder builder4 = Model.PBMealPlanTemplate.newBuilder(proto2);
                    builder4.clearDayIds();
                    builder4.addAllDayIds((Iterable<String>)this.items);
                    newCalendarOperation2.setUpdatedTemplate(builder4.build());
                    CalendarEventOrdering.enqueueCalendarOperation(newCalendarOperation2.build());
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // An empty identifier clears the template day of the events.
                final List<CalendarEvent> result10 = new ArrayList<CalendarEvent>();
                // Ids with no stored event are skipped, so they leave no trace in the operation.
                for (final String element3 : (List<String>)this.items) {
                    final CalendarEvent calendarEvent = (CalendarEvent)CalendarEventStore.INSTANCE.getById(element3);
                    if (calendarEvent == null) {
                        continue;
                    }
                    final GeneratedMessageLite proto3 = calendarEvent.event;
                    Model.PBCalendarEvent.Builder builder5;
                    if (proto3 == null || (builder5 = (Model.PBCalendarEvent.Builder)proto3.toBuilder()) == null) {
                        builder5 = Model.PBCalendarEvent.newBuilder();
                    }
                    if (this.identifier.length() == 0) {
                        builder5.clearTemplateDayId();
                    }else {
                        builder5.setTemplateDayId(this.identifier);
                    }
                    // The label sort index is cleared, and assignSortIndex is then applied to the
                    // rebuilt record before it is collected.
                    builder5.clearLabelSortIndex();
                    final Model.PBCalendarEvent build5 = (Model.PBCalendarEvent)((Model.PBCalendarEvent.Builder)builder5.clone()).build();
                    final CalendarEvent update = new CalendarEventRecord(build5);
                    CalendarEventOrdering.assignSortIndex(update);
                    result10.add(update);
                }
                // This operation is built and queued even when no event was found, in which case
                // it carries an empty list of updated events.
                final Model.PBCalendarOperation.Builder newCalendarOperation3 = CalendarEventOrdering.newCalendarOperation("set-template-day-id-for-events");
                newCalendarOperation3.setEventType(2);
                final Iterator<CalendarEvent> iterator5 = result10.iterator();
                while (iterator5.hasNext()) {
                    // Each event's proto is sent as it stands after assignSortIndex.
                    newCalendarOperation3.addUpdatedEvents((Model.PBCalendarEvent) iterator5.next().proto);
                }
                CalendarEventOrdering.enqueueCalendarOperation(newCalendarOperation3.build());
                return Unit.INSTANCE;
            }
            case 6: {
                final BaseTable instance7 = StarterListItemCache.INSTANCE;
                // The records are read before removeByIds, because the operation must carry the
                // removed items' protos and they can no longer be read from the store afterwards.
                final Iterable all = instance7.getByIds(this.items);
                instance7.removeByIds(this.items);
                final Model.PBStarterListOperation.Builder newBuilder3 = Model.PBStarterListOperation.newBuilder();
                if (UserDataManager.instance == null) {
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    // When null is returned here, the starter items have already been removed
                    // locally.
                    return null;
                }
                final StarterListSyncer instance8 = UserDataManager.instance.starterListManager;
                // Metadata comes from the starter-list manager rather than the shopping-list
                // manager used by kinds 1 and 2.
                newBuilder3.setMetadata(instance8.createOperationMetadata("bulk-remove-list-items"));
                newBuilder3.setListId(this.identifier);
                final Model.StarterList.Builder result6 = Model.StarterList.newBuilder();
                result6.setIdentifier(this.identifier);
                final int boundedSize2 = CollectionUtils2.boundedSize(all, 10);
                final ArrayList result7 = new ArrayList(boundedSize2);
                for (final StarterListItemRecord obj : (Iterable<StarterListItemRecord>)all) {
                    result7.add(obj.item);
                }
                result6.addAllItems(result7);
                newBuilder3.setList(result6.build());
                final Model.PBStarterListOperation build2 = newBuilder3.build();
                if (UserDataManager.instance == null) {
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                // The operation's list holds the removed items under the list id, queued through
                // ListOperations for the starter-list manager.
                ListOperations.enqueueStarterListOperation(UserDataManager.instance.starterListManager, build2);
                return Unit.INSTANCE;
            }
            case 7: {
                final List<Model.PBListOperation> result5 = new ArrayList<Model.PBListOperation>();
                for (final String element2 : (List<String>)this.items) {
                    // Filter ids not found in the store get no operation, yet removeByIds below is
                    // still given every id in items.
                    final FilterSpec filterSpec = (FilterSpec)StoreFilterStore.INSTANCE.getById(element2);
                    if (filterSpec == null) {
                        continue;
                    }
                    final Model.PBListOperation.Builder newBuilder2 = Model.PBListOperation.newBuilder();
                    if (UserDataManager.instance == null) {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                        return null;
                    }
                    final ShoppingListManager shoppingListManager = UserDataManager.instance.shoppingListManager;
                    // Each deleted filter gets its own operation, tagged as a store filter
                    // operation, with identifier passed into the metadata and the filter's last
                    // stored state attached.
                    GroceryHelpers.setListOperationMetadata(shoppingListManager, "delete-store-filter", Model.PBOperationMetadata.OperationClass.StoreFilterOperation, newBuilder2, this.identifier);
                    newBuilder2.setUpdatedStoreFilter(filterSpec.filter);
                    result5.add(newBuilder2.build());
                }
                // Removal happens only after all operations are built, because each one reads its
                // filter record from the store.
                StoreFilterStore.INSTANCE.removeByIds(this.items);
                if (UserDataManager.instance == null) {
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                final ShoppingListManager instance6 = UserDataManager.instance.shoppingListManager;
                // All filter deletions are queued at once on logicalTimestampOperations, not on
                // the operations queue that kind 2 uses.
                instance6.logicalTimestampOperations.addEntries(result5);
                return Unit.INSTANCE;
            }
            default: {
                final List<Model.PBListOperation> result12 = new ArrayList<Model.PBListOperation>();
                for (final String element6 : (List<String>)this.items) {
                    // Same pattern as kind 7, applied to grocery stores: each found store yields
                    // one delete-store operation, and missing ids are skipped.
                    final GroceryStoreRecord storeRecord = (GroceryStoreRecord)GroceryStoreStore.INSTANCE.getById(element6);
                    if (storeRecord == null) {
                        continue;
                    }
                    final Model.PBListOperation.Builder newBuilder4 = Model.PBListOperation.newBuilder();
                    if (UserDataManager.instance == null) {
                        Logger2.error("called currentSyncManager when no SyncManager is loaded");
                        return null;
                    }
                    final ShoppingListManager shoppingListManager = UserDataManager.instance.shoppingListManager;
                    GroceryHelpers.setListOperationMetadata(shoppingListManager, "delete-store", Model.PBOperationMetadata.OperationClass.StoreOperation, newBuilder4, this.identifier);
                    // The store's full stored proto is attached, so the operation describes the
                    // store as it was just before deletion.
                    newBuilder4.setUpdatedStore((Model.PBStore) storeRecord.proto);
                    result12.add(newBuilder4.build());
                }
                // Every id in items is removed, including ids that produced no operation.
                GroceryStoreStore.INSTANCE.removeByIds(this.items);
                if (UserDataManager.instance == null) {
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                final ShoppingListManager instance14 = UserDataManager.instance.shoppingListManager;
                // The collected operations go to logicalTimestampOperations together, as in kind
                // 7.
                instance14.logicalTimestampOperations.addEntries(result12);
                return Unit.INSTANCE;
            }
        }
    }
}
