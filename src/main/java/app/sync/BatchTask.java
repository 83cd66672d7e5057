/*
 * Runs one of three batch jobs over the given items, chosen by taskId. Type 0 deletes
 * sync-operation rows by id. Type 1 deletes calendar events by id and queues a delete operation
 * for each one found on the meal-planning manager's queue. Any other type walks the events in list
 * order, renumbers their label sort index from 1, and queues a calendar task for each event whose
 * index changed.
 */
package app.sync;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pcov.proto.Model;

import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.CalendarEventBuilder;
import app.core.CalendarEventRecord;
import app.core.CalendarEventStore;
import app.core.MealPlanEventTable;
import app.core.SyncOperationTable;
import app.core.RecurringEventEditor;
import logging.Logger2;
import app.sync2.CalendarEventOrdering;
import app.sync2.ListOperations;

public final class BatchTask implements ze.a_2 {

    public final int taskId;
    public final List items;

    public BatchTask(int type, List items) {
        this.taskId = type;
        this.items = items;
    }

    @Override
    public final Object a() {
    	int type = taskId;
        me.l_2 unit = me.l_2.a;
        switch (type) 
        {
            case 0:
				SyncOperationTable.instance.removeByIds(this.items);
            	return unit;
            case 1:
				ArrayList builders = new ArrayList();
                for (String key : (List<String>) this.items) {
                    Model.PBCalendarOperation.Builder builder = CalendarEventOrdering.newCalendarOperation("delete-event");
					CalendarEventRecord record = (CalendarEventRecord) CalendarEventStore.INSTANCE.getById(key);
                    // An id with no stored record gets no delete operation, but it is still passed
                    // to removeByIds below.
                    if (record == null) {
                        continue;
                    }
                    builder.setUpdatedEvent(record.event);
                    builder.setEventType(2);
                    Model.PBCalendarOperation op = builder.build();
                    builders.add(op);
                }
                // The operations are built before the rows are removed, because each one carries
                // the stored event read by getById.
                CalendarEventStore planningTable = CalendarEventStore.INSTANCE;
                planningTable.removeByIds(this.items);
				UserDataManager manager = UserDataManager.instance;
                if (manager != null) {
					SyncEntity calendarSyncer = manager.mealPlanningManager;
					OperationQueue queue = calendarSyncer.getOperationsQueue();
					queue.addEntries(builders);
                } else {
					Logger2.error("called currentSyncManager when no SyncManager is loaded");
					// Without a manager the built operations are dropped, and null is returned
					// instead of the usual result.
					unit = null;
                }
				return unit;
            default:
				int labelSortIndex = 1;
				Iterator iter = this.items.iterator();
				while (iter.hasNext()) {
					CalendarEvent event = (CalendarEvent) iter.next();
					// Only events whose stored index differs from their position are rewritten.
					// For example, three events holding 1, 3, 4 leave the first alone and update
					// the other two to 2 and 3.
					if (event.event.getLabelSortIndex() != labelSortIndex) {
						CalendarEventBuilder builder2;
						if (event instanceof CalendarEventRecord) {
						  builder2 = new RecurringEventEditor(((CalendarEventRecord) event).event);
						} else {
						  builder2 = new CalendarEventBuilder(event.event);
						}
						builder2.builder.setLabelSortIndex(labelSortIndex);
						event = builder2.buildEvent();
						String op = ListOperations.buildCalendarDescriptor(event, MealPlanEventTable.INSTANCE) == null ? "new-event" : "update-event";
						int c = BaseTable.transactionDepth;
						ListOperations.queueCalendarTask(event, op, true);
					}
					labelSortIndex++;
				}
                return unit;
        }
    }
}
