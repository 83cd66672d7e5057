/*
 * Builds the rows of a screen that edits one category and creates the view holder its name row
 * needs. For a system category, buildRows shows the table name as a read-only name row, followed
 * by a footer and a separate field for a custom name. An ordinary category instead gets an
 * editable name row with autocomplete. A browse row is added on request, and onRowClicked reacts
 * only to that row. category and the listeners must be set before building; requireCategory and
 * the inline checks end unset ones in an exception.
 */
package app.list.rows;

import android.view.ViewGroup;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import af.k_2;

import app.core.CategoryActionHandler;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.TextFieldRow;
import app.melnomex.TextInputRowHolder;
import app.melnomex.TextRowItem;
import app.melnomex.TextRowItem2;
import app.search.ResourceStrings;
import app.search.SearchUtils;
import app.ui.NavigationAction;
import app.ui.lists.ActionHandler;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.List;

public final class EditCategorySection extends BaseRowAdapter {
    public boolean showBrowseCategories;
    public ListCategoryWrapper category;
    public CategoryActionHandler autocompleteAdapter;
    public boolean isSystemCategory;
    public ActionHandler onCategoryNameChangedListener;
    public NavigationAction onCategoryIconClickedListener;
    public NavigationAction onBrowseExistingCategoriesClickedListener;

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        // The CategoryNameRow type gets a text-input holder; every other type falls back to the
        // base adapter.
        if (viewType == CategoryNameRow.categoryRowType) {
            return new TextInputRowHolder(parent, 0);
        }
        return super.createRowViewHolder(parent, viewType);
    }

    @Override
    public final List<ListItem> buildRows() {
        String displayName;
        List<ListItem> rows = new ArrayList<>();
        // A system category prefers the name looked up by its system key and falls back to the
        // wrapper's own display name when the lookup gives null.
        if (this.isSystemCategory) {
            String systemCategory = requireCategory().getSystemCategory();
            displayName = ListCategoryTable.getDisplayName(systemCategory);
            if (displayName == null) {
                displayName = requireCategory().getDisplayName();
            }
        } else {
            displayName = requireCategory().getDisplayName();
        }
        String hintText = ResourceStrings.getStringById(R.string.category_name_hint_text);
        int iconColorResource = requireCategory().getIconColorResource();
        NavigationAction navigationAction = this.onCategoryIconClickedListener;
        if (navigationAction == null) {
            k_2.f("onCategoryIconClickedListener");
            throw null;
        }
        NavigationAction navigationAction2 = navigationAction;
        ActionHandler actionHandler = this.onCategoryNameChangedListener;
        if (actionHandler == null) {
            k_2.f("onCategoryNameChangedListener");
            throw null;
        }
        ActionHandler actionHandler2 = actionHandler;
        // System names cannot be edited, so they also get no autocomplete; for other categories
        // autocompleteAdapter must be set.
        boolean nameEditable = !this.isSystemCategory;
        CategoryActionHandler autocomplete;
        if (!this.isSystemCategory) {
            autocomplete = this.autocompleteAdapter;
            if (autocomplete == null) {
                k_2.f("autocompleteAdapter");
                throw null;
            }
        } else {
            autocomplete = null;
        }
        CategoryNameRow categoryNameRow = new CategoryNameRow(displayName, hintText, iconColorResource, navigationAction2, actionHandler2, nameEditable, autocomplete);
        rows.add(categoryNameRow);
        if (this.isSystemCategory) {
            // The footer quotes the same resolved display name that the name row shows.
            String footerText = ResourceStrings.getFormattedString(new Object[]{SearchUtils.wrapInCurlyQuotes(displayName)}, R.string.edit_category_system_category_footer_text);
            TextRowItem2 footerItem = new TextRowItem2("SYSTEM_CATEGORY_FOOTER_TEXT_ROW", footerText, null, 0, 252);
            rows.add(footerItem);
            // The custom name field starts from the wrapper's display name and reports edits to
            // the same listener as the name row.
            String customCategoryName = requireCategory().getDisplayName();
            String customCategoryHint = ResourceStrings.getStringById(R.string.custom_category_name_hint_text);
            ActionHandler actionHandler3 = this.onCategoryNameChangedListener;
            if (actionHandler3 == null) {
                k_2.f("onCategoryNameChangedListener");
                throw null;
            }
            TextFieldRow textFieldRow = new TextFieldRow("CUSTOM_CATEGORY_NAME_ROW", customCategoryName, customCategoryHint, 0, null, 0, actionHandler3, null, null, false, 0, 8056);
            rows.add(textFieldRow);
        }
        if (this.showBrowseCategories) {
            String categoryTitle = ResourceStrings.getStringById(R.string.edit_category_browse_existing_categories_button_title);
            // Shown only when showBrowseCategories is set; its identifier is the only one
            // onRowClicked acts on.
            TextRowItem browseItem = new TextRowItem("BROWSE_CATEGORIES_ROW", categoryTitle, null, null, true, true, 124);
            rows.add(browseItem);
        }
        return rows;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder holder) {
        ListItem itemData = holder.getItemData();
        if (k_2.a(itemData.getIdentifier(), "BROWSE_CATEGORIES_ROW")) {
            NavigationAction navigationAction = this.onBrowseExistingCategoriesClickedListener;
            if (navigationAction != null) {
                navigationAction.invoke();
                return;
            } else {
                k_2.f("onBrowseExistingCategoriesClickedListener");
                throw null;
            }
        }
    }

    /**
     * Returns the category, ending in an exception instead of returning null when it was never
     * assigned.
     */
    public final ListCategoryWrapper requireCategory() {
        ListCategoryWrapper listCategoryWrapper = this.category;
        if (listCategoryWrapper != null) {
            return listCategoryWrapper;
        }
        k_2.f("category");
        throw null;
    }
}
