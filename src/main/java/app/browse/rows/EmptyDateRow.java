/*
 * Models a placeholder row for a date with nothing scheduled. Its identifier is built from the
 * date's millisecond time, and two rows have equal content only when their dates are equal and the
 * base comparison agrees.
 */
package app.browse.rows;

import app.melnomex.ListItemBase;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import java.util.Date;
import java.util.Objects;

public final class EmptyDateRow extends ListItemBase
{
    public final Date date;
    public final String identifier;
    public final int viewType;

    public String getIdentifier()
    { return identifier; }

    public int getViewType()
    { return viewType; }

    public boolean isSelectable()
    { return false; }

    public boolean isContentEqual(ListItem rhs)
    {
        Objects.requireNonNull(rhs);

        if (rhs instanceof EmptyDateRow)
        {
            EmptyDateRow item;
            item = (EmptyDateRow) rhs;

            return date.equals(item.date) && super.isContentEqual(rhs);
        }

        return false;
    }

    /**
     * A null date throws NullPointerException when the identifier is built.
     */
    public EmptyDateRow(Date date)
    {
        this.date = date;
        this.identifier = "EmptyDate-" + date.getTime();
        this.viewType = VIEW_TYPE_EMPTY_DATE;
    }

    public static final int VIEW_TYPE_EMPTY_DATE = RowTypeRegistry.nextViewType++;
}
