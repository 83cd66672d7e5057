/*
 * Models a row for one calendar label, titled with the label's styled name span. The constructor
 * bases the identifier on the label, reuses ButtonListItem's view type, and wraps the optional
 * delegate in a MultiActionHandler that getImage returns. Whether a delegate was given also
 * decides isDividerVisible. Content equality compares only the label's name and hex color, plus
 * the base check.
 */
package app.browse.rows;

import app.core.Label;
import app.melnomex.ButtonListItem;
import app.melnomex.ListItemBase;
import app.recipe.ui.MultiActionHandler;
import app.recycler.ListItem;
import app.recycler.Toggleable;
import app.ui.lists.CalendarAction;

import java.util.Objects;

public final class LabelRow extends ListItemBase implements Toggleable
{
    public final Label label;
    public final boolean hasDelegate;
    public final MultiActionHandler swipeHandler;
    public final boolean sticky;
    public final String identifier;
    public final int viewType;

    public String getIdentifier()
    { return identifier; }

    public int getViewType()
    { return viewType; }

    public app.inject.Supplier getImage()
    { return swipeHandler; }

    public boolean isHighlighted()
    { return sticky; }

    public boolean isEnabled()
    { return true; }

    public boolean isDividerVisible()
    { return hasDelegate; }

    public boolean isEditable()
    { return true; }

    public CharSequence getTitle()
    { return label.buildNameSpan(); }

    public boolean isContentEqual(ListItem rhs)
    {
        Objects.requireNonNull(rhs);

        if (rhs instanceof LabelRow)
        {
            LabelRow item;
            item = (LabelRow) rhs;

            return label.getName().equals(item.label.getName()) && label.getHexColor().equals(item.label.getHexColor()) && super.isContentEqual(rhs);
        }

        return false;
    }

    public LabelRow(Label label, CalendarAction delegate)
    {
        this.label = label;
        // The label is stored before this check, but a null label still fails here, before its
        // identifier is read.
        Objects.requireNonNull(label);

        this.identifier = "CalendarLabelRow-" + label.getIdentifier();
        this.viewType = ButtonListItem.viewType;
        // sticky is always true, so isHighlighted is too.
        this.sticky = true;
        this.hasDelegate = delegate != null;
        this.swipeHandler = new MultiActionHandler(9, delegate, this);
    }
}
