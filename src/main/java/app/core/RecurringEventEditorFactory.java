package app.core;

import pcov.proto.Model;

/** Makes template entries (event type 2) from existing entries. */
public final class RecurringEventEditorFactory {
    public static final RecurringEventEditorFactory INSTANCE = new RecurringEventEditorFactory();

    private RecurringEventEditorFactory() {
    }

    /** A copy of the entry, under a fresh identifier, as an editable template entry. */
    public final RecurringEventEditor editorFor(CalendarEvent sourceEvent) {
        Model.PBCalendarEvent.Builder builder = CalendarEventFactory.INSTANCE.copyEvent(sourceEvent).builder;
        builder.setEventType(Model.PBCalendarEventType.MealPlanTemplateEvent.getNumber());
        return new RecurringEventEditor(builder.build());
    }
}
