/*
 * A list row for a shopping list paired with a search match, whose title highlights the matched
 * parts of the list name. The icon is passed in separately rather than read from the list, and it
 * supplies both the leading icon and the tint through ListDisplayHelpers. The identifier is built
 * from the list owner's id.
 */
package app.list.rows;

import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.lorribex.anylist.R;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;
import app.core.ItemPair;
import app.core.ShoppingListWrapper;
import app.melnomex.ListItemBase;
import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;
import app.search.SearchUtils;
import java.util.List;
import ne.j_2;
import pcov.proto.Model;
import app.matching.SearchMatch;

public final class ShoppingListRow extends ListItemBase {
    /**
     * Taken once at class initialization from the shared counter, so every ShoppingListRow has the
     * same view type.
     */
    public static final int shoppingListViewType = RowTypeRegistry.nextViewType++;
    public final ItemPair shoppingList;
    public final Model.PBIcon icon;
    public final String identifier;
    public final int viewType;

    public ShoppingListRow(ItemPair shoppingList, Model.PBIcon icon) {
        this.shoppingList = shoppingList;
        this.icon = icon;
        this.identifier = "ShoppingList-".concat(shoppingList.owner.getIdentifier());
        this.viewType = shoppingListViewType;
    }

    @Override
    public final CharSequence getTitle() {
        ItemPair itemPair = this.shoppingList;
        ShoppingListWrapper owner = itemPair.owner;
        SearchMatch query = itemPair.item;
        // With no match ranges the name is returned without spans.
        if (query.ranges.isEmpty()) {
            return owner.getName();
        }
        List highlightSpans = j_2.c(new ForegroundColorSpan(AppNightMode.getCurrentContext().getColor(R.color.searchResultTextColor)), new StyleSpan(1));
        // Otherwise the matched ranges get the search result color from the current context and a
        // bold span.
        return SearchUtils.highlightMatches(owner.getName(), query.ranges, highlightSpans, true);
    }

    @Override
    public final int getViewType() {
        return this.viewType;
    }

    @Override
    public final boolean isContentEqual(ListItem other) {
        // Equal ranges are required, so a changed search highlight marks the row as changed even
        // for the same list.
        if (!(other instanceof ShoppingListRow) || !this.shoppingList.item.ranges.equals(((ShoppingListRow) other).shoppingList.item.ranges)) {
            return false;
        }
        return super.isContentEqual(other);
    }

    @Override
    public final String getIdentifier() {
        return this.identifier;
    }

    @Override
    public final Integer getLeadingIconRes() {
        int iconResId = ListDisplayHelpers.getIconResourceId(this.icon);
        // A result of 0 means the icon has no resource, so the default list icon is shown.
        return iconResId == 0 ? R.drawable.icon_sets_default_list_icon : iconResId;
    }

    @Override
    public final Integer getStartIconRes() {
        return ListDisplayHelpers.getTintColor(this.icon);
    }
}
