/*
 * Wraps a LocalDate as one calendar day. equals() and hashCode() both go by the date, so sets and
 * lookups of selected days match on the date alone.
 */
package calendar;

import java.time.LocalDate;

/**
 * One day of the calendar view; two days are equal when their dates are.
 */
public final class CalendarDay {
    public final LocalDate date;

    private CalendarDay(LocalDate date) {
        this.date = date;
    }

    public static CalendarDay from(LocalDate date) {
        // from() passes null through instead of wrapping it, so a caller with no date gets null
        // back.
        return date == null ? null : new CalendarDay(date);
    }

    public static CalendarDay today() {
        return new CalendarDay(LocalDate.now());
    }

    public final LocalDate getDate() {
        return date;
    }

    public final boolean isBefore(CalendarDay other) {
        return date.isBefore(other.date);
    }

    public final boolean isAfter(CalendarDay other) {
        return date.isAfter(other.date);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof CalendarDay && date.equals(((CalendarDay) other).date);
    }

    @Override
    public final int hashCode() {
        return date.hashCode();
    }

    @Override
    public final String toString() {
        return "CalendarDay{" + date + "}";
    }
}
