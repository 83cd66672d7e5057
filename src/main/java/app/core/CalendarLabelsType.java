/*
 * Shared ModelAdapter instance that LabelStore returns as the adapter for its calendar labels
 * table.
 */
package app.core;

import app.util2.ModelAdapter;

public final class CalendarLabelsType extends ModelAdapter {
    public static final CalendarLabelsType INSTANCE = new CalendarLabelsType();
}
