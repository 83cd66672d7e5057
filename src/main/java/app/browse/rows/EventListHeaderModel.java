/*
 * Builds the header row for the event list: it carries a title and two section values, reports a
 * shared view type and a fixed identifier, and tells the list whether a new header shows the same
 * content as an old one.
 */
package app.browse.rows;

import app.mealplan.ActionDispatcher;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import app.inject.Supplier;

import checks.Preconditions;

public final class EventListHeaderModel implements ListItem {
    /**
     * Reads the registry's counter and then advances it, so the value is fixed once, when the
     * class is first initialised.
     */
    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;

    public final String title;
    public final Supplier firstSection;
    public final Supplier secondSection;

    public EventListHeaderModel(String title, Supplier headerView1, ActionDispatcher headerView2) {
        this.title = title;
        this.firstSection = headerView1;
        this.secondSection = headerView2;
    }

    @Override
    public final int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public final String getIdentifier() {
        // The identifier is constant, so any two header models count as the same row and only
        // isContentEqual decides whether it is redrawn.
        return "EventListItemsHeader";
    }

    @Override
    public final boolean isContentEqual(ListItem otherListItem) {
        if (!(otherListItem instanceof EventListHeaderModel)) {
            return false;
        }

        EventListHeaderModel other = (EventListHeaderModel) otherListItem;

        if (!this.title.equals(other.title)) {
            return false;
        }
        if (!Preconditions.areEqual(this.firstSection, other.firstSection)) {
            return false;
        }
        if (!Preconditions.areEqual(this.secondSection, other.secondSection)) {
            return false;
        }

        return ListItem.super.isContentEqual(otherListItem);
    }
}
