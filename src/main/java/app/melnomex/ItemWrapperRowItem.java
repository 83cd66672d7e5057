/*
 * Wraps a SearchResult as a list row. The row takes the result's identifier, and two rows are
 * equal in content when their results are equal.
 */
package app.melnomex;

import app.ui.SearchResult;
import checks.Preconditions;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

public final class ItemWrapperRowItem implements ListItem {
    public static final int viewType = RowTypeRegistry.nextViewType++;

    public final SearchResult searchResult;

    public ItemWrapperRowItem(SearchResult searchResult) {
        // A null result is rejected here because getIdentifier reads its field with no guard.
        searchResult.getClass();
        this.searchResult = searchResult;
    }

    @Override
    public final int getViewType() {
        return viewType;
    }

    @Override
    public final boolean isContentEqual(ListItem other) {
        if (other instanceof ItemWrapperRowItem) {
            ItemWrapperRowItem o = (ItemWrapperRowItem) other;
            return Preconditions.areEqual(this.searchResult, o.searchResult) && ListItem.super.isContentEqual(other);
        }
        return false;
    }

    @Override
    public final String getIdentifier() {
        return this.searchResult.identifier;
    }
}
