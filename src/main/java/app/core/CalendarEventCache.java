/*
 * Serves meal-plan calendar events read from MealPlanEventTable. On the main thread, results by
 * date, by recipe and event type, and the event-type 1 and 3 lists are kept in this object's maps
 * and fields and returned again on later calls. On other threads every call runs a fresh query and
 * stores nothing, so the caches are only read and written on the main thread. The event handlers
 * at the end drop cached results, and the next main-thread call queries again.
 */
package app.core;

import android.os.Looper;

import app.search.CalendarUtils;
import app.util2.DateFormatUtils;
import app.events.NoOpHolder;
import app.list.display.SharedInstance;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pcov.proto.Model;

public final class CalendarEventCache {


    public ArrayList typeOneEvents;

    public ArrayList typeTwoEvents;

    public LinkedHashMap eventsByDate;

    public List typeOneEventsCache;

    public LinkedHashMap eventsByDay;

    public boolean typeOneCached;

    public LinkedHashMap eventsByRecipeAndType;

    public LinkedHashMap dayChangeCache;

    public List typeThreeEventsCache;

    public boolean typeThreeCached;


    /**
     * Maps are emptied in place and list fields set to null, so every getter queries again on its
     * next main-thread call. Lists already handed to callers are not emptied; this object just
     * stops holding them.
     */
    public final void clearCache() {
        this.eventsByDate.clear();
        this.eventsByDay.clear();
        this.eventsByRecipeAndType.clear();
        this.dayChangeCache.clear();
        this.typeOneEventsCache = null;
        this.typeOneCached = false;
        this.typeThreeEventsCache = null;
        this.typeThreeCached = false;
        this.typeOneEvents = null;
        this.typeTwoEvents = null;
    }

    public final List getEventsForDate(Date date) {

        LinkedHashMap eventsByDate2 = this.eventsByDate;

        final boolean onMainThread = af.k_2.a(Looper.myLooper(), Looper.getMainLooper());

        // Off the main thread the cache is bypassed
        if (!onMainThread) {
            return MealPlanEventTable.INSTANCE.queryObjects("date is ?", new String[]{DateFormatUtils.formatDate(date)}, false);
        }
        String format = DateFormatUtils.formatDate(date);

        // The cached list itself is returned, not a copy, so a caller that changes it changes what
        // later calls for that date see.
        List event = (List) eventsByDate2.get(format);

        // On a miss the whole range from startOfWeek to endOfWeek is loaded in one query, so the
        // other days of that week are then answered from the map.
        if (event == null) {

            Date weekStart = CalendarUtils.startOfWeek(date);

            String startWeekFormat = DateFormatUtils.formatDate(weekStart);

            Date weekEnd = CalendarUtils.endOfWeek(date);

            String endWeekFormat = DateFormatUtils.formatDate(weekEnd);

            ArrayList dates = CalendarUtils.datesBetween(weekStart, weekEnd);

            // Every date in the range gets an empty list first, so days with no events are cached
            // too and do not query again, and the loop below always has a list to add to for dates
            // in range.
            for (Object d : dates) {
                eventsByDate2.put(DateFormatUtils.formatDate((Date) d), new ArrayList());
            }

            for (Object obj : MealPlanEventTable.INSTANCE.queryObjects("date BETWEEN ? AND ?", new String[]{startWeekFormat, endWeekFormat}, false)) {

                CalendarEvent calendarEvent = (CalendarEvent) obj;

                // Events are filed under the string returned by getDate, which must match the
                // DateFormatUtils.formatDate keys written above or the lookup finds no list.
                List collection = (List) eventsByDate2.get(calendarEvent.getDate());

                collection.add(calendarEvent);
            }

            event = (List) eventsByDate2.get(format);
        }

        // Still null only when the requested date's key was not among the dates filled for the
        // range; ne.r_2.C is returned in that case.
        if (event == null) {
            return ne.r_2.C;
        }
        return event;

    }

    /** The same events, under the name the meal plan ideas call. */
    public final List getEvents(String recipeId, Model.PBCalendarEventType eventType) {
        return getEventsForRecipe(recipeId, eventType);
    }

    public final List getEventsForRecipe(String recipeId, Model.PBCalendarEventType eventType) {

        if (recipeId.length() == 0)
            return ne.r_2.C;
        if (!af.k_2.a(Looper.myLooper(), Looper.getMainLooper()))
            return MealPlanEventTable.INSTANCE.queryObjects("recipeId = ? AND eventType = ?", new String[]{recipeId, String.valueOf(eventType.getNumber())}, false);

        LinkedHashMap eventsByRecipeAndType2 = this.eventsByRecipeAndType;
        Map events = (Map) eventsByRecipeAndType2.get(eventType);
        if (events == null) {
            events = new LinkedHashMap();
            eventsByRecipeAndType2.put(eventType, events);
        }

        List list2 = (List) events.get(recipeId);

        // A query result is cached even when empty, so a recipe with no events of this type is not
        // queried again until the cache is cleared. The event type goes into the query as its
        // proto number in string form.
        if (list2 == null) {
            ArrayList list3 = MealPlanEventTable.INSTANCE.queryObjects("recipeId = ? AND eventType = ?", new String[]{recipeId, String.valueOf(eventType.getNumber())}, false);
            events.put(recipeId, list3);
            return list3;
        }
        return list2;
    }


    public final List getTypeThreeEvents() {

        final boolean secondCache = af.k_2.a(Looper.myLooper(), Looper.getMainLooper());

        final List cache = this.typeThreeEventsCache;

        // An empty list is non-null and so counts as cached; only clearCache brings back a fresh
        // query on the main thread.
        if (secondCache && cache != null) {
            return cache;
        }
        ArrayList cacheList = MealPlanEventTable.INSTANCE.queryObjects("eventType = ?", new String[]{"3"}, false);

        if (secondCache) {
            this.typeThreeEventsCache = cacheList;
        }

        return cacheList;
    }

    public final List getTypeOneEvents() {

        final boolean secondCache = af.k_2.a(Looper.myLooper(), Looper.getMainLooper());

        final List cache = this.typeOneEventsCache;

        if (secondCache && cache != null) {
            return cache;
        }
        ArrayList cacheList = MealPlanEventTable.INSTANCE.queryObjects("eventType = ?", new String[]{"1"}, false);

        if (secondCache) {
            this.typeOneEventsCache = cacheList;
        }

        return cacheList;
    }

    @dh.j_2
    public final void onCalendarEventInvalidateCacheEvent(
            EventRowFactory eventRowFactory) {

        this.clearCache();

    }

    @dh.j_2
    public final void onCalendarLabelInvalidateCacheEvent(
            CalendarLabelsType actionListener) {

        this.clearCache();

    }

    /**
     * A day change empties only dayChangeCache; the date, recipe and event-type caches are kept.
     */
    @dh.j_2
    public final void onDayDidChangeEvent(SharedInstance sharedStore) {
        this.dayChangeCache.clear();
    }

    @dh.j_2
    public final void onLowMemoryEvent(NoOpHolder noOpHolder) {
        this.clearCache();
    }
    // The names other screens read the queue and the pinned entries by.
    public final List getQueuedEvents() {
        return getTypeOneEvents();
    }

    public final List getPinnedEvents() {
        return getTypeThreeEvents();
    }
}
