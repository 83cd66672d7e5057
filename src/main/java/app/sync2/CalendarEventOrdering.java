/*
 * Keeps calendar events in a stable order and turns calendar changes into sync operations.
 * assignSortIndex gives an event the next order-added index among the events it is grouped with,
 * rebuilds it through wrapEvent and saves it to the store for its type. removeEventFromSortOrder
 * and reorderEvents re-sort the dated events by a list of ids and write them back in one
 * transaction while the meal-planning queue is paused. newCalendarOperation and
 * enqueueCalendarOperation build and queue operations, and with no user or sync manager loaded
 * they only log a warning.
 */
package app.sync2;

import account.CurrentUser;

import collections.CollectionUtils;
import kotlin.collections.EmptyList;
import collections.ListUtils;

import com.google.protobuf.GeneratedMessageLite;

import app.core.CalendarEvent;
import app.core.CalendarEventBuilder;
import app.core.CalendarEventRecord;
import app.core.CalendarEventStore;
import app.core.MealPlanEventTable;
import app.core.RecurringEventEditor;
import app.core.TagSearchHelper;
import app.core.UserDefaults;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.util2.AppLog;

import pcov.proto.Model;

import app.recipe.ui.SortComparator;

import app.sync.BatchTask;
import app.sync.SyncEntity;
import app.sync.UserDataManager;

import app.ui.PromoSectionType;

import app.util2.UuidStrings;

public abstract class CalendarEventOrdering {

    /**
     * Returns a builder seeded with the event's protobuf: a RecurringEventEditor for a
     * CalendarEventRecord and a plain CalendarEventBuilder for any other event, so one field can
     * be changed and an event of the same kind rebuilt. A null event goes to the else branch and
     * fails at getClass.
     */
    public static CalendarEventBuilder wrapEvent(CalendarEvent event) {
        if (event instanceof CalendarEventRecord) {
            Model.PBCalendarEvent recordEvent = ((CalendarEventRecord) event).event;
            return new RecurringEventEditor(recordEvent);
        } else {
            event.getClass();
            Model.PBCalendarEvent eventData = event.event;
            return new CalendarEventBuilder(eventData);
        }
    }

    /**
     * Appends the operation to the meal-planning entity's operations queue; with no
     * UserDataManager loaded the operation is dropped after a warning.
     */
    public static void enqueueCalendarOperation(Model.PBCalendarOperation operation) {
        UserDataManager userDataManager = UserDataManager.instance;
        if (userDataManager != null) {
            SyncEntity syncEntity = userDataManager.mealPlanningManager;
            syncEntity.getClass();
            syncEntity.getOperationsQueue().addEntry(operation);
            return;
        }
        AppLog.warn("called currentSyncManager when no SyncManager is loaded");
    }

    /**
     * Applies an id order that starts with eventId, followed by every other dated event in its
     * current sorted order. For events sorted x, y, z and eventId y, the order becomes y, x, z, so
     * y moves to the front.
     */
    public static void removeEventFromSortOrder(String eventId) {
        MealPlanEventTable.INSTANCE.getClass();
        List events = MealPlanEventTable.getSortedDatedEvents();
        ArrayList sortedIds = CollectionUtils.arrayListOf(new String[]{eventId});
        Iterator it = events.iterator();
        while (it.hasNext()) {
            CalendarEvent event = (CalendarEvent) it.next();
            String id = event.getIdentifier();
            String str = id.equals(eventId) ? null : id;
            if (str != null) {
                sortedIds.add(str);
            }
        }
        reorderEvents(sortedIds, events);
    }

    /**
     * Metadata gets a fresh operation id, the current user's id and the handler id, and the
     * calendar id comes from UserDefaults. With no current user this returns null, so callers get
     * no builder.
     */
    public static Model.PBCalendarOperation.Builder newCalendarOperation(String handlerId) {
        Model.PBCalendarOperation.Builder builder = Model.PBCalendarOperation.newBuilder();
        CurrentUser currentUser = CurrentUser.INSTANCE;
        if (currentUser != null) {
            String userId = currentUser.userId;
            Model.PBOperationMetadata.OperationClass operationClass = Model.PBOperationMetadata.OperationClass.UndefinedOperation;
            int defaultOpClassValue = operationClass.getNumber();
            Model.PBOperationMetadata.Builder opMetaBuilder = Model.PBOperationMetadata.newBuilder();
            UUID randomUUID = UUID.randomUUID();
            randomUUID.getClass();
            // Hyphens are stripped from a random UUID, so two operations with the same handler id
            // still get different ids.
            opMetaBuilder.setOperationId(UuidStrings.toUnhyphenatedString(randomUUID));
            opMetaBuilder.setUserId(userId);
            opMetaBuilder.setHandlerId(handlerId);
            if (!(defaultOpClassValue == operationClass.getNumber())) {
                opMetaBuilder.setOperationClass(defaultOpClassValue);
            }
            GeneratedMessageLite opMeta = opMetaBuilder.build();
            opMeta.getClass();
            builder.setMetadata((Model.PBOperationMetadata) opMeta);
            UserDefaults.INSTANCE.getClass();
            String calendarId = UserDefaults.getCalendarId();
            builder.setCalendarId(calendarId);
            return builder;
        } else {
            AppLog.warn("currentUserID should only be called when a user exists (check currentUserExists property)");
            return null;
        }
    }

