/*
 * A deferred action over one calendar event and a target id, chosen by kind. Kind 0 walks the
 * event's list items, converts each to an ingredient and adds it to the target shopping list
 * unless a matching unchecked item is already there. Any other kind builds a calendar operation
 * for the target id carrying the event with a sort index assigned, then enqueues it.
 */
package app.mealplan;

import com.google.protobuf.GeneratedMessageLite;

import java.util.List;

import pcov.proto.Model;

import app.core.CalendarEvent;
import app.core.ListStore;
import app.core.ListItem;
import app.list.display.ListDisplayHelpers;
import app.sync2.CalendarEventOrdering;
import app.sync2.ShoppingListActions;

public final class EventIngredientTask implements ze.a_2 {
    public final int kind;
    public final CalendarEvent source;
    public final String targetId;

    public EventIngredientTask(CalendarEvent calendarEvent, String str, int i) {
        this.kind = i;
        this.source = calendarEvent;
        this.targetId = str;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                CalendarEvent event = this.source;
                // The ingredient lookup is repeated for every event item, so an item duplicated
                // within one event is checked against the list state as it stands at that point in
                // the loop.
                for (Model.PBCalendarEventListItem pBCalendarEventListItem : (List<Model.PBCalendarEventListItem>) event.getEventListItems()) {
                    Model.PBItemIngredient ingredientItem = ListDisplayHelpers.toIngredientItem(pBCalendarEventListItem, event);
                    String listId = this.targetId;
                    ListItem findByIngredient = ListStore.findItemByKey(ingredientItem, listId);
                    // Skip ingredients that are already on the list and still unchecked.
                    if (findByIngredient == null || ((Model.ListItem) findByIngredient.proto).getChecked()) {
                        ShoppingListActions.addCalendarItemToList(pBCalendarEventListItem, event, listId);
                    }
                }
                return me.l_2.a;
            }
            default: {
                CalendarEvent event = this.source;
                // The updated event sent in the operation comes from assignSortIndex, while the
                // event type is read from the original event's proto.
                CalendarEvent assignSortIndex = CalendarEventOrdering.assignSortIndex(event);
                Model.PBCalendarOperation.Builder builder = CalendarEventOrdering.newCalendarOperation(this.targetId);
                builder.setUpdatedEvent((Model.PBCalendarEvent) assignSortIndex.proto);
                builder.setEventType(((Model.PBCalendarEvent) event.proto).getEventType());
                GeneratedMessageLite build = builder.build();
                CalendarEventOrdering.enqueueCalendarOperation((Model.PBCalendarOperation) build);
                return me.l_2.a;
            }
        }
    }
}
