/*
 * Shows the recipe held by the parent RecipeDetailFragment's view model in a linear list. The
 * adapter is set to a compact header with four other display flags cleared. reloadRecipes pushes
 * the recipe and calendar event into the adapter. It runs on view creation and on resume without
 * animation, and with animation for the two event-bus events that arrive between onStart and
 * onStop.
 */
package app.recipe.ui;

import app.core.DefaultInstance;

import app.core.ListSortOrder;

import android.os.Bundle;
import android.view.View;

import app.core.Recipe;
import app.events.EventBusHolder;
import app.ui.RecyclerViewFragment;

import com.lorribex.anylist.ui.ALRecyclerView;

import org.greenrobot.eventbus.Subscribe;

import views.SignatureEncoder;

public final class RecipeListFragment extends RecyclerViewFragment {
    public final RecipeDetailAdapter adapter = new RecipeDetailAdapter();
    /**
     * Runnable posted to the view in onStart and kept so onResume and onStop can remove it; both
     * set it back to null.
     */
    public DeferredTask pendingRefresh;

    @Override
    public final boolean isBottomNavHidden() {
        return false;
    }

    @Subscribe
    public final void onEventDidChange(DefaultInstance event) {
        reloadRecipes(true);
    }

    @Subscribe
    public final void onRecipeDidChangeEvent(ListSortOrder event) {
        reloadRecipes(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Any task still queued from onStart is removed before the direct reload below.
        DeferredTask runnable = this.pendingRefresh;
        if (runnable != null) {
            View view = getView();
            if (view != null) {
                view.removeCallbacks(runnable);
            }
        }
        this.pendingRefresh = null;
        reloadRecipes(false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBusHolder.bus.register(this);
        // The task is stored even when there is no view to post it to; later only the field is
        // cleared.
        DeferredTask runnable = new DeferredTask(this, 5);
        View view = getView();
        if (view != null) {
            view.post(runnable);
        }
        this.pendingRefresh = runnable;
    }

    @Override
    public final void onStop() {
        // Unregistering comes first, so no event reload starts while the queued task is removed.
        EventBusHolder.bus.unregister(this);
        DeferredTask runnable = this.pendingRefresh;
        if (runnable != null) {
            View view = getView();
            if (view != null) {
                view.removeCallbacks(runnable);
            }
        }
        this.pendingRefresh = null;
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.setLinearLayout(1, recyclerView);
        recyclerView.setAdapter(this.adapter);
        reloadRecipes(false);
    }

    public final void reloadRecipes(boolean animated) {
        // requireParentFragment is cast to RecipeDetailFragment, so this fragment has to sit
        // inside one or the cast fails.
        Recipe recipe = ((RecipeDetailFragment) requireParentFragment()).getViewModel().recipe;
        RecipeDetailAdapter recipeDetailAdapter = this.adapter;
        recipeDetailAdapter.recipe = recipe;
        recipeDetailAdapter.cookingSession = ((RecipeDetailFragment) requireParentFragment()).getViewModel().calendarEvent;
        recipeDetailAdapter.useCompactHeader = true;
        recipeDetailAdapter.showTimesRow = false;
        recipeDetailAdapter.showEmptyStepsPlaceholder = false;
        recipeDetailAdapter.parseTimersInSteps = false;
        recipeDetailAdapter.selectStepFromSession = false;
        // animated is true for reloads driven by events and false for lifecycle reloads.
        recipeDetailAdapter.updateItems(animated);
    }
}
