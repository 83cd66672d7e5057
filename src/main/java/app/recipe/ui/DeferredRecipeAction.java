/*
 * Runs one deferred action for a recipe detail fragment, picked by kind when a() is called. Kind 0
 * clears mIsLoaded and moves mDisplayMode to a settled state. Kind 1 reports whether the
 * fragment's arguments allow duplicating the recipe. Kind 2 runs a task for the fragment's
 * calendar event and then leaves the screen. Any other kind duplicates the recipe. Kinds 0 and 2
 * and the default kind return unit, and kind 1 returns a Boolean.
 */
package app.recipe.ui;

import android.os.BaseBundle;

import math.DateHelper;
import app.ui.BaseHandler;

import helpers.FragmentUtils;

import java.util.List;

import pcov.proto.Model;

import app.search.ErrorReporter;
import app.core.BaseTable;
import app.core.TagSearchHelper;
import app.sync.BatchTask;
import app.sync2.CreateItemTask;
import app.list.display.ListDisplayHelpers;
import com.lorribex.anylist.ui.BaseNavigationActivity;
import app.ui.NavigationFragment;

public final class DeferredRecipeAction implements ze.a_2 {
    public final int kind;
    public final RecipeDetailFragment fragment;

    public DeferredRecipeAction(RecipeDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        int i = this.kind;
        boolean z = false;
        me.l_2 unit = me.l_2.a;
        RecipeDetailFragment recipeDetailFragment = this.fragment;
        switch (i) {
            case 0:
                {
                    recipeDetailFragment.mIsLoaded = false;
                    BaseHandler state = recipeDetailFragment.mDisplayMode;
                    // A pending scroll state first refreshes the padding. It scrolls to the
                    // details only if it asks to, the fragment has resumed and scrolling is
                    // possible. It then settles on NoOpHandler.instance.
                    if (state instanceof ScrollToDetailsState) {
                        ScrollToDetailsState scrollState = (ScrollToDetailsState) state;
                        recipeDetailFragment.updateContentPadding();
                        if (scrollState.shouldScrollMealPlanDetails && recipeDetailFragment.mWasResumed && recipeDetailFragment.canScrollToDetails()) {
                            recipeDetailFragment.scrollToDetails();
                        }
                        state = NoOpHandler.instance;
                    } else if (!(state instanceof NoOpHandler)) {
                        boolean isEmptyState = state instanceof EmptyState;
                        NoOpSelectionProvider noOpState = NoOpSelectionProvider.instance;
                        if (isEmptyState) {
                            recipeDetailFragment.updateContentPadding();
                        } else if (!af.k_2.a(state, noOpState)) {
                            ErrorReporter.unexpectedBranch();
                            return null;
                        }
                        state = noOpState;
                    }
                    recipeDetailFragment.mDisplayMode = state;
                    return unit;
                }
            case 1:
                {
                    BaseBundle arguments = recipeDetailFragment.n0;
                    // True only when the arguments exist and hold the can-duplicate flag as true;
                    // a missing bundle or a missing key gives false.
                    return arguments != null && arguments.getBoolean("com.lorribex.anylist.can_duplicate_recipe") ? true : z;
                }
            case 2:
                {
                    Model.PBCalendarEventDescriptor eventDescriptor = recipeDetailFragment.getEventDescriptor();
                    // With no event descriptor no task runs, but the screen is still left below.
                    if (eventDescriptor != null) {
                        // Event type 2 runs a BatchTask and every other type a CreateItemTask,
                        // each over a list built from the event id and inside a transaction.
                        if (eventDescriptor.getEventType() == 2) {
                            List ids = DateHelper.toList(eventDescriptor.getEventId());
                            int version = BaseTable.version;
                            TagSearchHelper.runInTransaction(true, new BatchTask(1, ids));
                        } else {
                            List ids = DateHelper.toList(eventDescriptor.getEventId());
                            int version = BaseTable.version;
                            TagSearchHelper.runInTransaction(true, new CreateItemTask(ids, 1));
                        }
                    }
                    NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(recipeDetailFragment);
                    // With more than one fragment on the navigation stack, pop back. Otherwise,
                    // inside a BaseNavigationActivity, dismiss only if the stack passes the check
                    // against this fragment; failing that, nothing happens.
                    if (navigationFragment != null && navigationFragment.fragmentStack.size() > 1) {
                        navigationFragment.popFragment(true);
                    } else if (recipeDetailFragment.getActivity() instanceof BaseNavigationActivity && navigationFragment != null && af.k_2.a(ne.i.s(navigationFragment.fragmentStack), recipeDetailFragment)) {
                        FragmentUtils.dismiss(recipeDetailFragment);
                    }
                    return unit;
                }
            default:
                recipeDetailFragment.duplicateRecipe();
                return unit;
        }
    }
}
