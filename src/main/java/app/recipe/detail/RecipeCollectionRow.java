/*
 * Adapts a recipe collection model into a button-style list row: the title comes from the
 * collection name, the icon is resolved from its icon, and the style is passed in by the caller.
 */
package app.recipe.detail;

import app.core.RecipeCollectionModel;

import app.melnomex.ButtonListItem;
import app.melnomex.ListItemBase;

import app.list.display.ListDisplayHelpers;

import math.ItemStyle;

public final class RecipeCollectionRow extends ListItemBase {

    public final RecipeCollectionModel collection;

    public final int viewType;
    /**
     * Both flags are fixed true, so isHighlighted and isMediumFont always return true.
     */
    public final boolean enabled = true;
    public final ItemStyle rowStyle;
    public final boolean selectable = true;

    public RecipeCollectionRow(RecipeCollectionModel collection, ItemStyle rowStyle) {
        super();
        this.collection = collection;
        this.rowStyle = rowStyle;
        // Shares ButtonListItem's view type, so the list treats these rows as that kind of row.
        this.viewType = ButtonListItem.viewType;
    }

    @Override
    public Integer getLeadingIconRes() {
        return ListDisplayHelpers.getIconResourceId(this.collection.getIcon());
    }

    @Override
    public CharSequence getTitle() {
        return this.collection.getName();
    }

    @Override
    public ItemStyle getStyle() {
        return this.rowStyle;
    }

    @Override
    public boolean isHighlighted() {
        return this.selectable;
    }

    @Override
    public boolean isMediumFont() {
        return this.enabled;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }

    @Override
    public String getIdentifier() {
        // The prefix keeps collection ids apart from other row ids; for example, id c1 gives
        // RecipeCollection-c1.
        return "RecipeCollection-".concat(this.collection.getIdentifier());
    }
}