    /**
     * Sorts events by each id's position in sortedIds and saves the result with BatchTask in one
     * transaction. An empty events list returns before anything else; with no UserDataManager the
     * sorted list is never saved.
     */
    public static void reorderEvents(ArrayList sortedIds, List events) {
        if (events.isEmpty()) {
            return;
        }
        // For sortedIds b, a, c the map holds b=0, a=1, c=2; a repeated id keeps its last
        // position, because put replaces the earlier value.
        Map<String, Integer> sortIndexes = new LinkedHashMap<>();
        Iterator iterator = sortedIds.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            String id = (String) iterator.next();
            sortIndexes.put(id, index);
            index++;
        }
        PromoSectionType comparator = new PromoSectionType(sortIndexes, 10);
        List sortedEvents = ListUtils.sortedWith(events, new SortComparator(comparator, 8));
        UserDataManager userDataManager = UserDataManager.instance;
        if (userDataManager != null) {
            SyncEntity syncEntity = userDataManager.mealPlanningManager;
            syncEntity.getClass();
            // The queue is paused only while the batch writes the events and resumed once
            // runInTransaction returns.
            syncEntity.setQueuePaused(true);
            TagSearchHelper.runInTransaction(true, new BatchTask(2, sortedEvents));
            syncEntity.setQueuePaused(false);
            return;
        }
        AppLog.warn("called currentSyncManager when no SyncManager is loaded");
    }

    /**
     * Saves the event and returns what was saved. That may be a rebuilt copy with a new
     * order-added index rather than the argument.
     */
    public static CalendarEvent assignSortIndex(CalendarEvent calendarEvent) {
        int orderAddedIndex;
        CalendarEvent event = calendarEvent;
        CalendarEvent existing = ListOperations.buildCalendarDescriptor(event, MealPlanEventTable.INSTANCE);

        // A new index is needed when no stored copy exists, when both are records with different
        // identifiers, when a non-record pair has different dates, or when the label id differs;
        // otherwise the event keeps its index.
        if (existing == null || (event instanceof CalendarEventRecord && existing instanceof CalendarEventRecord ? !((CalendarEventRecord) event).getIdentifier().equals(((CalendarEventRecord) existing).getIdentifier()) : !event.getDate().equals(existing.getDate()))
            || !event.getLabelId().equals(existing.getLabelId())) {

            List events;
            // The peer group is the label events, the note events, the record's template days, or
            // the events on the parsed date. A date that cannot be parsed gives an empty group and
            // so index 0.
            if (event.isLabelEvent()) {
                events = MealPlanEventTable.cache.getTypeOneEvents();
            } else if (event.isNoteEvent()) {
                events = MealPlanEventTable.cache.getTypeThreeEvents();
            } else if (event instanceof CalendarEventRecord) {
                String recordId = ((CalendarEventRecord) event).getIdentifier();
                CalendarEventStore calendarEventStore = CalendarEventStore.INSTANCE;
                calendarEventStore.getClass();
                events = CalendarEventStore.cache.getTemplateDays(recordId);
            } else {
                Date date = event.parseDate();
                if (date != null) {
                    events = MealPlanEventTable.cache.getEventsForDate(date);
                } else {
                    events = EmptyList.INSTANCE;
                }
            }
            if (events.isEmpty()) {
                orderAddedIndex = 0;
            } else {
                String identifier = event.getIdentifier();
                Iterator iterator = events.iterator();
                // The event's own stored entry is skipped and the maximum starts at 0. Peers at 0,
                // 3 and 5 plus the event itself at 7 give 6, and a group holding only the event
                // gives 1.
                int maxIndex = 0;
                while (iterator.hasNext()) {
                    CalendarEvent it = (CalendarEvent) iterator.next();
                    String existingId = it.getIdentifier();
                    if (identifier.equals(existingId)) {
                        continue;
                    }
                    int sortIndex = it.event.getOrderAddedSortIndex();
                    if (sortIndex > maxIndex) {
                        maxIndex = sortIndex;
                    }
                }
                orderAddedIndex = maxIndex + 1;
            }
            CalendarEventBuilder eventBuilder = wrapEvent(event);
            eventBuilder.builder.setOrderAddedSortIndex(orderAddedIndex);
            event = eventBuilder.buildEvent();
        }
        // The store is chosen by the same CalendarEventRecord test as in wrapEvent.
        if (event instanceof CalendarEventRecord) {
            CalendarEventStore.INSTANCE.saveObject(event);
        } else {
            MealPlanEventTable.INSTANCE.saveObject(event);
        }
        return event;
    }


    // The same calls under the names the data migration uses.

    public static Model.PBCalendarOperation.Builder newOperationBuilder(String handlerId) {
        return newCalendarOperation(handlerId);
    }

    public static void sendOperation(Model.PBCalendarOperation operation) {
        enqueueCalendarOperation(operation);
    }
}
