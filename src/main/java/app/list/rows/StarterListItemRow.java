/*
 * Immutable data for one starter-list row, drawn by StarterListItemHolder. It carries the record,
 * the checked state, two display strings, display flags and click handlers. Its identifier is the
 * record's identifier with a fixed prefix. isContentEqual compares the record and what the holder
 * draws from the row. hidesInListIcon and isReorderable answer the SelectableItem and EditableItem
 * queries.
 */
package app.list.rows;

import app.core.StarterListItemRecord;
import checks.Preconditions;
import functions.ActionFunction;
import functions.Callback;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;
import app.recycler.SelectableItem;
import adapter.EditableItem;

public final class StarterListItemRow implements ListItem, SelectableItem, EditableItem {
    public static final int TYPE;
    public final String identifier;
    public final StarterListItemRecord item;
    public final boolean checked;
    public final String name;
    public final String price;
    public final boolean showsPriceIcon;
    public final boolean showsStores;
    public final boolean showsSeparator;
    public final boolean showsAccessory;
    public final Callback itemClickHandler;
    public final ActionFunction longClickHandler;
    public final boolean hidesInListIcon;
    public final boolean reorderable;

    static {
        // Takes the next shared view type number and advances the counter, giving this class a
        // distinct TYPE.
        int type = RowTypeRegistry.nextViewType;
        RowTypeRegistry.nextViewType = type + 1;
        TYPE = type;
    }

    public StarterListItemRow(StarterListItemRecord item, boolean checked, String name, String price, boolean showsPriceIcon, boolean showsStores, boolean showsSeparator, boolean showsAccessory, Callback itemClickHandler, ActionFunction longClickHandler, boolean hidesInListIcon, boolean reorderable) {
        this.item = item;
        this.checked = checked;
        // The holder shows name as the price line text and price as the price button title.
        this.name = name;
        this.price = price;
        this.showsPriceIcon = showsPriceIcon;
        this.showsStores = showsStores;
        this.showsSeparator = showsSeparator;
        this.showsAccessory = showsAccessory;
        this.itemClickHandler = itemClickHandler;
        this.longClickHandler = longClickHandler;
        this.hidesInListIcon = hidesInListIcon;
        this.reorderable = reorderable;
        // The identifier is built eagerly, so a null item fails here with NullPointerException
        // rather than later.
        this.identifier = "StarterListItem-".concat(item.getIdentifier());
    }

    @Override
    public boolean hidesInListIcon() {
        return this.hidesInListIcon;
    }

    @Override
    public int getViewType() {
        return TYPE;
    }

    @Override
    public boolean isContentEqual(ListItem listItem) {
        if (listItem instanceof StarterListItemRow) {
            StarterListItemRow starterListItemRow = (StarterListItemRow) listItem;
            StarterListItemRecord starterListItemRecord = starterListItemRow.item;
            // The record must match, as must its name and details, the checked state, the
            // separator, accessory, price icon and store flags, and both display strings. The
            // handlers, hidesInListIcon and reorderable are not part of this comparison.
            if (this.item.matchesItem(starterListItemRecord, 0) && this.item.getName().equals(starterListItemRecord.getName()) && this.item.getDetails().equals(starterListItemRecord.getDetails()) && this.checked == starterListItemRow.checked && this.showsSeparator == starterListItemRow.showsSeparator && this.showsAccessory == starterListItemRow.showsAccessory && Preconditions.areEqual(this.name, starterListItemRow.name) && Preconditions.areEqual(this.price, starterListItemRow.price) && this.showsPriceIcon == starterListItemRow.showsPriceIcon && this.showsStores == starterListItemRow.showsStores) {
                return ListItem.super.isContentEqual(listItem);
            }
        }
        return false;
    }

    @Override
    public boolean isReorderable() {
        return this.reorderable;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }
}
