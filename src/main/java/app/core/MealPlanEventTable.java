/*
 * Stores meal plan calendar events as serialized PBCalendarEvent rows, writing date, labelId,
 * recipeId and eventType columns next to what the base table writes, and reads them back through
 * deserialize. Queries go through one static CalendarEventCache, which is registered on the app's
 * event bus when the class loads. On the main thread, per-recipe counts, per-day lists and the two
 * sorted type lists are computed once and kept in the cache. Other threads recompute them on each
 * call and never write them to the cache. getEventForDescriptor sends type 2 descriptors to
 * CalendarEventStore instead of this table.
 */
package app.core;

import android.content.ContentValues;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import app.events.EventBusHolder;
import app.list.display.ListDisplayHelpers;
import app.search.CalendarUtils;
import app.search.ErrorReporter;
import kotlin.collections.EmptyList;
import collections.ListUtils;
import checks.Preconditions;
import lazy.LazyValue;
import pcov.proto.Model;
import app.util2.DateFormatUtils;
import app.util2.ModelAdapter;
import app.util2.ModelSchema;

public final class MealPlanEventTable extends BaseTable {

    public static final MealPlanEventTable INSTANCE = new MealPlanEventTable();
    // The same table under the names other callers use.
    public static final MealPlanEventTable shared = INSTANCE;

    public static final String TABLE_NAME = "meal_planning_calendar_events";

    /**
     * Built in the static block below with empty maps. The query methods here read those maps
     * directly, and clearCache passes the clear on to the cache before the base table's own.
     */
    public static final CalendarEventCache cache;

    public static final EventRowFactory rowFactory;

    public static final DefaultInstance schema;

    static {
        CalendarEventCache eventCache = new CalendarEventCache();
        eventCache.eventsByDate = new LinkedHashMap<>();
        eventCache.eventsByDay = new LinkedHashMap<>();
        eventCache.eventsByRecipeAndType = new LinkedHashMap<>();
        eventCache.dayChangeCache = new LinkedHashMap<>();
        EventBusHolder.bus.register(eventCache);
        cache = eventCache;
        rowFactory = EventRowFactory.instance;
        schema = DefaultInstance.INSTANCE;
    }

    /** The same cache, as other callers name it (set after the cache above). */
    public static final CalendarEventCache eventCache = cache;

    // Counts the recipe's meal plan events dated today or earlier; cached on the main thread.
    public static int countPastEvents(String recipeId) {
        return getPastEventCount(recipeId);
    }

    public static CalendarEvent findEventByDescriptor(Model.PBCalendarEventDescriptor descriptor) {
        return getEventForDescriptor(descriptor);
    }

    /**
     * For example, events dated yesterday, today and tomorrow count 2, and events whose date fails
     * to parse are skipped. An empty id gives 0, and a null id throws at length(). On the main
     * thread, a count already stored in dayChangeCache is returned without recounting. Other
     * threads always recount and never store into that plain LinkedHashMap.
     */
    public static int getPastEventCount(String recipeId) {
        CalendarEventCache cache = MealPlanEventTable.cache;
        if (recipeId.length() == 0) {
            return 0;
        }
        boolean onMainThread = Preconditions.areEqual(Looper.myLooper(), Looper.getMainLooper());
        LinkedHashMap pastEventCounts = cache.dayChangeCache;
        Integer count = (Integer) pastEventCounts.get(recipeId);
        if (!onMainThread || count == null) {
            List events = cache.getEventsForRecipe(recipeId, Model.PBCalendarEventType.MealPlanCalendarEvent);
            count = 0;
            Locale posixLocale = CalendarUtils.posixLocale;
            Date today = CalendarUtils.today();
            for (CalendarEvent event : (List<CalendarEvent>) events) {
                Date eventDate = event.parseDate();
                if (eventDate != null && eventDate.compareTo(today) <= 0) {
                    count = count.intValue() + 1;
                }
            }
            if (onMainThread) {
                pastEventCounts.put(recipeId, count);
            }
        }
        return count;
    }

    /**
     * Event type 2 is looked up by id in CalendarEventStore, and every other type in this table;
     * either result is cast to CalendarEvent.
     */
    public static CalendarEvent getEventForDescriptor(Model.PBCalendarEventDescriptor descriptor) {
        descriptor.getClass();
        if (descriptor.getEventType() == 2) {
            BaseTable table = CalendarEventStore.INSTANCE;
            String eventId = descriptor.getEventId();
            return (CalendarEvent) table.getById(eventId);
        }
        String eventId = descriptor.getEventId();
        return (CalendarEvent) MealPlanEventTable.INSTANCE.getById(eventId);
    }

