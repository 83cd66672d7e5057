package math;

import app.core.CalendarEvent;
import app.core.Label;
import app.core.LabelStore;
import app.core.MealPlanEventTable;
import app.mealplan.SelectedItemsFilter;

import calendar.CalendarDay;

import viewutil.ThemeColors;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * The calendar's decorators for the days that hold meal-plan entries: a dot per label color
 * under each such day (grey for entries without a label).
 */
public final class CalendarDecorators {
    /** Color of the dot for an entry without a label, and for the highlighted days of forDates. */
    public static final int NO_LABEL_COLOR = 0xFF8E8E93;

    /** The decorators for the days of the date's month. */
    public static ArrayList forMonth(Date date) {
        LocalDate day = toLocalDate(date);
        return forDays(day.withDayOfMonth(1), day.withDayOfMonth(day.lengthOfMonth()));
    }

    /** The decorators for the days from start to end, both included. */
    public static ArrayList forRange(Date start, Date end) {
        return forDays(toLocalDate(start), toLocalDate(end));
    }

    /** One decorator that puts a dot under each of the dates. */
    public static ArrayList forDates(List<LocalDate> dates) {
        LinkedHashSet<CalendarDay> days = new LinkedHashSet<>();
        for (LocalDate date : dates) {
            days.add(CalendarDay.from(date));
        }
        ArrayList decorators = new ArrayList();
        if (!days.isEmpty()) {
            List<Integer> colors = new ArrayList<>();
            colors.add(NO_LABEL_COLOR);
            decorators.add(new SelectedItemsFilter(colors, days));
        }
        return decorators;
    }

    static ArrayList forDays(LocalDate first, LocalDate last) {
        List<?> events = MealPlanEventTable.INSTANCE.queryObjects("date >= ? AND date <= ?",
                new String[]{first.toString(), last.toString()}, false);
        // The colors of each day's entries, in the order the entries come.
        LinkedHashMap<CalendarDay, LinkedHashSet<Integer>> colorsByDay = new LinkedHashMap<>();
        for (Object item : events) {
            if (!(item instanceof CalendarEvent)) {
                continue;
            }
            CalendarEvent event = (CalendarEvent) item;
            Date date = event.parseDate();
            if (date == null) {
                continue;
            }
            CalendarDay day = CalendarDay.from(toLocalDate(date));
            Label label = event.getLabelId() == null ? null : (Label) LabelStore.INSTANCE.findById(event.getLabelId());
            int color = label != null && label.getHexColor() != null && !label.getHexColor().isEmpty()
                    ? ThemeColors.parseColor(label.getHexColor()) : NO_LABEL_COLOR;
            colorsByDay.computeIfAbsent(day, key -> new LinkedHashSet<>()).add(color);
        }
        // Days with the same colors share one decorator.
        LinkedHashMap<List<Integer>, LinkedHashSet<CalendarDay>> daysByColors = new LinkedHashMap<>();
        for (Map.Entry<CalendarDay, LinkedHashSet<Integer>> entry : colorsByDay.entrySet()) {
            daysByColors.computeIfAbsent(new ArrayList<>(entry.getValue()), key -> new LinkedHashSet<>()).add(entry.getKey());
        }
        ArrayList decorators = new ArrayList();
        for (Map.Entry<List<Integer>, LinkedHashSet<CalendarDay>> entry : daysByColors.entrySet()) {
            decorators.add(new SelectedItemsFilter(entry.getKey(), entry.getValue()));
        }
        return decorators;
    }

    static LocalDate toLocalDate(Date date) {
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
