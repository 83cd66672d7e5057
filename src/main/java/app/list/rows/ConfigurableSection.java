/*
 * One adapter class that builds three different sections, chosen by sectionType at construction: 0
 * is a category-sets toggle, 1 is an imperial/metric unit choice, and any other value is a
 * search-results list. buildRows, onRowClicked and createRowViewHolder each switch on that same
 * value. In each branch the untyped payload and callback fields are cast to a different type, so a
 * caller must fill them with the types the chosen branch expects before rows are built or tapped.
 */
package app.list.rows;

import android.view.ViewGroup;

import accessory.AccessoryStyles;
import accessory.SelectedRowState;
import accessory.ToggleSetting;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.ItemWrapperRowItem;
import app.melnomex.SectionRow;
import app.melnomex.TextRowItem2;
import app.recipe.ui.SwitchLambda;
import app.search.ResourceStrings;
import app.ui.NavigationAction;
import app.ui.SearchResult;
import app.ui.SearchResultViewHolder;
import app.ui.lists.ActionHandler;
import app.ui.settings.ListDefaultsSupplier;

import com.lorribex.anylist.R;



import math.ItemStyle;

import checks.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ConfigurableSection extends BaseRowAdapter {
    /**
     * Reused per section type: type 0 passes it as the toggle's state, in type 1 true marks metric
     * as the selected unit, and in the results section true means a search is still running.
     */
    public boolean isEnabled;
    // Search results (type 2) or the first row's click listener (types 0 and 1)
    public Object payload;
    // Settings toggle (type 0), metric units (type 1) or search result (type 2) listener
    public Object callback;
    public final int sectionType;

    /**
     * Fixed for the life of the instance; every value other than 0 and 1 takes the search-results
     * branch.
     */
    public ConfigurableSection(int sectionType) {
        this.sectionType = sectionType;
    }

    @Override
    public BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        switch (sectionType) {
            case 2: {
                // Only the results section supplies its own holder, and only for wrapped search
                // results; every other view type uses the base adapter's holder.
                if (viewType == ItemWrapperRowItem.viewType) {
                    return new SearchResultViewHolder(parent, 8);
                }
                return super.createRowViewHolder(parent, viewType);
            }
            default: {
                return super.createRowViewHolder(parent, viewType);
            }
        }
    }

    @Override
    public final List buildRows() {
        switch (sectionType) {
            case 0: {
                List managedItems = new ArrayList();
                String identifier = ResourceStrings.getStringById(R.string.about_category_sets_title);
                // Uses the same about-row identifier as the category-groups section; here its tap
                // goes to payload, cast to a NavigationAction.
                ButtonListItem buttonRowItem = new ButtonListItem("ABOUT_CATEGORY_SETS_ROW", identifier, null, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524220);
                managedItems.add(buttonRowItem);
                identifier = ResourceStrings.getStringById(R.string.enable_category_sets_setting_title);
                boolean enabled = isEnabled;
                ActionHandler listItemC = (ActionHandler) callback;
                if (listItemC == null) {
                    Preconditions.throwUninitializedPropertyAccessException("onAllowsCategorySetsSettingChangedListener");
                    throw null;
                }
                // The toggle gets the current isEnabled value and the callback. The callback must
                // be an ActionHandler assigned beforehand, or the uninitialized-property error is
                // raised.
                ToggleSetting toggleSetting = new ToggleSetting(enabled, listItemC);
                buttonRowItem = new ButtonListItem("ALLOW_CATEGORY_SETS_ROW", identifier, null, null, null, false, false, false, false, toggleSetting, null, null, 0, null, null, 0, 523772);
                managedItems.add(buttonRowItem);
                identifier = ResourceStrings.getStringById(R.string.enable_category_sets_footer_text);
                managedItems.add(new TextRowItem2("ALLOW_CATEGORY_SETS_FOOTER_TEXT_ROW", identifier, null, 0, 252));
                return managedItems;
            }
            case 1: {
                List managedItems2 = new ArrayList();
                String charSequence = ResourceStrings.getStringById(R.string.imperial_units_setting);
                boolean enabled = isEnabled;
                AccessoryStyles accessoryStyles = AccessoryStyles.INSTANCE;
                SelectedRowState selectedRowState = SelectedRowState.INSTANCE;
                // The two unit rows are mutually exclusive. With isEnabled false, imperial gets
                // SelectedRowState and metric gets AccessoryStyles; with true, the reverse.
                ItemStyle imperialStyle = !enabled ? selectedRowState : accessoryStyles;
                ButtonListItem buttonListItem = new ButtonListItem("IMPERIAL_UNITS_ROW", charSequence, null, null, null, false, true, false, false, imperialStyle, null, null, 0, null, null, 0, 523708);
                managedItems2.add(buttonListItem);
                charSequence = ResourceStrings.getStringById(R.string.metric_units_setting);
                ItemStyle metricStyle = isEnabled ? selectedRowState : accessoryStyles;
                ButtonListItem buttonListItem2 = new ButtonListItem("METRIC_UNITS_ROW", charSequence, null, null, null, false, true, false, false, metricStyle, null, null, 0, null, null, 0, 523708);
                managedItems2.add(buttonListItem2);
                CharSequence charSequence2 = ResourceStrings.getCharSequence(R.string.quantity_units_setting_explanatory_text);
                TextRowItem2 textRowItem2 = new TextRowItem2("FOOTER_TEXT_ROW", charSequence2, null, 0, 252);
                managedItems2.add(textRowItem2);
                return managedItems2;
            }
            default: {
                List managedItems3 = new ArrayList();
                // In this branch payload must already be a non-null List of SearchResult, since
                // isEmpty is called on it directly.
                if (((List) payload).isEmpty()) {
                    int messageRes;
                    // An empty list shows a single message row: "searching" while isEnabled is
                    // true, and "no results" once it is false.
                    if (isEnabled) {
                        messageRes = R.string.searching;
                    } else {
                        messageRes = R.string.no_results;
                    }
                    SectionRow rowItem = new SectionRow(ResourceStrings.getStringById(messageRes), null, null, null, 14);
                    managedItems3.add(rowItem);
                } else {
                    for (Iterator iterator = ((Iterable) payload).iterator(); iterator.hasNext();) {
                        SearchResult searchResult = (SearchResult) iterator.next();
                        // Each result is wrapped so that createRowViewHolder and onRowClicked can
                        // recognise it by its type rather than by an identifier.
                        managedItems3.add(new ItemWrapperRowItem(searchResult));
                    }
                }
                return managedItems3;
            }
        }
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder row) {
        switch (sectionType) {
            case 0: {
                String identifier = row.getItemData().getIdentifier();
                // Other rows in this section, including the toggle row, are not handled here; the
                // toggle reports through its own ActionHandler.
                if (Preconditions.areEqual(identifier, "ABOUT_CATEGORY_SETS_ROW")) {
                    NavigationAction navAction = (NavigationAction) payload;
                    if (navAction == null) {
                        Preconditions.throwUninitializedPropertyAccessException("onAboutCategorySetsRowClickedListener");
                    } else {
                        navAction.invoke();
                    }
                }
                break;
            }
            case 1: {
                String identifier3 = row.getItemData().getIdentifier();
                if (Preconditions.areEqual(identifier3, "IMPERIAL_UNITS_ROW")) {
                    // Imperial taps go to payload and metric taps go to callback, both cast to
                    // ListDefaultsSupplier.
                    ListDefaultsSupplier defs = (ListDefaultsSupplier) payload;
                    if (defs == null) {
                        Preconditions.throwUninitializedPropertyAccessException("onDidClickImperialUnitsRowListener");
                    } else {
                        defs.invoke();
                    }
                } else if (Preconditions.areEqual(identifier3, "METRIC_UNITS_ROW")) {
                    ListDefaultsSupplier listDefaultsSupplier = (ListDefaultsSupplier) callback;
                    if (listDefaultsSupplier == null) {
                        Preconditions.throwUninitializedPropertyAccessException("onDidClickMetricUnitsRowListener");
                    } else {
                        listDefaultsSupplier.invoke();
                    }
                }
                break;
            }
            default: {
                ListItem itemData = row.getItemData();
                // Message rows are not ItemWrapperRowItem, so tapping "searching" or "no results"
                // does nothing.
                if (itemData instanceof ItemWrapperRowItem) {
                    SwitchLambda call = (SwitchLambda) callback;
                    if (call == null) {
                        Preconditions.throwUninitializedPropertyAccessException("didClickSearchResult");
                    } else {
                        // The callback receives the SearchResult object itself, not a row
                        // identifier.
                        call.f(((ItemWrapperRowItem) itemData).searchResult);
                    }
                }
                break;
            }
        }
    }

}
