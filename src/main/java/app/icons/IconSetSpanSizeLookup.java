/*
 * Tells a GridLayoutManager how many columns each row covers, using kind to choose which adapter
 * to read: the icon set, meal plan events, or a recipe collection. Each branch fetches the row at
 * the given adapter position and returns that adapter's full column count for full-width rows, or
 * 1 otherwise.
 */
package app.icons;

import app.melnomex.SectionHeaderItem;
import app.melnomex.SectionRow;
import app.mealplan.MealPlanEventsAdapter;
import app.recipe.detail.RecipeCollectionAdapter;

import collections.CollectionUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.ListItem;

import checks.Preconditions;

import java.util.ArrayList;
import java.util.List;

// Full-width rows span the whole grid, every other row takes one cell.
public final class IconSetSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int kind;
    public final RecyclerView.Adapter owner;

    public IconSetSpanSizeLookup(RecyclerView.Adapter recyclerAdapter, int i) {
        this.kind = i;
        this.owner = recyclerAdapter;
    }

    @Override
    public final int getSpanSize(int i) {
        boolean z;
        switch (this.kind) {
            case 0:
                IconSetAdapter iconSetAdapter = (IconSetAdapter) this.owner;
                // The position must lie within getRows, or get throws.
                ListItem listItem = (ListItem) ((ArrayList) iconSetAdapter.getRows()).get(i);
                // Section headers and the no-results row take the full spanCount, so each group
                // starts on a fresh line of the grid.
                if (listItem instanceof SectionHeaderItem) {
                    z = true;
                } else {
                    z = Preconditions.areEqual(listItem.getIdentifier(), "NO_SEARCH_RESULTS_ROW");
                }
                if (z) {
                    return iconSetAdapter.spanCount;
                }
                return 1;
            case 1:
                MealPlanEventsAdapter mealPlanEventsAdapter = (MealPlanEventsAdapter) this.owner;
                ListItem listItem2 = (ListItem) mealPlanEventsAdapter.getItems().get(i);
                // The identifier list is rebuilt on every call. Rows that are SectionRow instances
                // or carry one of these identifiers fill the whole row.
                String[] strArr = {"FEATURE_PROMOTION_ROW", "HEADER_ROW", "FAB_SPACER_ROW"};
                List c = CollectionUtils.listOf(strArr);
                if (listItem2 instanceof SectionRow ? true : c.contains(listItem2.getIdentifier())) {
                    return mealPlanEventsAdapter.spanCount;
                }
                return 1;
            default:
                RecipeCollectionAdapter recipeSearchAdapter = (RecipeCollectionAdapter) this.owner;
                ListItem listItem3 = (ListItem) recipeSearchAdapter.getItems().get(i);
                // The recipe list adds the no-results, empty-footer and two result-header
                // identifiers, and these rows span all of columnCount.
                String[] strArr2 = {"FEATURE_PROMOTION_ROW", "NoSearchResultsRow", "EmptyCollectionFooterRow", "RecipeNameResultsHeaderRow", "RecipeIngredientResultsHeaderRow"};
                List c2 = CollectionUtils.listOf(strArr2);
                if (listItem3 instanceof SectionRow ? true : c2.contains(listItem3.getIdentifier())) {
                    return recipeSearchAdapter.columnCount;
                }
                return 1;
        }
    }
}
