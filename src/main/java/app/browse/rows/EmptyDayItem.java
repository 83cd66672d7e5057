package app.browse.rows;

import java.util.Date;
import java.util.Objects;

import app.melnomex.ListItemBase;
import app.recycler.RowTypeRegistry;

/**
 * Row for a meal plan date that has no entries, shown under the date's header when the list covers
 * a range of days: a plain row (BasicRow) with nothing in it but its description for accessibility.
 */
public final class EmptyDayItem extends ListItemBase {
    public static final int viewTypeEmpty = RowTypeRegistry.nextViewType++;

    public final Date date;
    public final String identifier;

    public EmptyDayItem(Date date) {
        Objects.requireNonNull(date);
        this.date = date;
        // One placeholder per day, so the id follows the date like the date header's.
        this.identifier = "EmptyDay-" + date.getTime();
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public int getViewType() {
        return viewTypeEmpty;
    }
}
