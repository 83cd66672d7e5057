/*
 * Pager listener for the recipe detail screen. It keeps the current tab in the selectedPage
 * holder's value, hides the keyboard when the Notes tab is left, and counts page changes made
 * while not dragging. On the third such change it shows a one-time horizontal-swipe tip and
 * records in UserDefaults that the tip was shown.
 */
package app.recipe.ui;

import com.lorribex.anylist.R;

import helpers.FragmentUtils;

import app.core.PreferenceStore;
import app.core.UserDefaults;

import dialogs.StatusBezelDialog;

public final class RecipePagerListener extends t3.i {

    public final af.r_2 selectedPage;

    public final RecipeDetailFragment fragment;

    public boolean isDragging;
    public int pageChangeCount;

    public RecipePagerListener(af.r_2 selectedPage, RecipeDetailFragment fragment) {
        this.selectedPage = selectedPage;
        this.fragment = fragment;
    }

    @Override
    public final void a(int i9) {
        // State 1 sets isDragging and state 0 clears it; any other state leaves it unchanged, so a
        // drag stays marked until the pager reports state 0.
        if (i9 != 0) {
            if (i9 != 1) {
                return;
            }
            this.isDragging = true;
        } else {
            this.isDragging = false;
        }
    }

    @Override
    public final void b(int i9, float f, int i10) {}

    @Override
    public final void c(int i9) {
        RecipeTab.Companion.getClass();
        RecipeTab mealPlanRecipeItem = RecipeNavigation.getRecipeTab(i9);
        af.r_2 selectedPage = this.selectedPage;
        Object previousPage = selectedPage.value;
        q2.a0_2 fragment = this.fragment;
        if (previousPage == RecipeTab.Notes && mealPlanRecipeItem != RecipeTab.Notes) {
            FragmentUtils.hideKeyboard(fragment, true);
        }
        // Only changes made while not dragging increment the count, so swipes never move it toward
        // the tip.
        if (!this.isDragging) {
            this.pageChangeCount++;
        }
        int i10 = this.pageChangeCount;
        // The test is for exactly 3, so the tip check runs at most once per listener; once the
        // count passes 3 it is not checked again.
        if (i10 == 3) {
            UserDefaults userDefaults = UserDefaults.INSTANCE;
            if (!userDefaults.contains("ALDidShowFullRecipeScreenHorizonalSwipeTipKey")) {
                String string = fragment.l0(R.string.full_recipe_screen_horizontal_swipe_tip);
                StatusBezelDialog.newInstance(string, R.drawable.ic_horizontal_swipe_bezel_icon, 1500L, 28).g1(fragment.e0(), null);
                userDefaults.setBoolean("ALDidShowFullRecipeScreenHorizonalSwipeTipKey", true);
            }
        }
        // Updated last so that the Notes comparison above still sees the page being left.
        selectedPage.value = mealPlanRecipeItem;
    }
}
