/*
 * Builds the rows of a category picker and turns row taps into calls on the listener fields.
 * buildRows reads the categories list and the selectedCategoryIDs set to produce an optional
 * select-all or deselect-all row, one row per category with a selected or unselected accessory,
 * and an optional none row. Each row carries a string identifier, and onRowClicked matches that
 * identifier by prefix or exact value to choose which listener to call. The fields read along each
 * path must be assigned before rows are built or clicked.
 */
package app.list.rows;

import app.core.ListCategoryWrapper;
import app.melnomex.ButtonListItem;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.SectionRow;
import app.melnomex.TextRowItem;
import app.list.display.AppNightMode;
import app.search.ResourceStrings;
import app.ui.lists.ListActionHandler2;
import app.ui.lists.ActionDispatcher;

import com.lorribex.anylist.R;

import accessory.AccessoryStyles;
import accessory.SelectedRowState;

import app.recycler.BaseRowAdapter;

import checks.Preconditions;

import collections.CollectionUtils2;

import math.IntMath;
import math.ItemStyle;

import regex.StringReplacer;
import regex.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class CategoryPickerSection extends BaseRowAdapter {
    /**
     * Elements are cast to ListCategoryWrapper when iterated; the list order is the order of the
     * category rows.
     */
    public List categories;
    /**
     * Holds category identifiers as returned by getIdentifier; it decides each row's accessory and
     * whether the bulk row selects or deselects.
     */
    public Set selectedCategoryIDs;
    public boolean showSelectAllRow;
    public ActionDispatcher didClickSelectAllListener;
    public ActionDispatcher didClickDeselectAllListener;
    public boolean showNoneRow;
    public ListActionHandler2 didClickCategoryIDListener;
    public ActionDispatcher didClickNoneRowListener;


    @Override
    public final List buildRows() {
        ArrayList list = new ArrayList<>();
        Collection allCategories = this.categories;
        if (allCategories == null) {
            Preconditions.throwUninitialized("categories");
            throw null;
        }
        // An empty list yields only the no-categories section row, even when showSelectAllRow or
        // showNoneRow is set.
        if (allCategories.size() == 0) {
            String noCategoriesText = ResourceStrings.getString(R.string.no_categories);
            list.add(new SectionRow(noCategoriesText, null, null, null, 14));
            return list;
        }
        if (showSelectAllRow) {
            Set selectedIDs = this.selectedCategoryIDs;
            if (selectedIDs == null) {
                Preconditions.throwUninitialized("selectedCategoryIDs");
                throw null;
            }
            Iterable selectableCategories = this.categories;
            if (selectableCategories == null) {
                Preconditions.throwUninitialized("categories");
                throw null;
            }
            // Only sizes the ID list; the loop below adds every category regardless of the value
            // returned.
            int capacity = CollectionUtils2.sizeOrDefault(selectableCategories, 10);
            ArrayList selectableIDs = new ArrayList<>(capacity);
            for (ListCategoryWrapper category : (Iterable<ListCategoryWrapper>) selectableCategories) {
                selectableIDs.add(category.getIdentifier());
            }
            // Extra selected IDs do not matter: with categories A and B, a selection of {A, B, C}
            // shows deselect-all, while {A} shows select-all.
            if (selectedIDs.containsAll(selectableIDs)) {
                String deselectAllMessage = ResourceStrings.getString(R.string.bulk_deselect_all_action);
                list.add(new TextRowItem("DESELECT_ALL_BUTTON_ROW", deselectAllMessage, null, null, false, false, 508));
            } else {
                String selectAllMessage = ResourceStrings.getString(R.string.bulk_select_all_action);
                list.add(new TextRowItem("SELECT_ALL_BUTTON_ROW", selectAllMessage, null, null, false, false, 508));
            }
        }
        List categoryList = this.categories;
        if (categoryList == null) {
            Preconditions.throwUninitialized("categories");
            throw null;
        }
        for (ListCategoryWrapper category : (List<ListCategoryWrapper>) categoryList) {
            // The prefix is what onRowClicked tests to recognize a category row and strip back to
            // the bare identifier.
            String labelName = "CATEGORY_ROW_".concat(category.getIdentifier());
            String categoryName = category.getDisplayName();
            int iconID = category.getIconColorResource();
            // The color is looked up from the current context on each pass, so it follows that
            // context's resources when rows are rebuilt.
            int color = AppNightMode.getCurrentContext().getColor(R.color.darkGrayTextColor);
            Set alreadySelectedItems = this.selectedCategoryIDs;
            if (alreadySelectedItems == null) {
                Preconditions.throwUninitialized("selectedCategoryIDs");
                throw null;
            }
            // Membership in selectedCategoryIDs picks SelectedRowState; every other category gets
            // AccessoryStyles.
            ItemStyle accessoryStyle = alreadySelectedItems.contains(category.getIdentifier()) ? SelectedRowState.INSTANCE : AccessoryStyles.INSTANCE;
            Integer iconValue = iconID;
            Integer colorValue = color;
            Integer heightValue = 64;
            list.add(new ButtonListItem(labelName, categoryName, null, iconValue, colorValue, false, true, false, false, accessoryStyle, heightValue, null, 0, null,
                    null, 0, 522660));
        }
        // The none row always comes last, after every category row.
        if (showNoneRow) {
            String noneMessage = ResourceStrings.getString(R.string.select_categories_none_row);
            list.add(new ButtonListItem("NONE_ROW", noneMessage, null, null, null, false, true, false, false, null, null, null, 0, null,
                    null, 0, 524220));
        }
        return list;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder row){
        String identifier = row.getItemData().getIdentifier();
        int identifierLength = identifier.length();
        ListActionHandler2 categoryFunction;
        // Category rows are handled first and return; every other identifier falls through to the
        // exact-match checks below.
        if(StringReplacer.startsWith(identifier, "CATEGORY_ROW_", false)){
            categoryFunction = didClickCategoryIDListener;
            if(categoryFunction != null){
                // Drops the first 13 characters, which is the length of "CATEGORY_ROW_", so
                // "CATEGORY_ROW_42" hands "42" to the listener.
                String itemString = StringUtils.substring(identifier, IntMath.until(13, identifierLength));
                categoryFunction.invoke(itemString);
            } else {
                Preconditions.throwUninitialized("didClickCategoryIDListener");
                throw null;
            }
            return;
        }
        // Each branch tests the string's hash before comparing the text; an identifier that
        // matches none of them, or whose hash matches but text does not, does nothing.
        int identifierHashCode = identifier.hashCode();
        if(identifierHashCode == -2101692365 && identifier.equals("NONE_ROW")){
            ActionDispatcher noneFunction = this.didClickNoneRowListener;
            if(noneFunction != null ){
                noneFunction.invoke();
                return;
            } else {
                Preconditions.throwUninitialized("didClickNoneRowListener");
                throw null;
            }
        } else if(identifierHashCode == -499000211){
            boolean isEqual = identifier.equals("DESELECT_ALL_BUTTON_ROW");
            if(isEqual){
                ActionDispatcher deselectAllFunction = this.didClickDeselectAllListener;
                if(deselectAllFunction != null ){
                    deselectAllFunction.invoke();
                    return;
                } else {
                    Preconditions.throwUninitialized("didClickDeselectAllListener");
                    throw null;
                }
            }
        } else if(identifierHashCode == -351675826){
            boolean isEqual = identifier.equals("SELECT_ALL_BUTTON_ROW");
            if(isEqual){
                ActionDispatcher selectAllFunction = this.didClickSelectAllListener;
                if(selectAllFunction != null){
                    selectAllFunction.invoke();
                    return;
                } else {
                    Preconditions.throwUninitialized("didClickSelectAllListener");
                    throw null;
                }
            }
        }
    }
}
