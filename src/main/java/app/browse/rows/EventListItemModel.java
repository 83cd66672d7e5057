/*
 * Wraps one calendar event list item, its event and its display flags as a list row. The
 * identifier is built from the item's own identifier so the list can match rows across updates,
 * and isContentEqual compares every field, so a change in the item, the event, any flag or the
 * listener marks the row as changed. EventListItemViewHolder reads these public fields when it
 * binds the row.
 */
package app.browse.rows;

import app.mealplan.EventActionsMenu;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;
import app.recycler.StableModel;

import pcov.proto.Model;

import app.core.CalendarEvent;

import app.list.display.ListDisplayHelpers;

import kotlin.jvm.functions.Function2;

import checks.Preconditions;

public final class EventListItemModel implements ListItem, StableModel {
    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;

    public final String identifier;
    public final int viewType;

    public final Model.PBCalendarEventListItem item;
    public final CalendarEvent category;
    public final boolean isChecked;
    public final boolean isInEditMode;
    public final boolean isDeleting;
    public final boolean isMultiSelecting;
    public final boolean isSelectable;
    public final boolean isMenuVisible;
    public final Function2 listener;

    public EventListItemModel(
            Model.PBCalendarEventListItem item,
            CalendarEvent category,
            boolean isChecked,
            boolean isInEditMode,
            boolean isDeleting,
            boolean isMultiSelecting,
            boolean isSelectable,
            boolean isMenuVisible,
            EventActionsMenu listener
    ) {
        this.item = item;
        this.category = category;
        this.isChecked = isChecked;
        this.isInEditMode = isInEditMode;
        this.isDeleting = isDeleting;
        this.isMultiSelecting = isMultiSelecting;
        this.isSelectable = isSelectable;
        this.isMenuVisible = isMenuVisible;
        this.listener = listener;

        // For an item identifier "a1" the row identifier is "EventListItem-a1", so two models for
        // the same item match as one row even when their flags differ.
        final String itemIdentifier = item.getIdentifier();
        this.identifier = "EventListItem-" + itemIdentifier;

        // Stored per instance but always set to the class's VIEW_TYPE.
        this.viewType = VIEW_TYPE;
    }

    @Override
    public final int getViewType() {
        return this.viewType;
    }

    @Override
    public final String getIdentifier() {
        return this.identifier;
    }

    @Override
    public final boolean isEnabled() {
        // The enabled state follows isDeleting alone; no other flag affects it.
        return this.isDeleting;
    }

    @Override
    public final boolean isContentEqual(ListItem otherListItem) {
        if (!(otherListItem instanceof EventListItemModel)) {
            return false;
        }
        EventListItemModel other = (EventListItemModel) otherListItem;

        // isDeleting is compared too, so a change in that flag alone marks the row as changed.
        if (!ListDisplayHelpers.isSameListItem(this.item, other.item, false, false)) {
            // Both the item check and the event check below delegate to helpers with fixed
            // arguments, and either mismatch ends the comparison at once.
            return false;
        }
        if (!CalendarEvent.isSameEvent(this.category, other.category, 6)) {
            return false;
        }
        if (this.isChecked != other.isChecked) {
            return false;
        }
        if (this.isInEditMode != other.isInEditMode) {
            return false;
        }
        if (this.isDeleting != other.isDeleting) {
            return false;
        }
        if (this.isMultiSelecting != other.isMultiSelecting) {
            return false;
        }
        if (this.isSelectable != other.isSelectable) {
            return false;
        }
        if (this.isMenuVisible != other.isMenuVisible) {
            return false;
        }
        // The listener goes through areEqual, so a listener that is not equal to the old one marks
        // the row changed even when all data matches.
        if (!Preconditions.areEqual(this.listener, other.listener)) {
            return false;
        }

        // The default check in ListItem is reached only after every field above has matched.
        return ListItem.super.isContentEqual(otherListItem);
    }
}
