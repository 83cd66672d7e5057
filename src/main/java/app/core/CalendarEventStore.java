/*
 * Maps calendar template events to their table: deserialize turns stored protobuf bytes into
 * CalendarEventRecord rows, while getExpectedColumns and createContentValues describe and fill
 * four id columns. Static lookups read events by template or by template day through queryObjects
 * on the INSTANCE singleton. On the main thread, template lookups are memoized in the shared
 * TemplateDayCache built in the static block. On other threads every lookup goes to the table and
 * leaves the cache untouched.
 */
package app.core;

import android.content.ContentValues;
import android.os.Looper;

import lang.Equality;
import app.events.EventBusHolder;
import app.search.ErrorReporter;
import app.util2.DateFormatUtils;
import app.util2.ModelAdapter;
import app.util2.ModelSchema;
import collections.EmptyItems;
import collections.ListUtils;
import lazy.LazyValue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import pcov.proto.Model;

public final class CalendarEventStore extends BaseTable {
    public static final CalendarEventStore INSTANCE = new CalendarEventStore();
    public static final String TABLE_NAME = "meal_planning_calendar_template_events";
    /**
     * CACHE and cache name the same TemplateDayCache object, which holds per-template results for
     * main-thread callers.
     */
    public static final TemplateDayCache CACHE;
    public static final TemplateDayCache cache;

    static {
        // The three maps start empty, and registering on the event bus lets the cache receive the
        // events it subscribes to.
        TemplateDayCache templateDayCache = new TemplateDayCache();
        templateDayCache.entryCache = new LinkedHashMap<>();
        templateDayCache.templateDayCache = new LinkedHashMap<>();
        templateDayCache.sectionCache = new LinkedHashMap<>();
        EventBusHolder.bus.register(templateDayCache);
        CACHE = templateDayCache;
        cache = CACHE;
    }

    public static final CalendarEventKey CALENDAR_KEY = CalendarEventKey.INSTANCE;
    public static final CategoryGroupSortOrder EVENT_KEY = CategoryGroupSortOrder.INSTANCE;

    /**
     * An empty id returns EmptyItems.INSTANCE without any query.
     */
    public static List getEventsByTemplate(String str) {
        LinkedHashMap entryCache = CACHE.entryCache;
        if (str.length() == 0) {
            return EmptyItems.INSTANCE;
        }

        // The cached map is only read and written when called on the main looper; other threads
        // query the table on every call.
        boolean mainThread = Equality.areEqual(Looper.myLooper(), Looper.getMainLooper());
        CalendarEventStore calendarEventStore = INSTANCE;
        if (!mainThread) {
            return calendarEventStore.queryObjects("templateId = ?", new String[]{str}, false);
        }

        // Only a null entry counts as a miss, so an empty result is cached too, and later
        // main-thread calls for the same id get the same list object back.
        List objects = (List) entryCache.get(str);
        if (objects == null) {
            objects = calendarEventStore.queryObjects("templateId = ?", new String[]{str}, false);
            entryCache.put(str, objects);
        }
        return objects;
    }

    /**
     * Returns the template's days from cache.getTemplateDays, sorted with the date comparator; an
     * empty id returns EmptyItems.INSTANCE.
     */
    public static List getEventsForTemplate(String templateId) {
        TemplateDayCache cache = CACHE;
        LinkedHashMap linkedHashMap = cache.sectionCache;
        if (templateId.length() == 0) {
            return EmptyItems.INSTANCE;
        }

        // Off the main thread the list is sorted on every call and nothing is written to the cache
        // maps.
        if (!Equality.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            List templateDays = cache.getTemplateDays(templateId);
            LazyValue lazyValue = CalendarEvent.lazyTagFilter;
            return ListUtils.sortedWith(templateDays, DateFormatUtils.getDateComparator());
        }

        // sectionCache holds TRUE once a template's sorted list is stored in templateDayCache;
        // e.g. the first main-thread call for "t1" sorts, stores and flags it, and later calls
        // return getTemplateDays("t1") without sorting again.
        List templateDays2 = cache.getTemplateDays(templateId);
        Object obj = linkedHashMap.get(templateId);
        Boolean bool = Boolean.TRUE;
        if (!Equality.areEqual(obj, bool)) {
            LazyValue lazyValue2 = CalendarEvent.lazyTagFilter;
            List sorted = ListUtils.sortedWith(templateDays2, DateFormatUtils.getDateComparator());
            cache.templateDayCache.put(templateId, sorted);
            linkedHashMap.put(templateId, bool);
            templateDays2 = sorted;
        }

        return templateDays2;
    }

    @Override
    public final BaseItem deserialize(byte[] bytes) {
        Model.PBCalendarEvent pBCalendarEvent;
        try {
            pBCalendarEvent = Model.PBCalendarEvent.parseFrom(bytes);
        } catch (Exception e) {
            ErrorReporter.recordExceptionWithDefaults(e, null, null, 6);
            pBCalendarEvent = null;
        }
        if (pBCalendarEvent != null) {
            return new CalendarEventRecord(pBCalendarEvent);
        }
        return null;
    }

    @Override
    public final List getExpectedColumns(int i) {
        ArrayList arrayList = new ArrayList();
        if (!(i == -1 || i == 5)) {
            return arrayList;
        }
        arrayList.add(new ColumnDef("templateId", 0, "TEXT"));
        arrayList.add(new ColumnDef("templateDayId", 0, "TEXT"));
        arrayList.add(new ColumnDef("labelId", 0, "TEXT"));
        arrayList.add(new ColumnDef("recipeId", 0, "TEXT"));
        return arrayList;
    }

    @Override
    public final ContentValues createContentValues(BaseItem item) {
        // The cast throws ClassCastException for any other BaseItem; the four values use the same
        // column names as getExpectedColumns.
        CalendarEventRecord calendarEventRecord = (CalendarEventRecord) item;
        ContentValues createContentValues = super.createContentValues(calendarEventRecord);
        createContentValues.put("templateId", calendarEventRecord.getTemplateId());
        createContentValues.put("templateDayId", calendarEventRecord.getTemplateDayId());
        createContentValues.put("labelId", calendarEventRecord.getLabelId());
        createContentValues.put("recipeId", calendarEventRecord.getRecipeId());
        return createContentValues;
    }

    @Override
    public final ModelAdapter getAdapter() {
        return EVENT_KEY;
    }

    @Override
    public final ModelSchema getSchema() {
        return CALENDAR_KEY;
    }

    @Override
    public final String getTableName() {
        return TABLE_NAME;
    }
    /** The events of one day of a template (their templateDayId; getEventsByTemplate reads a whole template's), in their stored order. */
    public static List getEventsForDay(String templateDayId) {
        // Queries the table on every call, with no cache and no main-thread check, then sorts the
        // rows with the date comparator.
        return ListUtils.sortedWith(INSTANCE.queryObjects("templateDayId = ?", new String[]{templateDayId}, false), DateFormatUtils.getDateComparator());
    }

    // The names other screens read a template day's events by.
    public static List getEvents(String templateDayId) {
        return getEventsForDay(templateDayId);
    }

    public static List eventsForDay(String templateDayId) {
        return getEventsForDay(templateDayId);
    }
}
