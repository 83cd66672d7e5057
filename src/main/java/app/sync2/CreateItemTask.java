/*
 * Runs one of four write actions chosen by selector. Each action saves a change locally and then
 * queues a matching sync operation. Selector 0 saves a calendar event with an order-added index
 * after its siblings, and 1 deletes meal-plan events along with their shopping-list items.
 * Selector 2 creates or updates a calendar label, and any other value saves a recipe collection
 * and appends it to the stored collection order. The untyped source is cast to whatever type each
 * case expects, so the caller must pair the selector with the right payload. Every case returns
 * Unit.INSTANCE, except case 1 when no UserDataManager is loaded, which returns null.
 */
package app.sync2;

import account.CurrentUser;
import com.google.protobuf.GeneratedMessageLite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import pcov.proto.Model;

import app.core.Accounts;
import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.CalendarEventRecord;
import app.core.CalendarEventStore;
import app.core.Label;
import app.core.LabelStore;
import app.core.MealPlanEventTable;
import app.core.PreferenceStore;
import app.core.RecipeCollectionModel;
import app.core.RecipeCollectionStore;
import app.core.UserDefaults;
import app.sync.SyncEntity;
import app.sync.UserDataManager;
import logging.Logger2;
import collections.CollectionUtils2;
import collections.ListUtils;
import app.inject.Supplier;

public final class CreateItemTask implements Supplier {
    /**
     * Payload of the action: a CalendarEventRecord for 0, a Collection of event identifier strings
     * for 1, a Label for 2 and a RecipeCollectionModel otherwise. A mismatched type fails with
     * ClassCastException at the cast.
     */
    public final Object source;
    /**
     * Chooses the branch in execute; every value other than 0, 1 and 2 falls to the
     * recipe-collection case.
     */
    public final int selector;

    public CreateItemTask(Object source, int selector) {
        this.selector = selector;
        this.source = source;
    }