    /**
     * Clears the static event cache before the base table's cache, so one call empties both.
     */
    @Override
    public final void clearCache() {
        cache.clearCache();
        super.clearCache();
    }

    @Override
    public final ModelSchema getSchema() {
        return schema;
    }

    /**
     * An n of -1 lists all four columns, 2 lists the three TEXT columns, and 5 lists only
     * eventType; any other value gives an empty list. These names must match the keys
     * createContentValues writes.
     */
    @Override
    public final List getExpectedColumns(final int n) {
        final ArrayList list = new ArrayList();
        if (n == -1 || n == 2) {
            list.add(new ColumnDef("date", 0, "TEXT"));
            list.add(new ColumnDef("labelId", 0, "TEXT"));
            list.add(new ColumnDef("recipeId", 0, "TEXT"));
        }
        if (n == -1 || n == 5) {
            list.add(new ColumnDef("eventType", 0, "INTEGER"));
        }
        return list;
    }

    /**
     * The item must be a CalendarEvent or the cast throws ClassCastException; eventType comes from
     * the wrapped message.
     */
    @Override
    public final ContentValues createContentValues(final BaseItem baseItem) {
        final CalendarEvent calendarEvent = (CalendarEvent) baseItem;
        ContentValues contentValues = super.createContentValues(calendarEvent);
        contentValues.put("date", calendarEvent.getDate());
        contentValues.put("labelId", calendarEvent.getLabelId());
        contentValues.put("recipeId", calendarEvent.getRecipeId());
        contentValues.put("eventType", Integer.valueOf(calendarEvent.event.getEventType()));
        return contentValues;
    }

    @Override
    public final ModelAdapter getAdapter() {
        return rowFactory;
    }

    @Override
    public final String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Any parse failure is reported with code 6 and yields null instead of throwing, so callers
     * must handle a null item.
     */
    @Override
    public final BaseItem deserialize(final byte[] bytes) {
        try {
            final Model.PBCalendarEvent pbCalendarEvent = Model.PBCalendarEvent.parseFrom(bytes);
            if (pbCalendarEvent != null) {
                return new CalendarEvent(pbCalendarEvent);
            }
            return null;
        } catch (Exception ex) {
            ErrorReporter.report(ex, null, null, 6);
            return null;
        }
    }

    // Sorted results are cached only when called on the main thread.
    public static final List getSortedDatedEvents() {
        final CalendarEventCache cache = MealPlanEventTable.cache;

        // On the first main-thread call, the type-one events are sorted by the date comparator,
        // stored, and typeOneCached is set. While that flag stays set, the list from
        // getTypeOneEvents is returned without sorting again. Other threads sort a fresh result on
        // every call.
        if (Preconditions.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            List list = cache.getTypeOneEvents();

            if (!cache.typeOneCached) {
                LazyValue timeFormat = CalendarEvent.lazyTimeFormat;
                list = ListUtils.sortedWith(list, DateFormatUtils.getDateComparator());
                cache.typeOneEventsCache = list;
                cache.typeOneCached = true;
            }
            return list;
        } else {
            List list = cache.getTypeOneEvents();

            LazyValue timeFormat = CalendarEvent.lazyTimeFormat;
            return ListUtils.sortedWith(list, DateFormatUtils.getDateComparator());
        }
    }

    /**
     * Follows the same scheme as getSortedDatedEvents for the type-three events, using
     * typeThreeCached and typeThreeEventsCache.
     */
    public static final List getSortedEvents() {
        final CalendarEventCache cache = MealPlanEventTable.cache;

        if (Preconditions.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            List list = cache.getTypeThreeEvents();

            if (!cache.typeThreeCached) {
                LazyValue timeFormat = CalendarEvent.lazyTimeFormat;
                list = ListUtils.sortedWith(list, DateFormatUtils.getDateComparator());
                cache.typeThreeEventsCache = list;
                cache.typeThreeCached = true;
            }
            return list;
        } else {
            List list = cache.getTypeThreeEvents();

            LazyValue timeFormat = CalendarEvent.lazyTimeFormat;
            return ListUtils.sortedWith(list, DateFormatUtils.getDateComparator());
        }
    }

