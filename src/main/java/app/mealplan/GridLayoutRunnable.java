/*
 * Picks the events adapter from whichever fragment it holds and marks that adapter as grid. When
 * the fragment has a view, it also rebuilds the fragment's recycler view around a
 * GridLayoutManager whose column count comes from the view's width.
 */
package app.mealplan;

import androidx.recyclerview.widget.GridLayoutManager;

import app.icons.IconSetSpacingDecoration;
import app.recipe.ui.RecipeLayoutStyle;
import app.ui.RecyclerViewFragment;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

/**
 * Runnable run against a MealPlanQueueFragment: modes 0 and 1 reload it, and any other mode
 * switches its list (or the pinned entries' list) to a grid.
 */
public final class GridLayoutRunnable implements Runnable {
    public final int mode;
    /**
     * Holds either a MealPlanQueueFragment or a MealPlanFragment2, and the casts in run rely on
     * that. Modes 0 and 1 can only come with a queue fragment.
     */
    public final RecyclerViewFragment target;

    public GridLayoutRunnable(MealPlanQueueFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    public GridLayoutRunnable(MealPlanQueueFragment target) {
        this.mode = 2;
        this.target = target;
    }

    /** The pinned entries' list, a grid as the queue's. */
    public GridLayoutRunnable(MealPlanFragment2 target) {
        this.mode = 2;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((MealPlanQueueFragment) target).reloadEvents(true);
                return;
            case 1:
                ((MealPlanQueueFragment) target).reloadEvents(true);
                return;
            default:
                RecipeLayoutStyle current = RecipeLayoutStyle.Grid;

                MealPlanEventsAdapter adapter = target instanceof MealPlanFragment2 ? ((MealPlanFragment2) target).adapter : ((MealPlanQueueFragment) target).eventsAdapter;
                // The style is set before the isAdded check, so the adapter keeps the grid style
                // even when the fragment has no view.
                adapter.layoutStyle = current;
                IconSetSpacingDecoration spacing = adapter.spacingDecoration;
                if (target.isAdded()) {
                    ALRecyclerView recyclerView = target.getRecyclerView();
                    // The column count is stored on the adapter as well as given to the layout
                    // manager, and the layout manager's span lookup also comes from the adapter.
                    int columns = adapter.spanCount = adapter.spanCountForWidth(target.requireView().getWidth());
                    GridLayoutManager layoutManager = new GridLayoutManager(target.requireContext(), columns);
                    layoutManager.setSpanSizeLookup(adapter.spanSizeLookup);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    // The decoration is removed before it is added, so repeated runs leave exactly
                    // one spacing decoration.
                    recyclerView.removeItemDecoration(spacing);
                    recyclerView.addItemDecoration(spacing);
                    recyclerView.setBackgroundColor(target.requireContext().getColor(R.color.recipeCollectionGridRecyclerBackground));
                }
                return;
        }
    }
}
