/*
 * Builds the rows of a category-groups screen and routes taps on them to listener fields.
 * buildRows emits, in order, an about row, a header, one checkmarked row per group, a create row
 * and a footer. onRowClicked tells rows apart only by the identifier strings buildRows assigned,
 * so the prefix and constants in both methods must stay in step. categoryGroups and
 * selectedGroupId must be set before rows are built, and each listener before its row is tapped,
 * or the uninitialized-property error is raised.
 */
package app.list.rows;

import accessory.ClickAction;

import app.recycler.BaseRowAdapter;

import app.core.ListCategoryGroup;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.SectionHeaderItem;
import app.melnomex.TextRowItem;
import app.melnomex.TextRowItem2;
import app.recipe.ui.MultiActionHandler;
import app.search.ResourceStrings;
import app.ui.lists.ListActionHandler;
import app.ui.lists.ListActionHandler3;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import math.IntMath;

import regex.StringReplacer;
import regex.StringUtils;

import checks.Preconditions;

public final class CategoryGroupsSection extends BaseRowAdapter {
    /**
     * Chooses the footer text: the value 2 selects the active-set footer, and any other value
     * selects the general category-sets footer.
     */
    public int categorySetType;
    public String selectedGroupId;
    /**
     * Expected to hold ListCategoryGroup elements; their order here is the order of the group
     * rows.
     */
    public List categoryGroups;
    public ListActionHandler onEditCategoryGroupListener;
    public ListActionHandler3 onAboutCategorySetsListener;
    public ListActionHandler didSelectCategoryGroupIDListener;
    public ListActionHandler3 didClickCreateCategoryGroupListener;

    @Override
    public final List buildRows() {
        List managedItems = new ArrayList();
        String identifier = ResourceStrings.getStringById(R.string.about_category_sets_title);
        // The about row carries no click action of its own; its tap reaches onRowClicked and is
        // matched by the ABOUT_CATEGORY_SETS_ROW identifier.
        ButtonListItem buttonRowItem = new ButtonListItem("ABOUT_CATEGORY_SETS_ROW", identifier, null, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524220);
        managedItems.add(buttonRowItem);
        identifier = ResourceStrings.getStringById(R.string.category_groups_header_title);
        SectionHeaderItem item8 = new SectionHeaderItem(12, "CATEGORY_GROUPS_HEADER_ROW", identifier, false);
        managedItems.add(item8);
        List groups = categoryGroups;
        if (groups == null) {
            Preconditions.throwUninitializedPropertyAccessException("listCategoryGroups");
            throw null;
        }
        for (ListCategoryGroup it : (List<ListCategoryGroup>) groups) {
            String groupId = it.getIdentifier();
            String selected = selectedGroupId;
            if (selected == null) {
                Preconditions.throwUninitializedPropertyAccessException("selectedListCategoryGroupID");
                throw null;
            }
            // Groups whose identifier equals selectedGroupId get the checkmark; every other group
            // gets the empty checkmark drawable.
            int checkmarkRes = groupId.equals(selected) ? R.drawable.ic_checkmark : R.drawable.ic_checkmark_none;
            // The group id is appended to a fixed prefix so onRowClicked can recover it: group
            // "g1" becomes row "CATEGORY_GROUP_ROW_g1".
            String rowIdentifier = "CATEGORY_GROUP_ROW_".concat(groupId);
            String charSequence1 = it.getName();
            Integer iconRes = checkmarkRes;
            // Each group row also gets its own click action, built from this section and the group
            // id, alongside the identifier-based routing in onRowClicked.
            MultiActionHandler actionHandler = new MultiActionHandler(4, this, groupId);
            ClickAction clickAction = new ClickAction(actionHandler);
            managedItems.add(new ButtonListItem(rowIdentifier, charSequence1, null, iconRes, null, false, true, false, false, clickAction, null, null, 0, null, null, 0, 523700));
        }
        identifier = ResourceStrings.getStringById(R.string.create_category_group_button_title);
        Integer addIcon = R.drawable.ic_app_bar_add;
        Collection collection = categoryGroups;
        if (collection == null) {
            Preconditions.throwUninitializedPropertyAccessException("listCategoryGroups");
            throw null;
        }
        // The create row is told whether the group list is empty; no groups gives true.
        boolean noGroups = collection.size() == 0;
        TextRowItem textRowItem4 = new TextRowItem("CREATE_CATEGORY_GROUP_ROW", identifier, addIcon, null, noGroups, false, 360);
        managedItems.add(textRowItem4);
        identifier = (categorySetType == 2) ? ResourceStrings.getStringById(R.string.active_category_set_footer_text) : ResourceStrings.getStringById(R.string.category_sets_footer_text);
        TextRowItem2 textRowItem2 = new TextRowItem2("CATEGORY_GROUPS_FOOTER_TEXT_ROW", identifier, null, 0, 252);
        managedItems.add(textRowItem2);
        return managedItems;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder row) {
        ListActionHandler3 actionHandler3;
        String identifier = row.getItemData().getIdentifier();
        // The prefix "CATEGORY_GROUP_ROW_" is 19 characters, so cutting at index 19 (clamped to
        // the identifier length) leaves the group id. For example, "CATEGORY_GROUP_ROW_g1" yields
        // "g1", which is handed to the selection listener.
        if (StringUtils.startsWith(identifier, "CATEGORY_GROUP_ROW_", false)) {
            ListActionHandler listActionHandler = didSelectCategoryGroupIDListener;
            if (listActionHandler == null) {
                Preconditions.throwUninitializedPropertyAccessException("didSelectCategoryGroupIDListener");
            } else {
                listActionHandler.invoke(StringReplacer.substring(identifier, IntMath.clampIndex(19, identifier.length())));
            }
        } else {
            if (identifier.equals("ABOUT_CATEGORY_SETS_ROW")) {
                actionHandler3 = onAboutCategorySetsListener;
                if (actionHandler3 == null) {
                    Preconditions.throwUninitializedPropertyAccessException("didClickAboutCategorySetsListener");
                } else {
                    actionHandler3.performAction();
                }
            } else {
                // The header, the footer and any other identifier fall through every branch and do
                // nothing.
                if (identifier.equals("CREATE_CATEGORY_GROUP_ROW")) {
                    actionHandler3 = didClickCreateCategoryGroupListener;
                    if (actionHandler3 == null) {
                        Preconditions.throwUninitializedPropertyAccessException("didClickCreateCategoryGroupListener");
                    } else {
                        actionHandler3.performAction();
                    }
                }
            }
        }
    }

    public CategoryGroupsSection() {
        super();
    }
}
