package app.core;

import java.util.Comparator;

/**
 * Orders calendar events by one field, either way: field 0 is the date (stored as yyyy-MM-dd, so
 * the text orders as the date does), entries of one date (and the undated Queue and Pinned ones)
 * in the order their reorders stored (labelSortIndex); field 1 the displayed title, ignoring case.
 */
public final class SortOption implements Comparator<CalendarEvent> {
    public final int field;
    public final boolean ascending;

    public SortOption(int field, boolean ascending) {
        this.field = field;
        this.ascending = ascending;
    }

    @Override
    public int compare(CalendarEvent first, CalendarEvent second) {
        int result = this.field == 0
                ? first.getDate().compareTo(second.getDate())
                : first.getDisplayTitle().compareToIgnoreCase(second.getDisplayTitle());
        if (result == 0 && this.field == 0) {
            return Integer.compare(first.event.getLabelSortIndex(), second.event.getLabelSortIndex());
        }
        return this.ascending ? result : -result;
    }
}
