package app.core;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.search.NaturalOrderComparator;
import app.search.CalendarUtils;
import pcov.proto.Model;

/**
 * Orders recipes by the day they were last prepared (their latest meal plan event up to today),
 * the most recent first unless reversed; recipes never prepared come last either way, and recipes
 * with the same day by name in natural order. Each recipe's day is looked up once and kept in
 * lastPrepDates (a recipe never prepared is kept as 0).
 */
public final class DatePreparedComparator implements Comparator {
    public final Map lastPrepDates;
    public final boolean isReversed;
    public final NaturalOrderComparator comparator;

    public DatePreparedComparator(Map lastPrepDates, boolean isReversed, NaturalOrderComparator comparator) {
        this.lastPrepDates = lastPrepDates;
        this.isReversed = isReversed;
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Recipe recipe = (Recipe) obj;
        Recipe recipe2 = (Recipe) obj2;
        long date = lastPrepared(recipe.getIdentifier());
        long date2 = lastPrepared(recipe2.getIdentifier());
        int result;
        if (date == 0L || date2 == 0L) {
            result = Long.compare(date2, date);
        } else {
            result = isReversed ? Long.compare(date, date2) : Long.compare(date2, date);
        }
        if (result != 0) {
            return result;
        }
        return comparator.compareNatural(recipe.getName(), recipe2.getName());
    }

    private long lastPrepared(String recipeId) {
        Long known = (Long) lastPrepDates.get(recipeId);
        if (known != null) {
            return known;
        }
        long latest = 0L;
        if (recipeId.length() > 0) {
            Date today = CalendarUtils.today();
            List events = MealPlanEventTable.cache.getEventsForRecipe(recipeId, Model.PBCalendarEventType.MealPlanCalendarEvent);
            for (Object event : events) {
                Date eventDate = ((CalendarEvent) event).parseDate();
                if (eventDate != null && eventDate.compareTo(today) <= 0 && eventDate.getTime() > latest) {
                    latest = eventDate.getTime();
                }
            }
        }
        lastPrepDates.put(recipeId, latest);
        return latest;
    }
}
