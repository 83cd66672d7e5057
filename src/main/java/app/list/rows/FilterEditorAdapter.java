/*
 * Builds the rows of a filter editing screen from the adapter's public fields and sends row clicks
 * to navigation callbacks by matching each row's identifier string. The rows built depend on three
 * inputs: showStoreFilterRows, the filter's shows-all-items flag and showDeleteButton. The filter
 * and the name-changed listener are always required. The included-stores text and the category
 * group name are required only when their rows are built. A missing required value makes
 * Preconditions throw during buildRows. The identifier strings created in buildRows are the same
 * literals matched in onRowClicked, so renaming one means changing the other too.
 */
package app.list.rows;

import com.lorribex.anylist.R;

import math.ItemStyle;

import java.util.ArrayList;
import java.util.List;

import accessory.AccessoryStyles;
import accessory.SelectedRowState;

import app.core.FilterSpec;
import app.ui.lists.ActionHandler;
import app.ui.NavigationAction;
import app.melnomex.ButtonListItem;
import app.melnomex.SectionHeaderItem;
import app.melnomex.TextFieldRow;
import app.melnomex.TextRowItem;
import app.melnomex.BaseRowViewHolder;
import app.search.ResourceStrings;
import app.recycler.BaseRowAdapter;
import checks.Preconditions;

public final class FilterEditorAdapter extends BaseRowAdapter {
    /**
     * Read only when showStoreFilterRows is true; it becomes the detail text of the active
     * category group row and must then be non-null.
     */
    public String activeCategoryGroupName;
    public FilterSpec filter;
    /**
     * Read only when the filter does not show all items; it becomes the detail text of the
     * included stores row and must then be non-null.
     */
    public CharSequence includedStoresText;
    public ActionHandler onFilterNameChangedListener;
    public NavigationAction onDidClickDeleteFilterListener;
    public NavigationAction onDidClickFilterByStoreListener;
    public NavigationAction onDidClickSelectActiveCategoryGroupListener;
    public NavigationAction onDidClickSelectIncludedStoresListener;
    public NavigationAction onDidClickShowAllItemsListener;
    public boolean showDeleteButton;
    /**
     * Controls both the show-all/filter-by-store pair and the categories section, but not the
     * included stores row.
     */
    public boolean showStoreFilterRows;

    public FilterEditorAdapter() {
    }

