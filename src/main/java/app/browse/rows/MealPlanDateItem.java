package app.browse.rows;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import java.util.Date;
import java.util.Objects;

/**
 * Header row for one meal plan date.
 */
public final class MealPlanDateItem implements ListItem, z3.a_2
{
    public final Date date;
    public final boolean isToday;
    public final boolean hasSeparator;
    public final boolean isCompact;
    public final boolean isSticky;
    public final boolean isLast;
    public final String identifier;
    public final int viewType;
    /**
     * The same flags under the names the date header holder (RowViewHolder kind 2) reads: the
     * add button (isSticky: on for the list's and the selected day's headers, off in the entries
     * picker), the drop-target highlight (isLast), the full date (hasSeparator) and the thicker
     * line at the start of a week (isCompact: only in the scrolling list).
     */
    public final boolean showsAddButton, isHighlighted, showsFullDate, emphasizesPeriodStart;

    public String getIdentifier()
    { return identifier; }

    public int getViewType()
    { return viewType; }

    public MealPlanDateItem(Date date, boolean isToday, boolean isCompact, boolean isLast, int defaultsMask)
    {
        Objects.requireNonNull(date);

        // Each set bit in defaultsMask replaces the matching value with its default.
        this.date = date;
        this.isToday = isToday;
        // hasSeparator and isSticky have no parameters. The separator is on unless bit 0x4 is set,
        // and sticky is on only when bit 0x10 is set.
        this.hasSeparator = (defaultsMask & 0x4) == 0;
        this.isCompact = (defaultsMask & 0x8) != 0 ? false : isCompact;
        this.isSticky = (defaultsMask & 0x10) != 0;
        this.isLast = (defaultsMask & 0x20) != 0 ? false : isLast;
        // The id uses the full millisecond time, so two Dates on the same day at different times
        // get different ids.
        this.identifier = "DateHeader-" + date.getTime();
        this.showsAddButton = this.isSticky;
        this.isHighlighted = this.isLast;
        this.showsFullDate = this.hasSeparator;
        this.emphasizesPeriodStart = this.isCompact;
        this.viewType = VIEW_TYPE_DATE_HEADER;
    }

    public boolean isContentEqual(ListItem other)
    {
        Objects.requireNonNull(other);

        if (other instanceof MealPlanDateItem)
        {
            Date thatDate = ((MealPlanDateItem) other).date;
            // The identity test skips equals when both rows share the same Date.
            if (this.date == thatDate || this.date.equals(thatDate))
            {
                if (isToday == ((MealPlanDateItem) other).isToday && hasSeparator == ((MealPlanDateItem) other).hasSeparator && isCompact == ((MealPlanDateItem) other).isCompact && isSticky == ((MealPlanDateItem) other).isSticky && isLast == ((MealPlanDateItem) other).isLast)
                {
                    return ListItem.super.isContentEqual(other);
                }
                return false;
            }

            return false;
        }

        return false;
    }

    /**
     * Taken from the shared row type counter at class initialisation; the value depends on load
     * order.
     */
    public static final int VIEW_TYPE_DATE_HEADER = RowTypeRegistry.nextViewType++;
}
