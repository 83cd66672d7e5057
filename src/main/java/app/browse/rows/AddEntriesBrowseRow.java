/*
 * Row model holding four suppliers for a browse row that cannot be selected. List diffing treats
 * any two instances as the same item by identifier, and as unchanged content only when all four
 * suppliers match and the base check agrees.
 */
package app.browse.rows;

import app.melnomex.ListItemBase;

import app.inject.Supplier;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import checks.Preconditions;

public final class AddEntriesBrowseRow extends ListItemBase {
    /**
     * Taken from the shared counter once, when the class initializes, so every instance reports
     * the same view type.
     */
    public static final int viewType = RowTypeRegistry.nextViewType++;
    public final Supplier primaryEntries;
    public final Supplier secondaryEntries;
    public final Supplier tertiaryEntries;
    public final Supplier quaternaryEntries;

    public AddEntriesBrowseRow(Supplier primaryEntries, Supplier secondaryEntries, Supplier tertiaryEntries, Supplier quaternaryEntries) {
        this.primaryEntries = primaryEntries;
        this.secondaryEntries = secondaryEntries;
        this.tertiaryEntries = tertiaryEntries;
        this.quaternaryEntries = quaternaryEntries;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public boolean isContentEqual(ListItem item) {
        // Throws NullPointerException on a null item before any comparison.
        item.getClass();
        if (!(item instanceof AddEntriesBrowseRow)) {
            return false;
        }
        AddEntriesBrowseRow other = (AddEntriesBrowseRow) item;
        // Each supplier pair goes through Preconditions.areEqual, and only when all four match
        // does the base class get the final say.
        if (Preconditions.areEqual(this.primaryEntries, other.primaryEntries) && Preconditions.areEqual(this.secondaryEntries, other.secondaryEntries) && Preconditions.areEqual(this.tertiaryEntries, other.tertiaryEntries) && Preconditions.areEqual(this.quaternaryEntries, other.quaternaryEntries)) {
            return super.isContentEqual(item);
       }
        return false;
    }

    @Override
    public String getIdentifier() {
        // Constant, so every instance shares one identifier.
        return "AddEntriesBrowseRow";
    }
}
