/*
 * Builds the rows of a screen that picks one category for each category group: a header, one
 * button row per group showing the category chosen for it, and a footer. categoryGroups, the
 * selection map and activeCategoryGroupID must be set before buildRows runs, or it throws naming
 * the field. The row for the active group is tinted with activeColor and the others dark gray.
 * Selecting a group row recovers the group identifier from the row identifier and hands it to
 * onDidSelectCategoryGroupIDListener.
 */
package app.list.rows;

import com.lorribex.anylist.R;

import app.core.ListCategoryGroup;

import app.core.ListCategoryWrapper;

import app.melnomex.BaseRowViewHolder;

import app.melnomex.ButtonListItem;

import app.melnomex.SectionHeaderItem;

import app.melnomex.TextRowItem2;

import app.list.display.AppNightMode;

import app.search.ResourceStrings;

import app.ui.lists.ActionHandler;

import checks.Preconditions;

import app.recycler.BaseRowAdapter;

import math.IntMath;

import regex.StringReplacer;

import regex.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class CategoryGroupsController extends BaseRowAdapter {
    public ActionHandler onDidSelectCategoryGroupIDListener;
    public List categoryGroups;
    /**
     * Keyed by group identifier. A group with no entry shows the "none" string instead of a
     * category name.
     */
    public LinkedHashMap categoryGroupIDToSelectedCategoryMap;
    public int activeColor;
    public String activeCategoryGroupID;

    @Override
    public List buildRows() {
        int defaultColor;
        String selectedCategoryName;
        ArrayList mutableList = new ArrayList();

        String stringById = ResourceStrings.getStringById(R.string.categorize_item_category_groups_header_text);
        mutableList.add(new SectionHeaderItem(12, "CATEGORY_ASSIGNMENTS_HEADER_ROW", stringById, false));

        // The dark gray is read from the current context on each build, so it follows the app's
        // current night mode.
        defaultColor = AppNightMode.getCurrentContext().getColor(R.color.darkGrayTextColor);
        // Only categoryGroups is checked before the loop. The map and activeCategoryGroupID are
        // checked inside it, so with an empty group list they may stay unset and only the header
        // and footer are built.
        List groups = categoryGroups;
        if (groups == null) {
            Preconditions.throwUninitializedProperty("categoryGroups");
            throw null;
        }
        for (ListCategoryGroup listCategoryGroup : (Iterable<ListCategoryGroup>) groups) {
            // The prefix puts the group ID into the row identifier. onRowSelected strips the same
            // prefix off again, so both places must use the same text.
            String rowIdentifier = "CATEGORY_GROUP_ROW_".concat(listCategoryGroup.getIdentifier());
            String categoryGroupName = listCategoryGroup.getName();
            LinkedHashMap map = categoryGroupIDToSelectedCategoryMap;
            if (map == null) {
                Preconditions.throwUninitializedProperty("categoryGroupIDToSelectedCategoryMap");
                throw null;
            }
            ListCategoryWrapper category = (ListCategoryWrapper) map.get(listCategoryGroup.getIdentifier());
            if (category != null) {
                selectedCategoryName = category.getDisplayName();
            } else {
                selectedCategoryName = ResourceStrings.getStringById(R.string.default_category_none);
            }

            String activeGroupId = activeCategoryGroupID;
            if (activeGroupId == null) {
                Preconditions.throwUninitializedProperty("activeCategoryGroupID");
                throw null;
            }
            Integer actualTintColor;
            // activeColor is used as it stands. If it was never assigned, the active row gets tint
            // 0.
            if (Preconditions.areEqual(activeGroupId, listCategoryGroup.getIdentifier())) {
                actualTintColor = activeColor;
            } else {
                actualTintColor = defaultColor;
            }

            mutableList.add(
                new ButtonListItem(
                    rowIdentifier,
                    categoryGroupName,
                    selectedCategoryName,
                    null,
                    null,
                    false,
                    true,
                    false,
                    false,
                    null,
                    null,
                    null,
                    0,
                    actualTintColor,
                    null,
                    0,
                    458680
                )
            );
        }

        String stringById2 = ResourceStrings.getStringById(R.string.categorize_item_category_groups_footer_text);
        mutableList.add(new TextRowItem2("CATEGORY_GROUPS_FOOTER_ROW", stringById2, null, 0, 252));

        return mutableList;
    }

    @Override
    public void onRowSelected(BaseRowViewHolder baseRowViewHolder) {
        String identifier = baseRowViewHolder.getItemData().getIdentifier();
        String rowPrefix = "CATEGORY_GROUP_ROW_";
        // The header and footer identifiers lack this prefix, so selecting them does nothing. The
        // listener is needed only when a group row is selected.
        if (StringReplacer.startsWith(identifier, rowPrefix, false)) {
            // The drop count is capped at the identifier's length. For example,
            // "CATEGORY_GROUP_ROW_g1" drops its first 19 characters and passes "g1" to the
            // listener.
            String categoryGroupID = StringUtils.drop(identifier, IntMath.coerceAtMost(rowPrefix.length(), identifier.length()));

            ActionHandler actionHandler = this.onDidSelectCategoryGroupIDListener;
            if (actionHandler == null) {
                Preconditions.throwUninitializedProperty("onDidSelectCategoryGroupIDListener");
                throw null;
            } else {
                actionHandler.invoke(categoryGroupID);
                return;
            }
        }
    }
}
