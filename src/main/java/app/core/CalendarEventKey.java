/*
 * Shared singleton of ModelSchema that CalendarEventStore returns as its schema.
 */
package app.core;

import app.util2.ModelSchema;

public final class CalendarEventKey extends ModelSchema {
    public static final CalendarEventKey INSTANCE = new CalendarEventKey();
}
