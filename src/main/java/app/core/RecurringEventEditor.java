/*
 * Edits a calendar event's template fields through the inherited builder, and builds a
 * CalendarEventRecord from a clone of that builder. An empty id clears the field instead of
 * storing an empty string. Setting the template day also clears the label sort index.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;

import pcov.proto.Model;

public final class RecurringEventEditor extends CalendarEventBuilder {

    @Override
    public final CalendarEventRecord buildEvent() {
        GeneratedMessageLite pbBuilt = ((Model.PBCalendarEvent.Builder) this.builder.clone()).build();
        return new CalendarEventRecord((Model.PBCalendarEvent) pbBuilt);
    }

    public RecurringEventEditor(Model.PBCalendarEvent event) {
        super(event);
    }

    public final void setTemplateDayId(String templateDayId) {
        if (templateDayId.length() == 0) {
            this.builder.clearTemplateDayId();
        } else {
            this.builder.setTemplateDayId(templateDayId);
        }
        this.builder.clearLabelSortIndex();
    }

    public final void setTemplateId(String templateId) {
        if (templateId.length() == 0) {
            this.builder.clearTemplateId();
        } else {
            this.builder.setTemplateId(templateId);
        }
    }
}
