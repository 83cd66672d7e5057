/*
 * An adapter builds the list of recipe source collections. Each collection becomes one row showing
 * its name, a recipe-count subtitle and a source icon. When there are no collections, buildRows
 * instead returns a single message row, which depends on whether a search is active. Tapping a row
 * passes that row's identifier to onDidSelectSourceCollectionListener. Both collections and the
 * listener must be assigned before rows are built or selected, or an uninitialized-property error
 * is thrown. The two view types come from a counter shared across the app, taken once when the
 * class is initialized.
 */
package app.recipe.detail;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorribex.anylist.R;

import app.core.RecipeCollectionModel;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.BasicRow;
import app.melnomex.ButtonListItem;
import app.melnomex.SectionRow;
import app.list.display.AppNightMode;
import app.search.DensityUtils;
import app.search.ResourceStrings;

import collections.CollectionUtils2;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public final class SourceCollectionAdapter extends app.recycler.BaseRowAdapter {
    public static final int SOURCE_VIEW_TYPE;
    public static final int NO_RESULTS_VIEW_TYPE;
    /**
     * Chooses which empty-state row buildRows shows: the no-results row while searching, and the
     * no-sources section row otherwise.
     */
    public boolean isSearchActive;
    public Collection collections;
    public ze.l_2 onDidSelectSourceCollectionListener;

    static {
        // Reserves two consecutive view types from the shared registry counter so they cannot
        // clash with other adapters. For example, a counter of 40 gives SOURCE 40 and NO_RESULTS
        // 41 and leaves the counter at 42.
        int nextViewType = app.recycler.RowTypeRegistry.nextViewType;
        SOURCE_VIEW_TYPE = nextViewType;
        app.recycler.RowTypeRegistry.nextViewType = nextViewType + 2;
        NO_RESULTS_VIEW_TYPE = nextViewType + 1;
    }

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        if (viewType == SOURCE_VIEW_TYPE) {
            return new RecipeSourceIconViewHolder(parent);
        }
        // View types other than the two reserved here fall through to the base adapter.
        if (viewType != NO_RESULTS_VIEW_TYPE) {
            return super.createRowViewHolder(parent, viewType);
        }
        // The no-results row is a BasicRow restyled as a centered message: light gray, 24 sp,
        // gravity 17 (CENTER), full width with wrapped height, and 32 dp of top padding.
        final BasicRow basicRow = new BasicRow(parent);
        final int color = AppNightMode.getCurrentContext().getColor(R.color.lightestGrayTextColor);
        basicRow.titleView.setTextColor(color);
        basicRow.titleView.setTextSize(24.0f);
        basicRow.titleView.setGravity(17);
        basicRow.titleView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        TextView textView = basicRow.titleView;
        textView.setPadding(0, DensityUtils.dpToPx(32), 0, 0);
        return basicRow;
    }

    @Override
    public final List buildRows() {
        ArrayList list = new ArrayList<>();
        Collection collection = this.collections;
        if (collection == null) {
            checks.Preconditions.throwUninitializedProperty("collections");
            throw null;
        }
        // An empty collection returns exactly one row, and which one depends on isSearchActive.
        if (collection.size() == 0) {
            if (this.isSearchActive) {
                String text = ResourceStrings.getStringById(R.string.no_recipe_search_results_text);
                list.add(new ButtonListItem("NoSearchResultsRow", text, null, null, null, false, false, false, false, null,
                        null, null, NO_RESULTS_VIEW_TYPE, null, null, 0, 491260));
                return list;
            }
            String text = ResourceStrings.getStringById(R.string.no_recipe_sources);
            list.add(new SectionRow(text, null, null, null, 14));
            return list;
        }
        Collection sourceCollections = this.collections;
        if (sourceCollections == null) {
            checks.Preconditions.throwUninitializedProperty("collections");
            throw null;
        }
        for (RecipeCollectionModel collectionModel : (Collection<RecipeCollectionModel>) sourceCollections) {
            Collection recipeIds = (Collection) collectionModel.getRecipeIds();
            String identifier = collectionModel.getIdentifier();
            String name = collectionModel.getName();
            int size = recipeIds.size();
            String countText;
            // The count text picks a string by size: 0 and 1 have their own strings, and 1000 or
            // more is formatted with locale grouping. For example, 1234 becomes "1,234" in US
            // English. Sizes from 2 to 999 are inserted as plain numbers.
            if (size == 0) {
                countText = ResourceStrings.getStringById(R.string.recipe_count_no_recipes);
            } else if (size == 1) {
                countText = ResourceStrings.getStringById(R.string.recipe_count_one_recipe);
            } else if (size >= 1000) {
                String formattedCount = NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.valueOf(size));
                countText = ResourceStrings.getFormattedString(new Object[]{formattedCount},
                        R.string.recipe_count_thousand_recipes);
            } else {
                countText = ResourceStrings.getFormattedString(new Object[]{size}, R.string.recipe_count_default_recipes);
            }
            Integer iconId = R.drawable.ic_recipe_source;
            list.add(new ButtonListItem(identifier, name, countText, iconId, null, false, true, true, false, null, null,
                    null, SOURCE_VIEW_TYPE, null, null, 0, 462640));
        }
        return list;
    }

    @Override
    public final void onRowSelected(BaseRowViewHolder row) {
        // The identifier passed to the listener is the collection identifier given to each
        // ButtonListItem in buildRows.
        String identifier = row.getItemData().getIdentifier();
        ze.l_2 listener = this.onDidSelectSourceCollectionListener;
        if (listener == null) {
            checks.Preconditions.throwUninitializedProperty("onDidSelectSourceCollectionListener");
            throw null;
        }
        listener.invoke(identifier);
    }
}