    @Override
    public final Object execute() {
        switch (this.selector) {
            case 0: {
                CalendarEventRecord event = (CalendarEventRecord) this.source;
                CalendarEventStore store = CalendarEventStore.INSTANCE;
                String day = event.getDate();
                store.getClass();
                // Loads every stored event that shares this event's template day, so the new one
                // can be ordered after them.
                List list = store.queryObjects("templateDayId = ?", new String[]{event.getTemplateDayId()}, false);
                // Stays 0 when no sibling exists. Otherwise it becomes the largest order-added
                // index among events with a different identifier, plus one: siblings at 2 and 5
                // give 6. The event's own stored copy, if present, is skipped, so when the only
                // match is itself the result is 1. Because the running maximum starts at 0,
                // negative indices never lower it.
                int epsilon = 0;
                if (!list.isEmpty()) {
                    String ident = event.getIdentifier();
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Object existingObj = iterator.next();
                        CalendarEventRecord existing = (CalendarEventRecord) existingObj;
                        if (!ident.equals(existing.getIdentifier())) {
                            int idx = existing.event.getOrderAddedSortIndex();
                            if (epsilon <= idx) {
                                epsilon = idx;
                            }
                        }
                    }
                    epsilon = epsilon + 1;
                }
                Model.PBCalendarEvent event2 = event.event;
                Model.PBCalendarEvent.Builder builder;
                // Starts from the event's existing proto when there is one, so all its other
                // fields carry over and only the order-added index is overwritten.
                if (event2 != null) {
                    GeneratedMessageLite.Builder message = event2.toBuilder();
                    if (message != null) {
                        builder = (Model.PBCalendarEvent.Builder) message;
                    } else {
                        builder = Model.PBCalendarEvent.newBuilder();
                        builder.getClass();
                    }
                } else {
                    builder = Model.PBCalendarEvent.newBuilder();
                    builder.getClass();
                }
                builder.setOrderAddedSortIndex(epsilon);
                Model.PBCalendarEvent.Builder cloned = builder.clone();
                GeneratedMessageLite local = cloned.build();
                local.getClass();
                Model.PBCalendarEvent event3 = (Model.PBCalendarEvent) local;
                // The record that is saved and the one whose proto goes into the operation are the
                // same object, so the queued update matches the stored state.
                CalendarEventRecord newEvent = new CalendarEventRecord(event3);
                CalendarEventStore store2 = CalendarEventStore.INSTANCE;
                store2.saveObject(newEvent);
                // Queued after the local save; the operation carries the full updated event and
                // its event type.
                Model.PBCalendarOperation.Builder operation = CalendarEventOrdering.newCalendarOperation("new-event");
                Model.PBCalendarEvent event4 = newEvent.event;
                operation.setUpdatedEvent(event4);
                operation.setEventType(event4.getEventType());
                GeneratedMessageLite op = operation.build();
                op.getClass();
                CalendarEventOrdering.enqueueCalendarOperation((Model.PBCalendarOperation) op);
                break;
            }
            case 1: {
                Collection collection = (Collection) this.source;
                ArrayList operations = new ArrayList();
                // Read once before the loop. When there is no user id, events are still deleted
                // but their shopping-list items are left alone.
                String currentUserId = CurrentUser.currentUser().userId;
                Iterator iterator = collection.iterator();
                while (iterator.hasNext()) {
                    Object itemObj = iterator.next();
                    String id = (String) itemObj;
                    Model.PBCalendarOperation.Builder operation = CalendarEventOrdering.newCalendarOperation("delete-event");
                    MealPlanEventTable table = MealPlanEventTable.INSTANCE;
                    // The lookup must happen before removeByIds below, because the operation needs
                    // the stored event proto. Identifiers with no stored event produce no
                    // operation.
                    CalendarEvent found = (CalendarEvent) table.getById(id);
                    if (found != null) {
                        operation.setUpdatedEvent(found.event);
                        GeneratedMessageLite built = operation.build();
                        built.getClass();
                        operations.add(built);
                        if (currentUserId != null) {
                            ShoppingListActions.deleteItemsByEventId(id, currentUserId);
                        }
                    }
                }
                // Removes all given identifiers, including ones that were not found above.
                MealPlanEventTable.INSTANCE.removeByIds(ListUtils.toList(collection));
                UserDataManager syncManager = UserDataManager.instance;
                // Operations reach the meal-planning queue only through a loaded UserDataManager.
                // Without one, the error is logged and null is returned; by then the local rows
                // are already gone and the collected operations are discarded.
                if (syncManager != null) {
                    SyncEntity mealPlanning = syncManager.mealPlanningManager;
                    mealPlanning.getOperationsQueue().addEntries(operations);
                    return Unit.INSTANCE;
                }
                Logger2.error("called currentSyncManager when no SyncManager is loaded");
                return null;
            }
            case 2: {
                Label label = (Label) this.source;
                BaseTable tableInstance = LabelStore.INSTANCE;
                // Checked before saving, so it decides whether the same label produces a new-label
                // or an update-label operation.
                boolean existsFlag = tableInstance.existsById(label.getIdentifier());
                String actionId;
                if (!existsFlag) {
                    actionId = "new-label";
                } else {
                    actionId = "update-label";
                }
                Model.PBCalendarLabel labelProto = label.proto;
                Model.PBCalendarLabel.Builder labelBuilder;
                // Existing proto fields are kept; a fresh builder is used only when the label has
                // no proto.
                if (labelProto != null) {
                    GeneratedMessageLite.Builder base = labelProto.toBuilder();
                    Model.PBCalendarLabel.Builder builder = (Model.PBCalendarLabel.Builder) base;
                    if (builder != null) {
                        labelBuilder = builder;
                    } else {
                        labelBuilder = Model.PBCalendarLabel.newBuilder();
                        labelBuilder.getClass();
                    }
                } else {
                    labelBuilder = Model.PBCalendarLabel.newBuilder();
                    labelBuilder.getClass();
                }
                // Only a new label is placed at the end: its sort index becomes the largest
                // index over all stored labels plus one. An existing label keeps its index.
                if (!existsFlag) {
                    int idx = 0;
                    // Runs before the new label is saved, so the new label is not among those
                    // scanned. Example: stored indices 0, 3 and 1 give a maximum of 3 and a new
                    // index of 4, while an empty table leaves the index at 0.
                    ArrayList allLabels = tableInstance.queryObjects(null, null, false);
                    ArrayList indices;
                    if (!allLabels.isEmpty()) {
                        int sizeHint = CollectionUtils2.sizeOrDefault(allLabels, 10);
                        indices = new ArrayList(sizeHint);
                        Iterator iterator = allLabels.iterator();
                        while (iterator.hasNext()) {
                            Object wrapperObj = iterator.next();
                            Label wrapper = (Label) wrapperObj;
                            int sortIndex = wrapper.proto.getSortIndex();
                            Integer box = Integer.valueOf(sortIndex);
                            indices.add(box);
                        }
                        Object maxObj = ListUtils.maxOrNull(indices);
                        Integer maxInt = (Integer) maxObj;
                        if (maxInt != null) {
                            idx = maxInt;
                        }
                        idx++;
                    }
                    labelBuilder.setSortIndex(idx);
                }
                GeneratedMessageLite finalBuild = labelBuilder.clone().build();
                finalBuild.getClass();
                Model.PBCalendarLabel finalLabel = (Model.PBCalendarLabel) finalBuild;
                Label newLabel = new Label(finalLabel);
                // Saved before the operation is built, and the operation carries the saved label's
                // proto.
                LabelStore.INSTANCE.saveObject(newLabel);
                Model.PBCalendarOperation.Builder operation = CalendarEventOrdering.newCalendarOperation(actionId);
                Model.PBCalendarLabel updatedLabel = newLabel.proto;
                operation.setUpdatedLabel(updatedLabel);
                GeneratedMessageLite op = operation.build();
                op.getClass();
                CalendarEventOrdering.enqueueCalendarOperation((Model.PBCalendarOperation) op);
                break;
            }
            default: {
                RecipeCollectionModel collection = (RecipeCollectionModel) this.source;
                RecipeCollectionStore storeA = RecipeCollectionStore.INSTANCE;
                // The collection is stored before its identifier is appended to the ordered-ID
                // preference.
                storeA.save(collection);
                PreferenceStore prefs = UserDefaults.INSTANCE;
                List currentIds = prefs.getStringList("ALRecipeDataOrderedRecipesCollectionIDsKey");
                // Copies the stored order into a new list and appends the identifier at the end
                // without checking whether it is already present. The full list is then written
                // back under the same key.
                ArrayList newIds = new ArrayList(currentIds);
                newIds.add(collection.getIdentifier());
                prefs.setStringList("ALRecipeDataOrderedRecipesCollectionIDsKey", newIds);
                // Submitted after both local writes, carrying the collection proto.
                Model.PBRecipeOperation.Builder recipeOp = RecipeOperations.newRecipeOperation("new-recipe-collection");
                Model.PBRecipeCollection updated = collection.collection;
                recipeOp.setRecipeCollection(updated);
                GeneratedMessageLite op = recipeOp.build();
                op.getClass();
                RecipeOperations.submitRecipeOperation((Model.PBRecipeOperation) op);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
