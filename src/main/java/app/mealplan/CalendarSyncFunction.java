/*
 * Applies a drag-and-drop move of a meal-plan event and then renumbers the events around it. Kind
 * 0 works on a MealPlanCalendarFragment receiver and moves the event to a Date; any other kind
 * works on a MealPlanTemplateFragment receiver and moves it to a day identifier. Both paths pause
 * the meal-planning batcher's queue, run the move as one transaction, rewrite the 1-based label
 * sort index of each listed event whose stored index differs, resume the queue and refresh the
 * fragment. Without a loaded UserDataManager, the call reports a state failure and returns null.
 */
package app.mealplan;

import app.ui.lists.SyncOperationTask;

import com.google.protobuf.GeneratedMessageLite;

import d7.gh_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import pcov.proto.Model;

import app.core.CalendarEvent;
import app.core.CalendarEventRecord;
import app.core.CalendarEventStore;
import app.core.MealPlanEventTable;
import app.core.Transactions;

import checks.StateChecks;

import app.sync.SyncEntity;
import app.sync.UserDataManager;

import app.sync2.OperationTask;
import app.sync2.ListOperations;

public final class CalendarSyncFunction extends af.j_2 implements ze.q_2 {
    /**
     * Chooses between the calendar path (0) and the template path (any other value) in e.
     */
    public final int kind;

