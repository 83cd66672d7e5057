/*
 * Creates calendar event builders in two ways: a fresh event with a random identifier in the
 * calendar that UserDefaults names, or a copy of an existing event with its event type set to a
 * given number.
 */
package app.core;

import app.util2.UuidStrings;
import java.util.UUID;
import pcov.proto.Model;

public final class CalendarEventFactory extends CalendarEventEditor {
    public static final CalendarEventFactory INSTANCE = new CalendarEventFactory();

    @Override
    public final CalendarEventBuilder createEvent() {
        Model.PBCalendarEvent.Builder eventBuilder = Model.PBCalendarEvent.newBuilder();
        // The identifier comes from a new random UUID on each call. The calendar id is read at
        // creation time, so the event belongs to whichever calendar is set when it is made.
        UUID randomId = UUID.randomUUID();
        String identifier = UuidStrings.toUnhyphenatedString(randomId);
        eventBuilder.setIdentifier(identifier);
        String calendarId = UserDefaults.getCalendarId();
        eventBuilder.setCalendarId(calendarId);
        return new CalendarEventBuilder(eventBuilder.build());
    }

    public final CalendarEventBuilder createEventWithType3(CalendarEvent recipeEvent) {
        CalendarEventBuilder eventBuilder = this.copyEvent(recipeEvent);
        // The copy's builder is changed in place to event type 3; other fields are whatever
        // copyEvent carried over.
        eventBuilder.builder.setEventType(3);
        return eventBuilder;
    }

    public final CalendarEventBuilder createEventWithType1(CalendarEvent recipeEvent) {
        CalendarEventBuilder eventBuilder = this.copyEvent(recipeEvent);
        eventBuilder.builder.setEventType(1);
        return eventBuilder;
    }
    // The names the list actions copy an event into the queue or the pinned entries by.
    public final CalendarEventBuilder builderForQueue(CalendarEvent recipeEvent) {
        return createEventWithType1(recipeEvent);
    }

    public final CalendarEventBuilder builderForPinned(CalendarEvent recipeEvent) {
        return createEventWithType3(recipeEvent);
    }
}
