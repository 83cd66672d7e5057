/*
 * Builds and handles the rows of a reusable list screen in one of three layouts chosen by rowMode:
 * a store picker (0), a category group browser (1), or a filter picker (any other value).
 * buildRows turns the untyped public state fields into header, button and text rows. Each row's
 * string identifier is a fixed prefix plus a record ID. onRowClicked reads that identifier back,
 * strips the prefix and passes the ID to the listener for that mode. The state fields and
 * listeners are cast per mode, so the caller must fill the ones its mode reads before rows are
 * built or clicked. Otherwise a Kotlin uninitialized-property exception is thrown.
 */
package app.ui.lists;

import android.view.ViewGroup;

import com.lorribex.anylist.R;

import app.ui.UiActionLambda;
import app.ui.NavigationAction;
import kotlin.jvm.internal.Intrinsics;
import d7.FeatureRowTypes;
import math.IntMath;
import app.recipe.ui.MultiActionHandler;
import app.recycler.BaseRowAdapter;
import h3.FeatureExplanationRowController;
import jf.StringSubstrings;
import regex.StringUtils;
import app.melnomex.TextRowItem;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.SectionHeaderItem;
import accessory.ClickAction;
import app.core.CategoryGroupingItem;
import app.core.FilterSpec;
import app.core.GroceryStoreRecord;
import app.core.ListCategoryGroup;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.search.ResourceStrings;
import app.search.SearchUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class ItemRowAdapter extends BaseRowAdapter {
    /**
     * Records shown one per row: stores in mode 0, this list's category groups in mode 1, filters
     * otherwise; a null value throws as soon as it is read.
     */
    public List items;
    /**
     * Mode 0: set of fully selected store IDs; mode 1: the list name used in a section header;
     * otherwise a LinkedHashMap from filter ID to remaining-item text, whose empty-string key
     * holds the text for the all-items row.
     */
    public Object itemState;
    /**
     * Mode 0: set of store IDs shown with the mixed checkmark; mode 1: category groups belonging
     * to other lists; otherwise the selected filter ID, which is empty when the all-items row is
     * the selected one.
     */
    public Object selectionState;
    /**
     * Holds the feature explanation row controller in modes 0 and 2, but the legacy category group
     * list in mode 1, where getLegacyCategoryGroups reads it.
     */
    public Object extraState;
    /**
     * Cast at click time by mode: a callback taking the store ID (mode 0), a no-argument action
     * for the grocery group row (mode 1), or a callback taking the filter ID (otherwise).
     */
    public af.j_2 primaryClickListener;
    /**
     * Only read in mode 1, where it receives the category group ID from both this-list rows and
     * other-list rows.
     */
    public af.j_2 listGroupClickListener;
    /**
     * Create-store action in mode 0, callback for legacy category group IDs in mode 1,
     * create-filter action in every other mode.
     */
    public af.j_2 createClickListener;
    // Selects the rows that are built: 0 stores, 1 category groups, any other value filters
    public final int rowMode;

    /**
     * No state is set here; every field above must be assigned by the owner before rows are built.
     */
    public ItemRowAdapter(int rowMode) {
        super();
        this.rowMode = rowMode;
    }

    @Override
    public BaseRowViewHolder createRowViewHolder(ViewGroup group, int viewType) {
        // Only modes 0 and 2 send feature explanation view types to the controller's factory;
        // every other mode uses the base class for all view types.
        switch (rowMode) {
            case 0: {
                BaseRowViewHolder viewHolder;
                if (FeatureRowTypes.isFeatureExplanationType(viewType)) {
                    // The controller must be present even though the factory call below is static,
                    // so a missing controller fails at holder creation.
                    if ((FeatureExplanationRowController) extraState == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("featureExplanationRowController");
                        throw null;
                    }
                    viewHolder = FeatureExplanationRowController.createViewHolder(group, viewType);
                } else {
                    viewHolder = super.createRowViewHolder(group, viewType);
                }
                return viewHolder;
            }
            case 2: {
                BaseRowViewHolder viewHolder;
                if (FeatureRowTypes.isFeatureExplanationType(viewType)) {
                    if ((FeatureExplanationRowController) extraState == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("featureExplanationRowController");
                        throw null;
                    }
                    viewHolder = FeatureExplanationRowController.createViewHolder(group, viewType);
                } else {
                    viewHolder = super.createRowViewHolder(group, viewType);
                }
                return viewHolder;
            }
            default:
                return super.createRowViewHolder(group, viewType);
        }
    }

    @Override
    public final List buildRows() {
        switch (rowMode) {
            case 0: {
                ArrayList rows = new ArrayList<>();
                // Feature explanation rows are added first, above the stores header, so they
                // render at the top.
                FeatureExplanationRowController rowController = (FeatureExplanationRowController) extraState;
                if (rowController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("featureExplanationRowController");
                    throw null;
                }
                rows.addAll(rowController.getRows());
                String headerText = ResourceStrings.getStringById(R.string.edit_stores_header_text);
                rows.add(new SectionHeaderItem(12, "STORES_HEADER_ROW", headerText, false));
                Iterable stores = items;
                if (stores == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stores");
                    throw null;
                }
                // Each store icon has three states: an ID in selectedStoreIDs gives the full
                // checkmark; otherwise an ID in the mixed set gives the mixed checkmark; otherwise
                // the empty checkmark. The mixed set is only read for stores that are not fully
                // selected. Example: selected {a} and mixed {b} give store a full, b mixed, c
                // empty.
                for (GroceryStoreRecord store : (Iterable<GroceryStoreRecord>) stores) {
                    Set selectedStoreIDs = (Set) itemState;
                    if (selectedStoreIDs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectedStoreIDs");
                        throw null;
                    }
                    int checkmarkIcon;
                    if (selectedStoreIDs.contains(store.getIdentifier())) {
                        checkmarkIcon = R.drawable.ic_checkmark;
                    } else {
                        Set mixedStateSelectedStoreIDs = (Set) selectionState;
                        if (mixedStateSelectedStoreIDs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mixedStateSelectedStoreIDs");
                            throw null;
                        }
                        checkmarkIcon = mixedStateSelectedStoreIDs.contains(store.getIdentifier()) ? R.drawable.ic_checkmark_mixed : R.drawable.ic_checkmark_none;
                    }
                    // onRowClicked parses this identifier back by dropping the first 10
                    // characters, the length of "STORE_ROW_". So ID "s1" becomes "STORE_ROW_s1"
                    // and then "s1" again.
                    String rowText = "STORE_ROW_".concat(store.getIdentifier());
                    String storeName = store.getName();
                    // Besides the adapter-level dispatch in onRowClicked, each store row carries
                    // its own click action built from this adapter and the store.
                    UiActionLambda rowCallback = new UiActionLambda(3, this, store);
                    ClickAction clickAction = new ClickAction(rowCallback);
                    Integer icon = checkmarkIcon;
                    rows.add(new ButtonListItem(rowText, storeName, null, icon, null, false, true, false, false, clickAction, null, null, 0, null, null, 0, 523700));
                }
                String createTitle = ResourceStrings.getStringById(R.string.create_store_button_title);
                Integer addIcon = R.drawable.ic_app_bar_add;
                Collection storeCollection = items;
                if (storeCollection == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stores");
                    throw null;
                }
                // The create-store row is passed true only when the store collection is empty.
                boolean hasNoStores = storeCollection.size() == 0;
                rows.add(new TextRowItem("CREATE_STORE_ROW", createTitle, addIcon, null, hasNoStores, false, 360));
                return rows;
            }
            case 1: {
                ArrayList rows = new ArrayList<>();
                // Mode 1 always starts with the built-in section and its single grocery row.
                // onRowClicked tests that row's identifier suffix "GROCERY".
                String headerText = ResourceStrings.getStringById(R.string.browse_list_category_groups_anylist_category_groups_header_text);
                rows.add(new SectionHeaderItem(12, "ANYLIST_CATEGORY_GROUPS_HEADER_ROW", headerText, false));
                String formattedString = ResourceStrings.getStringById(R.string.browse_list_category_groups_anylist_grocery_group);
                rows.add(new ButtonListItem("ANYLIST_CATEGORY_GROUPS_ROW_GROCERY", formattedString, null, null, null, false, false, false, false, null, null, null, 0, null, null, 0, 524284));
                Collection thisListCategoryGroups = items;
                if (thisListCategoryGroups == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("thisListCategoryGroups");
                    throw null;
                }
                // The this-list section, header included, is skipped when there are no groups.
                // listName is only required when the section is shown, and it is wrapped in curly
                // quotes inside the formatted header.
                if (thisListCategoryGroups.size() > 0) {
                    String listName = (String) itemState;
                    if (listName == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listName");
                        throw null;
                    }
                    String thisListHeaderText = ResourceStrings.getFormattedString(new Object[]{SearchUtils.wrapInCurlyQuotes(listName)}, R.string.browse_list_category_groups_this_list_category_groups_header_text);
                    rows.add(new SectionHeaderItem(12, "THIS_LIST_CATEGORY_GROUPS_HEADER_ROW", thisListHeaderText, false));
                    List thisListCategoryGroups2 = items;
                    if (thisListCategoryGroups2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("thisListCategoryGroups");
                        throw null;
                    }
                    for (ListCategoryGroup group : (List<ListCategoryGroup>) thisListCategoryGroups2) {
                        String rowText = "THIS_LIST_CATEGORY_GROUPS_ROW_".concat(group.getIdentifier());
                        String groupName = group.getName();
                        rows.add(new ButtonListItem(rowText, groupName, null, null, null, false, false, false, false, null, null, null, 0, null, null, 0, 524284));
                    }
                }
                Collection otherListCategoryGroups = (List) selectionState;
                if (otherListCategoryGroups == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("otherListCategoryGroups");
                    throw null;
                }
                if (otherListCategoryGroups.size() > 0) {
                    String otherHeaderText = ResourceStrings.getStringById(R.string.browse_list_category_groups_other_list_category_groups_header_text);
                    rows.add(new SectionHeaderItem(12, "OTHER_LIST_CATEGORY_GROUPS_HEADER_ROW", otherHeaderText, false));
                    // The first pass counts other-list groups per owning list ID, so the second
                    // pass knows which lists contribute more than one group.
                    LinkedHashMap freq = new LinkedHashMap<>();
                    List otherListCategoryGroups2 = (List) selectionState;
                    if (otherListCategoryGroups2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("otherListCategoryGroups");
                        throw null;
                    }
                    for (ListCategoryGroup group : (List<ListCategoryGroup>) otherListCategoryGroups2) {
                        String key = group.getListId();
                        Integer num = (Integer) freq.get(key);
                        freq.put(key, (num != null ? num.intValue() : 0) + 1);
                    }
                    List otherListCategoryGroups3 = (List) selectionState;
                    if (otherListCategoryGroups3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("otherListCategoryGroups");
                        throw null;
                    }
                    // Groups whose list ID does not resolve in ShoppingListTable get no row. Each
                    // row's title is the owning list's name. Its detail text is the group name
                    // only when that list has two or more groups, and empty otherwise. Example:
                    // list A with groups g1 and g2, and list B with g3, give rows A/g1, A/g2 and B
                    // with empty detail.
                    for (ListCategoryGroup group : (List<ListCategoryGroup>) otherListCategoryGroups3) {
                        ShoppingListWrapper wrapper = (ShoppingListWrapper) ShoppingListTable.instance.getById(group.getListId());
                        if (wrapper != null) {
                            String categoryGroupListNameText = wrapper.getName();
                            Integer groupCountForThisKey = (Integer) freq.get(group.getListId());
                            String categoryGroupNameText;
                            if ((groupCountForThisKey != null ? groupCountForThisKey.intValue() : 0) > 1) {
                                categoryGroupListNameText = wrapper.getName();
                                categoryGroupNameText = group.getName();
                            } else {
                                categoryGroupNameText = "";
                            }
                            String rowText = "OTHER_LIST_CATEGORY_GROUPS_ROW_".concat(group.getIdentifier());
                            rows.add(new ButtonListItem(rowText, categoryGroupListNameText, categoryGroupNameText, null, null, false, false, false, false, null, null, null, 0, null, null, 0, 524280));
                        }
                    }
                }
                // Legacy groups come from extraState, so in this mode extraState must hold a list;
                // each row shows the name of the item's pbGrouping.
                if (getLegacyCategoryGroups().size() > 0) {
                    String legacyHeaderText = ResourceStrings.getStringById(R.string.browse_list_category_groups_legacy_category_groups_header_text);
                    rows.add(new SectionHeaderItem(12, "LEGACY_CATEGORY_GROUPS_HEADER_ROW", legacyHeaderText, false));
                    for (CategoryGroupingItem item : (List<CategoryGroupingItem>) getLegacyCategoryGroups()) {
                        String rowText2 = "LEGACY_CATEGORY_GROUPS_ROW_".concat(item.getIdentifier());
                        String name2 = item.pbGrouping.getName();
                        rows.add(new ButtonListItem(rowText2, name2, null, null, null, false, false, false, false, null, null, null, 0, null, null, 0, 524284));
                    }
                }
                return rows;
            }
            default: {
                ArrayList rows = new ArrayList<>();
                // The filter layout also puts the feature explanation rows first.
                FeatureExplanationRowController rowController = (FeatureExplanationRowController) extraState;
                if (rowController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("featureExplanationRowController");
                    throw null;
                }
                rows.addAll(rowController.getRows());
                String headerText = ResourceStrings.getStringById(R.string.edit_filters_header_text);
                rows.add(new SectionHeaderItem(12, "FILTERS_HEADER_ROW", headerText, false));
                String allItemsTitle = ResourceStrings.getStringById(R.string.all_items_filter_title);
                LinkedHashMap remainingItemTextMap = (LinkedHashMap) itemState;
                if (remainingItemTextMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("remainingItemTextMap");
                    throw null;
                }
                // The all-items row takes its remaining text from the map's empty-string key. It
                // gets the full checkmark exactly when selectedFilterID is empty.
                String allItemsRemainingText = (String) remainingItemTextMap.get("");
                String selectedFilterID = (String) selectionState;
                if (selectedFilterID == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedFilterID");
                    throw null;
                }
                Integer allItemsIcon = selectedFilterID.length() == 0 ? R.drawable.ic_checkmark : R.drawable.ic_checkmark_none;
                rows.add(new ButtonListItem("ALL_ITEMS_FILTER_ROW", allItemsTitle, allItemsRemainingText, allItemsIcon, null, false, true, false, false, null, null, null, 0, null, null, 0, 524208));
                Iterable filters = items;
                if (filters == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filters");
                    throw null;
                }
                // Each filter is labelled with storeName(). Its remaining text is looked up by
                // filter ID and is null when the map has no entry. It is checked when its
                // identifier equals selectedFilterID.
                for (FilterSpec filter : (Iterable<FilterSpec>) filters) {
                    String filterID = filter.getIdentifier();
                    String rowText = "FILTER_ROW_".concat(filterID);
                    String filterName = filter.storeName();
                    LinkedHashMap remainingItemTextMap2 = (LinkedHashMap) itemState;
                    if (remainingItemTextMap2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("remainingItemTextMap");
                        throw null;
                    }
                    String remainingText = (String) remainingItemTextMap2.get(filterID);
                    String selectedFilterID2 = (String) selectionState;
                    if (selectedFilterID2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectedFilterID");
                        throw null;
                    }
                    int checkmarkIcon = selectedFilterID2.equals(filter.getIdentifier()) ? R.drawable.ic_checkmark : R.drawable.ic_checkmark_none;
                    MultiActionHandler rowAction = new MultiActionHandler(7, this, filterID);
                    ClickAction clickAction = new ClickAction(rowAction);
                    Integer icon = checkmarkIcon;
                    rows.add(new ButtonListItem(rowText, filterName, remainingText, icon, null, false, true, false, false, clickAction, null, null, 0, null, null, 0, 523696));
                }
                String createTitle = ResourceStrings.getStringById(R.string.create_filter_button_title);
                Integer addIcon = R.drawable.ic_app_bar_add;
                // The create-filter row is always appended and, unlike the store one, is always
                // passed false.
                rows.add(new TextRowItem("CREATE_FILTER_ROW", createTitle, addIcon, null, false, false, 488));
                return rows;
            }
        }
    }

    @Override
    public void onRowClicked(BaseRowViewHolder viewHolder) {
        // Dispatch mirrors buildRows per mode by matching identifier prefixes. The number given to
        // coerceAtMost is the prefix's character count, and capping it at the identifier length
        // keeps substringFrom within range.
        switch (rowMode) {
            case 0: {
                String identifier = viewHolder.getItemData().getIdentifier();
                if (StringUtils.startsWith(identifier, "STORE_ROW_", false)) {
                    String storeID = StringSubstrings.substringFrom(identifier, IntMath.coerceAtMost(10, identifier.length()));
                    functions.Callback listener = (functions.Callback) primaryClickListener;
                    if (listener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("onDidClickStoreIDListener");
                        throw null;
                    }
                    listener.invoke(storeID);
                } else if (identifier.equals("CREATE_STORE_ROW")) {
                    NavigationAction listener = (NavigationAction) createClickListener;
                    if (listener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("onDidClickCreateStoreListener");
                        throw null;
                    }
                    listener.execute();
                } else {
                    // Any other identifier, including headers and feature explanation rows, is
                    // handed to the controller.
                    FeatureExplanationRowController rowController = (FeatureExplanationRowController) extraState;
                    if (rowController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("featureExplanationRowController");
                        throw null;
                    }
                    rowController.handleRowClick(identifier);
                }
                return;
            }
            case 1: {
                String identifier = viewHolder.getItemData().getIdentifier();
                if (StringUtils.startsWith(identifier, "ANYLIST_CATEGORY_GROUPS_ROW_", false)) {
                    // The suffix after the 28-character prefix must be "GROCERY" to fire; any
                    // other suffix is ignored.
                    if (StringSubstrings.substringFrom(identifier, IntMath.coerceAtMost(28, identifier.length())).equals("GROCERY")) {
                        NavigationAction listener = (NavigationAction) primaryClickListener;
                        if (listener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("didSelectGroceryCategoryGroupListener");
                            throw null;
                        }
                        listener.execute();
                    }
                } else if (StringUtils.startsWith(identifier, "THIS_LIST_CATEGORY_GROUPS_ROW_", false)) {
                    // Drops the 30-character prefix and sends the remaining group ID.
                    functions.Callback listener = (functions.Callback) listGroupClickListener;
                    if (listener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("didSelectListCategoryGroupIDListener");
                        throw null;
                    }
                    listener.invoke(StringSubstrings.substringFrom(identifier, IntMath.coerceAtMost(30, identifier.length())));
                } else if (StringUtils.startsWith(identifier, "OTHER_LIST_CATEGORY_GROUPS_ROW_", false)) {
                    // Drops the 31-character prefix; other-list rows use the same listener as
                    // this-list rows.
                    functions.Callback listener = (functions.Callback) listGroupClickListener;
                    if (listener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("didSelectListCategoryGroupIDListener");
                        throw null;
                    }
                    listener.invoke(StringSubstrings.substringFrom(identifier, IntMath.coerceAtMost(31, identifier.length())));
                } else if (StringUtils.startsWith(identifier, "LEGACY_CATEGORY_GROUPS_ROW_", false)) {
                    // Drops the 27-character prefix; in this mode createClickListener is cast to a
                    // callback that receives the legacy group ID.
                    functions.Callback onDidSelectLegacyCategoryGroupListener = (functions.Callback) createClickListener;
                    if (onDidSelectLegacyCategoryGroupListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("didSelectUserCategoryGroupIDListener");
                        throw null;
                    }
                    onDidSelectLegacyCategoryGroupListener.invoke(StringSubstrings.substringFrom(identifier, IntMath.coerceAtMost(27, identifier.length())));
                }
                return;
            }
            default: {
                String identifier = viewHolder.getItemData().getIdentifier();
                // The all-items row sends an empty ID to the same listener as the filter rows,
                // matching the empty selectedFilterID that marks it selected.
                if (Intrinsics.areEqual(identifier, "ALL_ITEMS_FILTER_ROW")) {
                    functions.Callback listener = (functions.Callback) primaryClickListener;
                    if (listener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("onDidClickFilterIDListener");
                        throw null;
                    }
                    listener.invoke("");
                } else if (StringUtils.startsWith(identifier, "FILTER_ROW_", false)) {
                    // Example: "FILTER_ROW_f7" loses its 11-character prefix, giving "f7".
                    String filterID = StringSubstrings.substringFrom(identifier, IntMath.coerceAtMost(11, identifier.length()));
                    functions.Callback listener = (functions.Callback) primaryClickListener;
                    if (listener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("onDidClickFilterIDListener");
                        throw null;
                    }
                    listener.invoke(filterID);
                } else if (identifier.equals("CREATE_FILTER_ROW")) {
                    ActionDispatcher listener = (ActionDispatcher) createClickListener;
                    if (listener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("onDidClickCreateFilterListener");
                        throw null;
                    }
                    listener.invoke();
                } else {
                    // As in mode 0, unmatched identifiers such as feature explanation rows go to
                    // the controller.
                    FeatureExplanationRowController rowController = (FeatureExplanationRowController) extraState;
                    if (rowController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("featureExplanationRowController");
                        throw null;
                    }
                    rowController.handleRowClick(identifier);
                }
                return;
            }
        }
    }

    /**
     * Reads extraState as the legacy category group list. It is only valid in mode 1, where it
     * feeds the legacy section, and it throws when extraState is unset.
     */
    public List getLegacyCategoryGroups() {
        Object list = extraState;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("legacyCategoryGroups");
            throw null;
        }
        return (List) list;
    }
}