    @Override
    public final List buildRows() {
        ArrayList rows = new ArrayList();
        String str = getFilter().getName();
        String str2 = ResourceStrings.getStringById(R.string.filter_name_hint_text);
        ActionHandler nameChangedListener = this.onFilterNameChangedListener;
        if (nameChangedListener == null) {
            Preconditions.throwUninitialized("onFilterNameChangedListener");
            throw null;
        }
        // The name field row always comes first. getFilter runs before the listener check, so an
        // unset filter fails ahead of an unset listener.
        rows.add(new TextFieldRow("FILTER_NAME_ROW", str, str2, 40961, null, 6, nameChangedListener, null, null, false, 0, 8016));
        String localizedString = ResourceStrings.getStringById(R.string.item_filter_header_row_text);
        rows.add(new SectionHeaderItem(12, "ITEM_FILTER_HEADER_ROW", localizedString, false));
        // The two rows form a radio-like pair in which exactly one is marked selected. If
        // getShowsAllItems is true, show-all gets SelectedRowState and filter-by-store gets
        // AccessoryStyles. If it is false, the styles are swapped.
        if (this.showStoreFilterRows) {
            String localizedString2 = ResourceStrings.getStringById(R.string.item_filter_show_all_items);
            boolean showsAllItems = getFilter().filter.getShowsAllItems();
            ItemStyle showAllItemsStyle = showsAllItems ? SelectedRowState.INSTANCE : AccessoryStyles.INSTANCE;
            rows.add(new ButtonListItem("ITEM_FILTER_SHOW_ALL_STORES_ROW", localizedString2, null, null, null, false, false, false, false, showAllItemsStyle, null, null, 0, null, null, 0, 523772));
            String localizedString3 = ResourceStrings.getStringById(R.string.item_filter_filter_by_store);
            ItemStyle showAllItemsStyle2 = !getFilter().filter.getShowsAllItems() ? SelectedRowState.INSTANCE : AccessoryStyles.INSTANCE;
            rows.add(new ButtonListItem("ITEM_FILTER_FILTER_BY_STORE_ROW", localizedString3, null, null, null, false, true, false, false, showAllItemsStyle2, null, null, 0, null, null, 0, 523708));
        }
        // This row depends only on the filter flag, not on showStoreFilterRows. A filter that
        // limits stores therefore shows it even when the store filter rows are hidden.
        if (!getFilter().filter.getShowsAllItems()) {
            String localizedString4 = ResourceStrings.getStringById(R.string.item_filter_included_stores);
            CharSequence charSequence = this.includedStoresText;
            if (charSequence == null) {
                Preconditions.throwUninitialized("includedStoresText");
                throw null;
            }
            rows.add(new ButtonListItem("ITEM_FILTER_INCLUDED_STORES_ROW", localizedString4, charSequence, null, null, false, false, false, false, null, null, null, 0, null, null, 0, 524280));
        }
        if (this.showStoreFilterRows) {
            String localizedString5 = ResourceStrings.getStringById(R.string.item_filter_categories_header_row_text);
            // The header's final argument is the inverse of shows-all-items, so it is true exactly
            // when the included stores row was added above it.
            rows.add(new SectionHeaderItem(8, "ITEM_CATEGORIES_HEADER_ROW", localizedString5, !getFilter().filter.getShowsAllItems()));
            String localizedString6 = ResourceStrings.getStringById(R.string.item_filter_active_category_group);
            String groupName = this.activeCategoryGroupName;
            if (groupName == null) {
                Preconditions.throwUninitialized("activeCategoryGroupName");
                throw null;
            }
            rows.add(new ButtonListItem("ITEM_CATEGORIES_ACTIVE_CATEGORY_GROUP_ROW", localizedString6, groupName, null, null, false, false, false, false, null, null, null, 0, null, null, 0, 524280));
        }
        if (this.showDeleteButton) {
            String localizedString7 = ResourceStrings.getStringById(R.string.delete_filter_button_title);
            rows.add(new TextRowItem("DELETE_FILTER_ROW", localizedString7, null, null, true, true, 116));
        }
        return rows;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder row) {
        // Only the five button identifiers are handled. The name field, the headers and any other
        // row fall to default and do nothing. Each listener is checked only when its own row is
        // clicked, so an unset one throws at click time rather than at setup.
        switch (row.getItemData().getIdentifier()) {
            case "ITEM_FILTER_SHOW_ALL_STORES_ROW": {
                NavigationAction action = this.onDidClickShowAllItemsListener;
                if (action == null) {
                    Preconditions.throwUninitialized("onDidClickShowAllItemsListener");
                    throw null;
                }
                action.call();
                return;
            }
            case "ITEM_FILTER_INCLUDED_STORES_ROW": {
                NavigationAction action = this.onDidClickSelectIncludedStoresListener;
                if (action == null) {
                    Preconditions.throwUninitialized("onDidClickSelectIncludedStoresListener");
                    throw null;
                }
                action.call();
                return;
            }
            case "DELETE_FILTER_ROW": {
                NavigationAction action = this.onDidClickDeleteFilterListener;
                if (action == null) {
                    Preconditions.throwUninitialized("onDidClickDeleteFilterListener");
                    throw null;
                }
                action.call();
                return;
            }
            case "ITEM_CATEGORIES_ACTIVE_CATEGORY_GROUP_ROW": {
                NavigationAction action = this.onDidClickSelectActiveCategoryGroupListener;
                if (action == null) {
                    Preconditions.throwUninitialized("onDidClickSelectActiveCategoryGroupListener");
                    throw null;
                }
                action.call();
                return;
            }
            case "ITEM_FILTER_FILTER_BY_STORE_ROW": {
                NavigationAction action = this.onDidClickFilterByStoreListener;
                if (action == null) {
                    Preconditions.throwUninitialized("onDidClickFilterByStoreListener");
                    throw null;
                }
                action.call();
                return;
            }
            default:
                break;
        }
    }

    /**
     * Returns the filter set by the caller. If it has not been assigned, it throws through
     * Preconditions instead of returning null.
     */
    public final FilterSpec getFilter() {
        FilterSpec filterSpec = this.filter;
        if (filterSpec != null) {
            return filterSpec;
        }
        Preconditions.throwUninitialized("filter");
        throw null;
    }
}
