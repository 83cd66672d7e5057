/*
 * Wraps a calendar event record and exposes its template day identifier and template identifier,
 * both read directly from the wrapped event the superclass holds.
 */
package app.core;

import pcov.proto.Model;

public final class CalendarEventRecord extends CalendarEvent {

    public final String getTemplateDayId() {
        String templateDayId = this.event.getTemplateDayId();
        return templateDayId;
    }

    public final String getTemplateId() {
        String templateId = this.event.getTemplateId();
        return templateId;
    }

    public CalendarEventRecord(Model.PBCalendarEvent record) {
        super(record);
    }
}
