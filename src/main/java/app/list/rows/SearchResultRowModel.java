/*
 * Presents one item search hit as a row: the title is the item's name and the subtitle its
 * details, each with the matched ranges drawn bold in a search colour. When a match has no ranges,
 * the title falls back to the plain name and the subtitle to an empty string. isContentEqual
 * compares both range lists, the list name, checked state and icon, so a change in highlighting
 * alone counts as a content change.
 */
package app.list.rows;

import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import app.core.ItemSearchResult;
import app.melnomex.ListItemBase;
import app.list.display.AppNightMode;
import app.search.SearchUtils;

import checks.Preconditions;

import collections.CollectionUtils;
import kotlin.collections.EmptyList;

import com.lorribex.anylist.R;

import java.util.List;

import app.matching.SearchMatch;

import pcov.proto.Model;

public final class SearchResultRowModel extends ListItemBase {
    public static final int viewType = RowTypeRegistry.nextViewType++;
    /**
     * Holds the whole search result: the item, its list name, and the name and details matches.
     */
    public final ItemSearchResult listItem;
    public final Model.PBIcon icon;
    public final String identifier;
    public final int viewTypeCode;

    public SearchResultRowModel(ItemSearchResult searchResult, Model.PBIcon icon) {
        this.listItem = searchResult;
        this.icon = icon;
        // Uses the same prefix as list-item rows, so both kinds give one item the same identifier.
        this.identifier = "ListItem-".concat(searchResult.item.getIdentifier());

        this.viewTypeCode = viewType;
    }

    @Override
    public final CharSequence getTitle() {
        ItemSearchResult searchResult = this.listItem;
        app.core.ListItem item = searchResult.item;

        SearchMatch nameMatch = searchResult.nameMatch;
        // A null match is treated as an empty range list. A result with no name match, or a match
        // with no ranges, returns the unstyled name.
        List emptyList = EmptyList.INSTANCE;

        if ((nameMatch != null ? nameMatch.ranges : emptyList).isEmpty()) {
            return item.getName();
        }

        int currentContext = AppNightMode.getCurrentContext().getColor(R.color.searchResultTextColor);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(currentContext);
        // StyleSpan(1) is Typeface.BOLD. The colour and bold spans are passed together as the
        // styling applied to each matched range.
        StyleSpan styleSpan = new StyleSpan(1);
        List styleOverrides = CollectionUtils.listOf(foregroundColorSpan, styleSpan);

        String itemName2 = item.getName();

        // The colour is read from the context on each call rather than cached in the model.
        return SearchUtils.highlightMatches(itemName2, nameMatch != null ? nameMatch.ranges : emptyList, styleOverrides, true);
    }

    @Override
    public final int getViewType() {
        return this.viewTypeCode;
    }

    @Override
    public final boolean isContentEqual(ListItem listItem) {
        if (!(listItem instanceof SearchResultRowModel)) {
            return false;
        }
        SearchResultRowModel searchResultRowModel = (SearchResultRowModel) listItem;

        Model.PBIcon otherIcon = searchResultRowModel.icon;
        ItemSearchResult otherResult = searchResultRowModel.listItem;
        ItemSearchResult thisResult = this.listItem;
        SearchMatch thisNameMatch = thisResult.nameMatch;
        List emptyList = EmptyList.INSTANCE;
        List list = thisNameMatch != null ? thisNameMatch.ranges : emptyList;
        SearchMatch otherNameMatch = otherResult.nameMatch;
        // The checks run in this order: name ranges, details ranges, list name, checked state,
        // then icon name and tint hex through areEqual. The parent check runs only when all of
        // them match.
        if (list.equals(otherNameMatch != null ? otherNameMatch.ranges : emptyList)) {
            SearchMatch thisDetailsMatch = thisResult.detailsMatch;
            List list3 = thisDetailsMatch != null ? thisDetailsMatch.ranges : emptyList;
            SearchMatch otherDetailsMatch = otherResult.detailsMatch;
            if (list3.equals(otherDetailsMatch != null ? otherDetailsMatch.ranges : emptyList) && thisResult.listName.equals(otherResult.listName) && thisResult.item.pb.getChecked() == otherResult.item.pb.getChecked() && Preconditions.areEqual(this.icon.getIconName(), otherIcon.getIconName()) && Preconditions.areEqual(this.icon.getTintHexColor(), otherIcon.getTintHexColor())) {
                return super.isContentEqual(listItem);
            }
        }
        return false;
    }

    @Override
    public final String getIdentifier() {
        return this.identifier;
    }

    @Override
    public final CharSequence getSubtitle() {
        ItemSearchResult searchResult = this.listItem;
        SearchMatch detailsMatch = searchResult.detailsMatch;
        List emptyList = EmptyList.INSTANCE;
        // With no details ranges the subtitle is empty even when the item has details, so details
        // appear only when the search matched them.
        if ((detailsMatch != null ? detailsMatch.ranges : emptyList).isEmpty()) {
            return "";
        }

        int currentContext = AppNightMode.getCurrentContext().getColor(R.color.searchResultDetailTextColor);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(currentContext);
        StyleSpan styleSpan = new StyleSpan(1);
        List styleOverrides = CollectionUtils.listOf(foregroundColorSpan, styleSpan);

        String subtitle = searchResult.item.getDetails();

        return SearchUtils.highlightMatches(subtitle, detailsMatch != null ? detailsMatch.ranges : emptyList, styleOverrides, true);
    }
}