    public CalendarSyncFunction(int arity, Object receiver, Class owner, String name, String signature, int option, int flags, int kind) {
        super(arity, receiver, owner, name, signature, option, flags);
        this.kind = kind;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        me.l_2 result = null;
        me.l_2 unit = me.l_2.a;
        // X is the receiver held by the superclass. Each branch casts it to the fragment type its
        // kind expects, so a mismatched receiver fails with a ClassCastException.
        Object receiver = X;
        switch (kind) {
            case 0:
                {
                    CalendarEvent calendarEvent = (CalendarEvent) obj;
                    Date date = (Date) obj2;
                    Iterable orderedIds = (Collection) obj3;
                    calendarEvent.getClass();
                    date.getClass();
                    orderedIds.getClass();
                    MealPlanCalendarFragment fragment = (MealPlanCalendarFragment) receiver;
                    fragment.getClass();
                    // isReordering stays true while the move and the reindexing are queued. It is
                    // cleared after the loop, just before the fragment reloads its events and
                    // calendar data.
                    fragment.isReordering = true;
                    UserDataManager syncManager = UserDataManager.instance;
                    if (syncManager != null) {
                        SyncEntity batcher = syncManager.mealPlanningManager;
                        batcher.getClass();
                        // The queue stays paused from before the move transaction until every
                        // changed sort index has been queued.
                        batcher.setQueuePaused(true);
                        List movedIds = gh_2.a(calendarEvent.getIdentifier());
                        ArrayList results = new ArrayList<>();
                        // The move runs as its own transaction, over a List built from the moved
                        // event's identifier and the target date, before any sort index is
                        // rewritten.
                        Transactions.perform(true, new SyncOperationTask(date, movedIds, results, 20));
                        Iterator iterator = orderedIds.iterator();
                        int i = 0;
                        // Store the new position of every event whose sort index changed
                        while (iterator.hasNext()) {
                            // The counter is bumped before the lookup, so positions are 1-based
                            // and an id with no stored event still uses up its slot. Example: for
                            // ids [a, b, c] stored as 1, 3 and 2, b gets 2 and c gets 3, while a
                            // is left as it is.
                            i++;
                            String eventId = (String) iterator.next();
                            CalendarEvent event = (CalendarEvent) MealPlanEventTable.INSTANCE.findById(eventId);
                            if (event == null) {
                                continue;
                            }
                            Model.PBCalendarEvent proto = (Model.PBCalendarEvent) event.proto;
                            if (proto.getLabelSortIndex() != i) {
                                Model.PBCalendarEvent.Builder builder = proto.toBuilder();
                                if (builder == null) {
                                    builder = Model.PBCalendarEvent.newBuilder();
                                    builder.getClass();
                                }
                                builder.setLabelSortIndex(i);
                                // The builder is cloned before build, and the result is wrapped in
                                // a new CalendarEvent; the stored event object is not modified.
                                GeneratedMessageLite lite = ((Model.PBCalendarEvent.Builder) builder.clone()).build();
                                lite.getClass();
                                Model.PBCalendarEvent updatedProto = (Model.PBCalendarEvent) lite;
                                CalendarEvent updatedEvent = new CalendarEvent(updatedProto);
                                // The event is queued as "new-event" when the table has no event
                                // for its descriptor, and as "update-event" otherwise.
                                String operation = MealPlanEventTable.getEventForDescriptor(updatedEvent.toDescriptor()) == null ? "new-event" : "update-event";
                                ListOperations.queueCalendarTask(updatedEvent, operation, true);
                            }
                        }
                        batcher.setQueuePaused(false);
                        fragment.isReordering = false;
                        fragment.reloadCalendarEvents();
                        fragment.reloadCalendarData();
                        result = unit;
                    } else {
                        // Reached when no UserDataManager instance is loaded; result stays null
                        // and is returned as such.
                        StateChecks.fail("called currentSyncManager when no SyncManager is loaded");
                    }
                    return result;
                }
            default:
                {
                    CalendarEvent calendarEvent = (CalendarEvent) obj;
                    String dayIdentifier = (String) obj2;
                    Iterable orderedIds = (Collection) obj3;
                    calendarEvent.getClass();
                    dayIdentifier.getClass();
                    orderedIds.getClass();
                    MealPlanTemplateFragment fragment = (MealPlanTemplateFragment) receiver;
                    // suppressRefresh is raised for the move and reindex work, and lowered before
                    // updateAdapter rebuilds the template view.
                    fragment.suppressRefresh = true;
                    UserDataManager syncManager = UserDataManager.instance;
                    if (syncManager != null) {
                        SyncEntity batcher = syncManager.mealPlanningManager;
                        batcher.getClass();
                        batcher.setQueuePaused(true);
                        List movedIds = gh_2.a(calendarEvent.getIdentifier());
                        // The template move is a transaction over a List built from the moved
                        // event's identifier and the target day identifier.
                        Transactions.perform(true, new OperationTask(movedIds, dayIdentifier, 5));
                        Iterator iterator = orderedIds.iterator();
                        int i = 0;
                        // Store the new position of every event whose sort index changed
                        while (iterator.hasNext()) {
                            i++;
                            String eventId = (String) iterator.next();
                            // Template events are looked up in CalendarEventStore rather than
                            // MealPlanEventTable and rebuilt as CalendarEventRecord. The same
                            // 1-based numbering as the calendar path applies.
                            CalendarEvent event = (CalendarEventRecord) CalendarEventStore.INSTANCE.findById(eventId);
                            if (event == null) {
                                continue;
                            }
                            Model.PBCalendarEvent proto = (Model.PBCalendarEvent) event.proto;
                            if (proto.getLabelSortIndex() != i) {
                                Model.PBCalendarEvent.Builder builder = proto.toBuilder();
                                if (builder == null) {
                                    builder = Model.PBCalendarEvent.newBuilder();
                                    builder.getClass();
                                }
                                builder.setLabelSortIndex(i);
                                GeneratedMessageLite lite = ((Model.PBCalendarEvent.Builder) builder.clone()).build();
                                lite.getClass();
                                Model.PBCalendarEvent updatedProto = (Model.PBCalendarEvent) lite;
                                CalendarEvent updatedEvent = new CalendarEventRecord(updatedProto);
                                MealPlanEventTable table = MealPlanEventTable.INSTANCE;
                                Model.PBCalendarEventDescriptor descriptor = updatedEvent.toDescriptor();
                                table.getClass();
                                // Unlike the calendar path, each changed index is written through
                                // its own EventIngredientTask transaction. It is still marked
                                // "new-event" or "update-event" by a lookup in MealPlanEventTable.
                                String operation = MealPlanEventTable.getEventForDescriptor(descriptor) == null ? "new-event" : "update-event";
                                Transactions.perform(true, new EventIngredientTask(updatedEvent, operation, 1));
                            }
                        }
                        batcher.setQueuePaused(false);
                        fragment.suppressRefresh = false;
                        fragment.updateAdapter();
                        result = unit;
                    } else {
                        StateChecks.fail("called currentSyncManager when no SyncManager is loaded");
                    }
                    return result;
                }
        }
    }
}
