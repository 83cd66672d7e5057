package app.browse.rows;

import java.util.Date;
import java.util.Objects;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

/**
 * Row for a meal plan date that has no entries, shown under the date's header when the list covers
 * a range of days.
 */
public final class EmptyDayItem implements ListItem {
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
