/*
 * Maps each recipe-collection sort order to its user-facing label from the app's string resources.
 * Each listed enum constant has its own string id. Any other value reports an error through
 * ErrorReporter and yields null, so callers must handle a null label.
 */
package app.core;

import com.lorribex.anylist.R;

import app.search.ErrorReporter;
import app.search.ResourceStrings;
import lazy.LazyValue;
import pcov.proto.Model;

public abstract class SortOrderLabels {
    /**
     * A null sort order throws NullPointerException before the switch is reached.
     */
    public static String getSortOrderLabel(Model.PBRecipeCollectionSettings.SortOrder sortOrder) {
        String string;
        sortOrder.getClass();
        switch (sortOrder)
        {
            // Each case returns the label resource for that order; for example, ManualSortOrder
            // gives recipe_collection_sort_order_manual.
            case ManualSortOrder:
                LazyValue appLabel = ResourceStrings.appLabel;
                string = ResourceStrings.getStringById(R.string.recipe_collection_sort_order_manual);
                return string;
            case DateCreatedSortOrder:
                appLabel = ResourceStrings.appLabel;
                string = ResourceStrings.getStringById(R.string.recipe_collection_sort_order_by_date_created);
                return string;
            case RecipeCountSortOrder:
                appLabel = ResourceStrings.appLabel;
                string = ResourceStrings.getStringById(R.string.recipe_collection_sort_order_by_recipe_count);
                return string;
            case DatePreparedSortOrder:
                appLabel = ResourceStrings.appLabel;
                string = ResourceStrings.getStringById(R.string.recipe_collection_sort_order_by_date_prepared);
                return string;
            case TimesPreparedSortOrder:
                appLabel = ResourceStrings.appLabel;
                string = ResourceStrings.getStringById(R.string.recipe_collection_sort_order_by_times_prepared);
                return string;
            case AlphabeticalSortOrder:
                appLabel = ResourceStrings.appLabel;
                string = ResourceStrings.getStringById(R.string.recipe_collection_sort_order_by_name);
                return string;
            case RatingSortOrder:
                appLabel = ResourceStrings.appLabel;
                string = ResourceStrings.getStringById(R.string.recipe_collection_sort_order_by_rating);
                return string;
            case PrepTimeSortOrder:
                appLabel = ResourceStrings.appLabel;
                string = ResourceStrings.getStringById(R.string.recipe_collection_sort_order_by_prep_time);
                return string;
            case CookTimeSortOrder:
                appLabel = ResourceStrings.appLabel;
                string = ResourceStrings.getStringById(R.string.recipe_collection_sort_order_by_cook_time);
                return string;
            // Reached by any constant the switch does not list, including an unrecognized value if
            // the generated enum has one.
            default:
                ErrorReporter.reportError();
                return null;
        }
    }
}
