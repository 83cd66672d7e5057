/*
 * Describes one category header row in a list. It derives its row identifier from the category's
 * identifier, and every instance reports the same view type. isContentEqual lets the list tell an
 * unchanged header from one whose name, icon or click listener has changed.
 */
package app.list.rows;

import app.core.ListCategoryWrapper;

import app.recycler.ListItem;

import app.recycler.RowTypeRegistry;


import functions.Callback;

import checks.Preconditions;

public final class CategoryHeaderRow implements ListItem, z3.a_2 {
    public final String identifier;
    public final ListCategoryWrapper category;
    public final Callback onClickListener;
    public final int viewType;

    public CategoryHeaderRow(ListCategoryWrapper category, Callback onClickListener) {
        this.category = category;
        this.onClickListener = onClickListener;
        // For example, a category with identifier "c7" gives the row identifier
        // "CategoryHeader-c7".
        identifier = "CategoryHeader-".concat(category.getIdentifier());
        viewType = viewTypeId;
    }
    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public final int getViewType() {
        return this.viewType;
    }

    @Override
    public boolean isContentEqual(ListItem other) {
        if (!(other instanceof CategoryHeaderRow)) {
            return false;
        }
        CategoryHeaderRow that = (CategoryHeaderRow) other;
        // Name, icon and listener are compared first, and only then the interface's default check.
        if (!this.category.getDisplayName().equals(that.category.getDisplayName())) {
            return false;
        }
        if (!this.category.getIcon().equals(that.category.getIcon())) {
            return false;
        }
        if (!Preconditions.areEqual(this.onClickListener, that.onClickListener)) {
            return false;
        }
        return ListItem.super.isContentEqual(other);
    }

    /**
     * Taken from the shared counter once, when the class is initialised, so it differs from the
     * values drawn by the other row classes that read the counter before or after it.
     */
    public static final int viewTypeId = RowTypeRegistry.nextViewType++;
}
