/*
 * Edits one list item inside a stored meal-plan event and queues the matching calendar operation:
 * selector 0 changes the item's name, any other selector its details. Both branches look up the
 * event by descriptor and the item by id, and do nothing when either is missing. The changed item
 * replaces the old one through an event builder, and the rebuilt event gets a sort index. The
 * operation records the item before and after, together with the full updated event. The shopping
 * list is then told about the change when a user id is available, and every path returns
 * Unit.INSTANCE.
 */
package app.sync2;

import account.CurrentUser;
import com.google.protobuf.GeneratedMessageLite;

import pcov.proto.Model;

import kotlin.Unit;

import app.core.Accounts;
import app.core.CalendarEvent;
import app.core.CalendarEventBuilder;
import app.core.MealPlanEventTable;
import app.inject.Supplier;

public final class EventListItemEditTask implements Supplier {
    /**
     * Identifies the event to edit. It is resolved through MealPlanEventTable when the task runs,
     * not when the task is built.
     */
    public final Model.PBCalendarEventDescriptor descriptor;
    public final String itemId;
    /**
     * Text written into the item: the new name for selector 0, the new details otherwise.
     */
    public final String newValue;
    /**
     * 0 sets the item name; every other value sets its details.
     */
    public final int selector;

    public EventListItemEditTask(Model.PBCalendarEventDescriptor descriptor, String itemId, String newValue, int selector) {
        this.selector = selector;
        this.descriptor = descriptor;
        this.itemId = itemId;
        this.newValue = newValue;
    }

    @Override
    public final Object execute() {
        switch (this.selector) {
            case 0: {
                Model.PBCalendarEventDescriptor descriptor = this.descriptor;
                CalendarEvent event = MealPlanEventTable.getEventForDescriptor(descriptor);
                if (event != null) {
                    CalendarEvent existingEvent = event;
                    String itemId = this.itemId;
                    Model.PBCalendarEventListItem item = existingEvent.findListItem(itemId);
                    if (item != null) {
                        Model.PBCalendarEventListItem oldItem = item;
                        CalendarEventBuilder builder = CalendarEventOrdering.wrapEvent(existingEvent);
                        // Copying the old item keeps its other fields, so only the name changes.
                        // The unmodified oldItem is kept as the operation's original value.
                        Model.PBCalendarEventListItem.Builder itemBuilder = oldItem.toBuilder();
                        itemBuilder.setName(this.newValue);
                        Model.PBCalendarEventListItem updatedItem = itemBuilder.build();
                        updatedItem.getClass();
                        builder.replaceListItem(updatedItem);
                        // The sort index is assigned after the item is replaced, and this event is
                        // used by both the operation and the shopping-list push.
                        CalendarEvent updatedEvent = CalendarEventOrdering.assignSortIndex(builder.buildEvent());
                        Model.PBCalendarEvent eventProto = updatedEvent.event;
                        Model.PBCalendarOperation.Builder opBuilder = CalendarEventOrdering.newCalendarOperation("set-event-list-item-name");
                        opBuilder.setOriginalEventListItem(oldItem);
                        opBuilder.setUpdatedEventListItem(updatedItem);
                        opBuilder.setUpdatedEvent(eventProto);
                        opBuilder.setEventType(eventProto.getEventType());
                        GeneratedMessageLite op = opBuilder.build();
                        op.getClass();
                        Model.PBCalendarOperation operation = (Model.PBCalendarOperation) op;
                        // Enqueued before the shopping-list push, so the calendar operation is
                        // queued even when no user id exists.
                        CalendarEventOrdering.enqueueCalendarOperation(operation);
                        String userId = CurrentUser.currentUser().userId;
                        if (userId != null) {
                            // Given the event both after and before the edit.
                            ShoppingListActions.pushItemChanges(updatedEvent, existingEvent, userId);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Model.PBCalendarEventDescriptor descriptor = this.descriptor;
                CalendarEvent event = MealPlanEventTable.getEventForDescriptor(descriptor);
                if (event != null) {
                    CalendarEvent existingEvent = event;
                    String itemId = this.itemId;
                    Model.PBCalendarEventListItem item = existingEvent.findListItem(itemId);
                    if (item != null) {
                        Model.PBCalendarEventListItem oldItem = item;
                        CalendarEventBuilder builder = CalendarEventOrdering.wrapEvent(existingEvent);
                        Model.PBCalendarEventListItem.Builder itemBuilder = oldItem.toBuilder();
                        // Same flow as selector 0, except that only the details field changes and
                        // the operation uses the details name.
                        itemBuilder.setDetails(this.newValue);
                        Model.PBCalendarEventListItem updatedItem = itemBuilder.build();
                        updatedItem.getClass();
                        builder.replaceListItem(updatedItem);
                        CalendarEvent updatedEvent = CalendarEventOrdering.assignSortIndex(builder.buildEvent());
                        Model.PBCalendarEvent eventProto = updatedEvent.event;
                        Model.PBCalendarOperation.Builder opBuilder = CalendarEventOrdering.newCalendarOperation("set-event-list-item-details");
                        opBuilder.setOriginalEventListItem(oldItem);
                        opBuilder.setUpdatedEventListItem(updatedItem);
                        opBuilder.setUpdatedEvent(eventProto);
                        opBuilder.setEventType(eventProto.getEventType());
                        GeneratedMessageLite op = opBuilder.build();
                        op.getClass();
                        Model.PBCalendarOperation operation = (Model.PBCalendarOperation) op;
                        CalendarEventOrdering.enqueueCalendarOperation(operation);
                        String userId = CurrentUser.currentUser().userId;
                        if (userId != null) {
                            ShoppingListActions.pushItemChanges(updatedEvent, existingEvent, userId);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
