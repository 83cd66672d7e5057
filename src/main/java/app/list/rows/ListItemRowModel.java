/*
 * Immutable snapshot of one list-item row: a core item plus note, subtitle, display flags and two
 * callbacks. Its interface methods return stored flags directly, and isContentEqual compares the
 * underlying items and the flags that change how the row looks.
 */
package app.list.rows;

import adapter.EditableItem;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;
import app.recycler.SelectableItem;


import functions.ActionFunction;
import functions.Callback;

import checks.Preconditions;

public final class ListItemRowModel implements ListItem, SelectableItem, EditableItem {
    public static final int viewType = RowTypeRegistry.nextViewType++;
    /**
     * Spelled out in full because the imported ListItem names the row interface.
     */
    public final app.core.ListItem item;
    public final String note;
    public final String subtitle;
    public final boolean highlighted;
    public final boolean selectable;
    public final boolean editable;
    public final ActionFunction sortKey;
    public final Callback sectionHeader;
    public final boolean showDivider;
    public final boolean reorderable;
    public final boolean dismissable;
    public final String identifierText;
    public final int viewTypeCode;

    public ListItemRowModel(app.core.ListItem item, String note, String subtitle, boolean highlighted, boolean selectable, boolean editable, ActionFunction sortKey, Callback sectionHeader, boolean showDivider, boolean reorderable, boolean dismissable) {
        this.item = item;
        this.note = note;
        this.subtitle = subtitle;
        this.highlighted = highlighted;
        this.selectable = selectable;
        this.editable = editable;
        this.sortKey = sortKey;
        this.sectionHeader = sectionHeader;
        this.showDivider = showDivider;
        this.reorderable = reorderable;
        this.dismissable = dismissable;

        // SearchResultRowModel uses the same prefix on the same item identifier, so a list row and
        // a search row for one item share an identifier.
        this.identifierText = "ListItem-".concat(item.getIdentifier());
        this.viewTypeCode = viewType;
    }


    @Override
    public final boolean isDismissable() {
        return this.dismissable;
    }

    /**
     * Accessory hiding is driven by the showDivider flag passed to the constructor.
     */
    @Override
    public final boolean hidesAccessoryButton() {
        return this.showDivider;
    }

    @Override
    public final int getViewType() {
        return this.viewTypeCode;
    }

    @Override
    public final boolean isContentEqual(ListItem listItem) {
        if (!(listItem instanceof ListItemRowModel)) {
            return false;
        }
        ListItemRowModel listItemRowModel = (ListItemRowModel) listItem;
        app.core.ListItem otherItem = listItemRowModel.item;
        app.core.ListItem thisItem = this.item;

        // matchesItem with 0 runs first, then the items' name, details and checked state, then
        // this row's flags. Note and subtitle go through areEqual rather than equals. sortKey,
        // sectionHeader, showDivider, reorderable and dismissable are not compared.
        return thisItem.matchesItem(otherItem, 0) && thisItem.getName().equals(otherItem.getName()) && thisItem.getDetails().equals(otherItem.getDetails()) && thisItem.item.getChecked() == otherItem.item.getChecked() && this.editable == listItemRowModel.editable && Preconditions.areEqual(this.note, listItemRowModel.note) && Preconditions.areEqual(this.subtitle, listItemRowModel.subtitle) && this.highlighted == listItemRowModel.highlighted && this.selectable == listItemRowModel.selectable && ListItem.super.isContentEqual(listItem);
    }


    @Override
    public final boolean isReorderable() {
        return this.reorderable;
    }

    @Override
    public final String getIdentifier() {
        return this.identifierText;
    }
}
