package app.core;

import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.List;

import app.events.NoOpHolder;

/**
 * The meal plan template events kept per template on the main thread (CalendarEventStore.CACHE):
 * entryCache holds each template's events as read, templateDayCache each template's days in date
 * order, sectionCache the templates whose days are already in order. Everything is dropped when
 * the template events table changes and on low memory.
 */
public final class TemplateDayCache {
    public LinkedHashMap entryCache;
    public LinkedHashMap templateDayCache;
    public LinkedHashMap sectionCache;

    /**
     * The template's days (its events). Off the main thread they are read from the table every
     * time; on it they are read once and kept.
     */
    public final List getTemplateDays(String templateId) {
        String[] args = {templateId};
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return CalendarEventStore.INSTANCE.queryObjects("templateId = ?", args, false);
        }
        List days = (List) this.templateDayCache.get(templateId);
        if (days == null) {
            days = CalendarEventStore.INSTANCE.queryObjects("templateId = ?", args, false);
            this.templateDayCache.put(templateId, days);
        }
        return days;
    }

    private void clear() {
        this.entryCache.clear();
        this.templateDayCache.clear();
        this.sectionCache.clear();
    }

    @dh.j_2
    public final void onTemplateEventInvalidateCacheEvent(CategoryGroupSortOrder event) {
        clear();
    }

    @dh.j_2
    public final void onLowMemoryEvent(NoOpHolder event) {
        clear();
    }
}
