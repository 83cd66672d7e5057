/*
 * A list row for a folder paired with a search match, whose title highlights the matched parts of
 * the folder name. The identifier is built from the folder id, and the view type is taken once
 * from the registry counter. The leading icon and the tint both come from the folder icon through
 * ListDisplayHelpers.
 */
package app.list.rows;

import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.lorribex.anylist.R;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;
import app.core.ListFolder;
import app.core.Pair;
import app.melnomex.ListItemBase;
import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;
import app.search.SearchUtils;
import java.util.List;
import ne.j_2;
import app.matching.SearchMatch;

public final class ListFolderRow extends ListItemBase {
    public static final int listFolderViewType = RowTypeRegistry.nextViewType++;
    public final Pair listFolder;
    public final String identifier;
    public final int viewType;

    public ListFolderRow(Pair listFolder) {
        this.listFolder = listFolder;
        this.identifier = "ListFolder-".concat(listFolder.first.getIdentifier());
        this.viewType = listFolderViewType;
    }

    @Override
    public final CharSequence getTitle() {
        Pair listFolder = this.listFolder;
        SearchMatch query = listFolder.second;
        ListFolder folder = listFolder.first;
        // No match ranges means no search highlighting, so the plain folder name is returned.
        if (query.ranges.isEmpty()) {
            return folder.getName();
        }
        // Matches get the search result color from the current context plus a bold style span.
        List highlightSpans = j_2.c(new ForegroundColorSpan(AppNightMode.getCurrentContext().getColor(R.color.searchResultTextColor)), new StyleSpan(1));
        return SearchUtils.highlightMatches(folder.getName(), listFolder.second.ranges, highlightSpans, true);
    }

    @Override
    public final int getViewType() {
        return this.viewType;
    }

    @Override
    public final boolean isContentEqual(ListItem other) {
        // Differing ranges mark the row as changed even when the folder is the same, so the
        // highlight is redrawn when the query changes.
        if (!(other instanceof ListFolderRow) || !this.listFolder.second.ranges.equals(((ListFolderRow) other).listFolder.second.ranges)) {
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
        int iconResId = ListDisplayHelpers.getIconResourceId(this.listFolder.first.getFolderIcon());
        // A helper result of 0 means no resource for the icon, so the default list icon is used
        // instead.
        return iconResId == 0 ? R.drawable.icon_sets_default_list_icon : iconResId;
    }

    @Override
    public final Integer getStartIconRes() {
        return ListDisplayHelpers.getTintColor(this.listFolder.first.getFolderIcon());
    }
}
