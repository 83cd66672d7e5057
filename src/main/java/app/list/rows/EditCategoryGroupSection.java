/*
 * Builds the rows of a screen that edits a category group and routes taps and drags on them to
 * listener fields set by the owner. buildRows reads the public fields and emits rows in this
 * order: an optional group-name field, an add-category button, a categories header, one
 * CategoryRow per category, a default-category header, a footer, the default-category row and an
 * optional delete row. onRowClicked dispatches by row type or identifier. onDragComplete and
 * canDragPosition find the block of category rows inside getItems(), so a reorder is accepted only
 * within that block and is reported relative to its first row. The fields must be assigned before
 * the first build or tap; an unset required one ends in a thrown exception.
 */
package app.list.rows;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import af.k_2;

import app.core.ListCategoryWrapper;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.SectionHeaderItem;
import app.melnomex.TextFieldRow;
import app.melnomex.TextRowItem;
import app.melnomex.TextRowItem2;
import app.recipe.ui.MultiActionHandler;
import app.search.ResourceStrings;
import app.search.SearchUtils;
import app.ui.ActionDispatcher;
import app.ui.NavigationAction;
import app.ui.lists.ActionHandler;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class EditCategoryGroupSection extends BaseRowAdapter {
    /**
     * When true, buildRows puts an editable name field first, which shifts every later row down by
     * one position.
     */
    public boolean showGroupNameField;
    /**
     * Adds the delete row at the end; without it onRowClicked never sees
     * DELETE_CATEGORY_GROUP_ROW.
     */
    public boolean canDelete;
    /**
     * Must be non-null whenever rows are built; its order is the order of the CategoryRow block.
     */
    public List<ListCategoryWrapper> categories;
    public String categoryGroupName;
    /**
     * Required by every build, even when hasDefaultCategory is false, because the default-category
     * row always shows it as its value.
     */
    public String defaultCategoryName;
    /**
     * Chooses between the footer that quotes defaultCategoryName and the footer that says there is
     * none.
     */
    public boolean hasDefaultCategory;
    public ActionHandler onDidSelectCategoryListener;
    public ActionHandler onCategoryGroupChangedListener;
    public NavigationAction onClickedAddCategoryListener;
    /**
     * Called with the category identifier and its new position inside the category block; its
     * Boolean result decides whether the moving state is kept.
     */
    public ActionDispatcher onMoveCategoryListener;
    public ActionHandler onCategoryGroupNameChangedListener;
    public NavigationAction onClickedDefaultCategoryRowListener;
    public NavigationAction onClickedRemoveCategoryGroupListener;

    @Override
    public final List<ListItem> buildRows() {
        String footerText;
        List<ListItem> rows = new ArrayList<>();
        if (this.showGroupNameField) {
            String str = this.categoryGroupName;
            if (str == null) {
                k_2.f("categoryGroupName");
                throw null;
            }
            String categoryNameHint = ResourceStrings.getStringById(R.string.category_group_name_hint_text);
            ActionHandler actionHandler = this.onCategoryGroupNameChangedListener;
            if (actionHandler == null) {
                k_2.f("onCategoryGroupNameChangedListener");
                throw null;
            }
            TextFieldRow nameItem = new TextFieldRow("CATEGORY_NAME_ROW", str, categoryNameHint, 40961, null, 0, actionHandler, null, null, false, 0, 8048);
            rows.add(nameItem);
        }
        String addCategoryTitle = ResourceStrings.getStringById(R.string.add_category_button_title);
        TextRowItem addItem = new TextRowItem("ADD_CATEGORY_ROW", addCategoryTitle, null, null, true, false, 380);
        rows.add(addItem);
        String categoriesTitle = ResourceStrings.getStringById(R.string.edit_category_group_categories_section_title);
        SectionHeaderItem categoriesHeader = new SectionHeaderItem(12, "CATEGORIES_HEADER_ROW", categoriesTitle, false);
        rows.add(categoriesHeader);
        List<ListCategoryWrapper> list = this.categories;
        if (list == null) {
            k_2.f("categories");
            throw null;
        }
        for (ListCategoryWrapper listCategoryWrapper : list) {
            MultiActionHandler actionHandler2 = new MultiActionHandler(1, this, listCategoryWrapper);
            CategoryRow categoryRow = new CategoryRow(listCategoryWrapper, actionHandler2);
            rows.add(categoryRow);
        }
        String defaultCategoryTitle = ResourceStrings.getStringById(R.string.edit_category_group_default_category_section_title);
        SectionHeaderItem defaultCategoryHeader = new SectionHeaderItem(12, "DEFAULT_CATEGORY_HEADER_ROW", defaultCategoryTitle, false);
        rows.add(defaultCategoryHeader);
        if (this.hasDefaultCategory) {
            String str2 = this.defaultCategoryName;
            if (str2 == null) {
                k_2.f("defaultCategoryName");
                throw null;
            }
            // The default category's name is wrapped in curly quotes and inserted into the footer
            // format string.
            footerText = ResourceStrings.getFormattedString(new Object[]{SearchUtils.wrapInCurlyQuotes(str2)}, R.string.default_category_footer_text);
        } else {
            footerText = ResourceStrings.getStringById(R.string.default_category_none_footer_text);
        }
        TextRowItem2 defaultCategoryFooterItem = new TextRowItem2("DEFAULT_CATEGORY_FOOTER_ROW", footerText, null, 0, 252);
        rows.add(defaultCategoryFooterItem);
        String defaultCategoryTitle2 = ResourceStrings.getStringById(R.string.edit_category_group_default_category_title);
        String str3 = this.defaultCategoryName;
        if (str3 == null) {
            k_2.f("defaultCategoryName");
            throw null;
        }
        ButtonListItem defaultCategoryItem = new ButtonListItem("DEFAULT_CATEGORY_ROW", defaultCategoryTitle2, str3, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216);
        rows.add(defaultCategoryItem);
        if (this.canDelete) {
            String deleteTitle = ResourceStrings.getStringById(R.string.edit_category_group_delete_button_title);
            TextRowItem deleteItem = new TextRowItem("DELETE_CATEGORY_GROUP_ROW", deleteTitle, null, null, false, false, 372);
            rows.add(deleteItem);
        }
        return rows;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder holder) {
        ListItem itemData = holder.getItemData();
        // Category rows are checked by type first because their identifiers are not fixed; the
        // tapped row's category is what the listener receives.
        if (itemData instanceof CategoryRow) {
            ActionHandler actionHandler = this.onDidSelectCategoryListener;
            if (actionHandler == null) {
                k_2.f("onDidSelectCategoryListener");
                throw null;
            }
            actionHandler.invoke(((CategoryRow) itemData).category);
            return;
        }
        // Other rows are told apart by the fixed identifiers that buildRows assigned; headers and
        // the footer match none of them and cause no action.
        if (k_2.a(itemData.getIdentifier(), "ADD_CATEGORY_ROW")) {
            NavigationAction navigationAction = this.onClickedAddCategoryListener;
            if (navigationAction != null) {
                navigationAction.invoke();
                return;
            } else {
                k_2.f("onClickedAddCategoryListener");
                throw null;
            }
        }
        if (k_2.a(itemData.getIdentifier(), "DEFAULT_CATEGORY_ROW")) {
            NavigationAction navigationAction2 = this.onClickedDefaultCategoryRowListener;
            if (navigationAction2 != null) {
                navigationAction2.invoke();
                return;
            } else {
                k_2.f("onClickedDefaultCategoryRowListener");
                throw null;
            }
        }
        if (k_2.a(itemData.getIdentifier(), "DELETE_CATEGORY_GROUP_ROW")) {
            NavigationAction navigationAction3 = this.onClickedRemoveCategoryGroupListener;
            if (navigationAction3 != null) {
                navigationAction3.invoke();
            } else {
                k_2.f("onClickedRemoveCategoryGroupListener");
                throw null;
            }
        }
    }

    @Override
    public final void onDragComplete(ListItem item, int to) {
        // Dragging anything other than a category row is not reported; it only ends the moving
        // state.
        if (!(item instanceof CategoryRow)) {
            setMoving(false);
            return;
        }
        // Scans for the index of the first CategoryRow in the current items, or -1 if there is
        // none.
        Iterator<ListItem> it = getItems().iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (it.next() instanceof CategoryRow) {
                break;
            } else {
                i++;
            }
        }
        // For example, with the name field shown the first three rows are name, add and header, so
        // the first category sits at 3 and a drop at position 5 gives 2.
        int rowStartIndex = i;
        // The listener expects the position relative to the first category row.
        int newRelativeIndex = to - rowStartIndex;
        ActionDispatcher moveHandler = this.onMoveCategoryListener;
        if (moveHandler == null) {
            k_2.f("onMoveCategoryListener");
            throw null;
        }
        // A false result from the listener turns moving off; a true result leaves the moving state
        // untouched.
        if (!(Boolean) moveHandler.invoke(((CategoryRow) item).category.getIdentifier(), newRelativeIndex)) {
            setMoving(false);
        }
    }

    @Override
    public final boolean canDragPosition(int to) {
        // Rows may only be dropped between the first and the last category row.
        Iterator<ListItem> it = getItems().iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (it.next() instanceof CategoryRow) {
                break;
            } else {
                i++;
            }
        }
        int rowStartIndex = i;
        List<ListItem> items = getItems();
        // Walks backwards from the end; after previous() returns the last CategoryRow, nextIndex()
        // is that row's own index.
        ListIterator<ListItem> iterator = items.listIterator(items.size());
        int i2 = -1;
        while (true) {
            if (!iterator.hasPrevious()) {
                break;
            } else if (iterator.previous() instanceof CategoryRow) {
                i2 = iterator.nextIndex();
                break;
            }
        }
        // For example, with categories at positions 3 to 5, drops at 3, 4 or 5 are allowed, while
        // 2 (the header) and 6 (the default header) are refused.
        return rowStartIndex <= to && to <= i2;
    }
}
