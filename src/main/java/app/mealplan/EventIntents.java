/*
 * Static helpers that read meal-plan data out of Intent extras and byte arrays. They return either
 * a parcelled add-entries descriptor or a protobuf calendar event, which becomes a
 * CalendarEventRecord when it has a template id and a plain CalendarEvent otherwise.
 */
package app.mealplan;

import android.content.Intent;

import app.core.AddEntriesDescriptor;
import app.core.CalendarEvent;
import app.core.CalendarEventRecord;



import pcov.proto.Model;

public abstract class EventIntents {
    public static final AddEntriesDescriptor parseAddEntriesDescriptor(Intent intent) {
        intent.getClass();
        Object descriptor_ = intent.getParcelableExtra("com.lorribex.anylist.add_entries_descriptor");
        // A missing extra throws NullPointerException here instead of returning null.
        descriptor_.getClass();
        return (AddEntriesDescriptor) descriptor_;
    }

    public static final CalendarEvent parseSerializedEvent(Intent intent) {
        intent.getClass();
        Model.PBCalendarEvent proto = parseEventProto(intent.getByteArrayExtra("com.lorribex.anylist.serialized_event"));
        proto.getClass();
        CharSequence templateId = proto.getTemplateId();
        return templateId.length() > 0 ? new CalendarEventRecord(proto) : new CalendarEvent(proto);
    }

    // Parses a serialized event; a malformed one is rethrown unchanged, as the Kotlin code does
    // (it declares no exceptions).
    static final Model.PBCalendarEvent parseEventProto(byte[] bytes) {
        try {
            return Model.PBCalendarEvent.parseFrom(bytes);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw EventIntents.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the checked parse exception escapes
     * without being declared. The RuntimeException return type lets callers write throw, so the
     * compiler sees that path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
