/*
 * Adapts one ListCategoryWrapper into a list row that shares ButtonListItem's view type, so it is
 * drawn by the holder the adapter uses for that type. All values are fixed at construction except
 * the start icon color, which is resolved again on each call.
 */
package app.list.rows;

import com.lorribex.anylist.R;

import app.recycler.ListItem;

import app.core.ListCategoryWrapper;
import app.melnomex.ButtonListItem;
import app.melnomex.ListItemBase;
import app.list.display.AppNightMode;
import app.recipe.ui.MultiActionHandler;

import app.inject.Supplier;

public final class CategoryRow extends ListItemBase implements ListItem {
    public final int iconRes;
    public final MultiActionHandler onClickListener;
    public final String identifier;
    public final int viewType;
    public final String title;
    public final ListCategoryWrapper category;
    public final Integer minHeight;

    public CategoryRow(ListCategoryWrapper category, MultiActionHandler onClickListener) {
        super();
        this.category = category;
        this.onClickListener = onClickListener;
        // Row ids are "ListCategory-" plus the category id; category "abc" becomes
        // "ListCategory-abc".
        this.identifier = "ListCategory-".concat(category.getIdentifier());
        this.viewType = ButtonListItem.viewType;
        this.title = category.getDisplayName();
        // Holds the category's icon color resource; getLeadingIconRes returns it.
        this.minHeight = category.getIconColorResource();
        this.iconRes = 64;
    }

    @Override
    public final Integer getStartIconRes() {
        // Resolved from AppNightMode's current context on every call, so a context change is
        // picked up without rebuilding the row.
        return AppNightMode.getCurrentContext().getColor(R.color.darkGrayTextColor);
    }

    @Override
    public final boolean isDividerVisible() {
        return true;
    }

    @Override
    public final String getIdentifier() {
        return identifier;
    }

    @Override
    public final int getViewType() {
        return viewType;
    }

    @Override
    public final boolean isHighlighted() {
        return true;
    }

    @Override
    public final boolean isEditable() {
        return true;
    }

    @Override
    public final Supplier getImage() {
        // Returns the click handler given to the constructor.
        return onClickListener;
    }

    @Override
    public final CharSequence getTitle() {
        return title;
    }

    @Override
    public final CharSequence getSubtitle() {
        return null;
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final Integer getLeadingIconRes() {
        return minHeight;
    }

    @Override
    public final Integer getColorRes() {
        return iconRes;
    }
}