    /**
     * Off the main thread, the day's events are fetched and sorted on every call. On the main
     * thread, the formatted day string keys both maps: eventsByDay marks a day as loaded and
     * eventsByDate holds a sorted copy. That copy is itself returned, so a caller who changes it
     * changes what later calls for that day return.
     */
    public static final List getEventsForDate(Date date) {
        date.getClass();

        CalendarEventCache cache = MealPlanEventTable.cache;

        var eventsByDate = cache.eventsByDate;
        var eventsByDay = cache.eventsByDay;

        if (!Preconditions.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            List eventList = cache.getEventsForDate(date);
            LazyValue timeFormat = CalendarEvent.lazyTimeFormat;
            return ListUtils.sortedWith(eventList, DateFormatUtils.getDateComparator());
        }

        LazyValue timeFormat = CalendarEvent.lazyTimeFormat;
        String daystr = DateFormatUtils.formatDate(date);

        // Each day is loaded and sorted once, then served from the cache.
        if (eventsByDay.get(daystr) == null) {
            List eventList = ListUtils.sortedWith(cache.getEventsForDate(date), DateFormatUtils.getDateComparator());
            eventsByDate.put(daystr, new ArrayList<>(eventList));
            eventsByDay.put(daystr, Boolean.TRUE);
        }

        // A day with no stored list gives the shared empty list.
        List eventsByDateForDate = (List) eventsByDate.get(daystr);
        return eventsByDateForDate == null ? EmptyList.INSTANCE : eventsByDateForDate;
    }

    // Returns the latest non-empty event date of the recipe that is not after today.
    public static String findNextEventDateText(final String recipeId) {
        final Model.PBCalendarEventType type = Model.PBCalendarEventType.MealPlanCalendarEvent;
        type.getClass();

        List events = cache.getEventsForRecipe(recipeId, type);

        LazyValue timeFormat = CalendarEvent.lazyTimeFormat;

        Locale posixLocale = CalendarUtils.posixLocale;
        String todayStr = DateFormatUtils.formatDate(CalendarUtils.today());

        // Dates are compared as strings against today's formatted date, so the order holds only
        // while both use the same fixed-width form. An equal date keeps the one found first, and
        // null is returned when no event qualifies.
        String latestDate = null;
        for (final CalendarEvent event : (List<CalendarEvent>) events) {
            String eventDate = event.getDate();
            if (eventDate.length() == 0 || eventDate.compareTo(todayStr) > 0) {
                continue;
            }

            if (latestDate != null && latestDate.compareTo(eventDate) >= 0) {
                continue;
            }

            latestDate = eventDate;
        }

        return latestDate;
    }

    /**
     * Parses the text from findNextEventDateText with an ISO date format. Null or empty text gives
     * null, and a parse failure is rethrown unchecked.
     */
    public static Date getNextEventDate(final String s) {
        try {
            final String nextMealPlanDate = findNextEventDateText(s);
            if (nextMealPlanDate == null || nextMealPlanDate.length() <= 0) {
                return null;
            }
            final Locale posixLocale = CalendarUtils.posixLocale;
            return CalendarUtils.createIsoDateFormat().parse(nextMealPlanDate);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so a checked exception passes through unchanged;
        // the RuntimeException return type only lets callers write throw before the call.
        throw (T) thrown;
    }
    // The names other screens read the meal plan by.
    /** The queue's events (type 1). */
    public static List getQueuedEvents() {
        // Comes straight from the cache, without the date sort that getSortedDatedEvents applies.
        return cache.getTypeOneEvents();
    }

    /** The pinned entries (type 3). */
    public static List getPinnedEvents() {
        // Also unsorted, unlike getSortedEvents.
        return cache.getTypeThreeEvents();
    }

    public final List getObjectsById(List ids) {
        return getByIds(ids);
    }

    /** Copies of the stored events with these ids, each under a new id (a copy is saved as a new event). */
    public final List duplicateEvents(List ids) {
        ArrayList copies = new ArrayList();
        for (Object event : getByIds(ids)) {
            // Each event goes through CalendarEventFactory.copyEvent and then buildEvent; the list
            // follows the order of getByIds's result.
            copies.add(CalendarEventFactory.INSTANCE.copyEvent((CalendarEvent) event).buildEvent());
        }
        return copies;
    }

    /** The latest day up to today with a meal plan event of the recipe, or null when none. */
    public static Date lastPreparedDate(String recipeId) {
        Date latest = null;
        // Unlike getPastEventCount, a null id is accepted here and gives null.
        if (recipeId == null || recipeId.length() == 0) {
            return null;
        }
        Date today = CalendarUtils.today();
        // Compares parsed Dates rather than strings and counts today. Events whose date fails to
        // parse are skipped, and on equal dates the first one found is kept.
        for (Object event : cache.getEventsForRecipe(recipeId, Model.PBCalendarEventType.MealPlanCalendarEvent)) {
            Date eventDate = ((CalendarEvent) event).parseDate();
            if (eventDate != null && eventDate.compareTo(today) <= 0 && (latest == null || eventDate.after(latest))) {
                latest = eventDate;
            }
        }
        return latest;
    }
}
