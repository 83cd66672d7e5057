/*
 * Handles toolbar taps on the recipe root screen and the result of its recipe-creation launch.
 * Create checks the stored recipe limit and shows a limit alert once it is reached; otherwise it
 * opens the new-recipe editor through the fragment's pickerLauncher. Search pushes
 * SearchRecipesFragment2. When the editor returns RESULT_OK with a recipe id, that id becomes the
 * search text of the search results source.
 */
package app.recipe.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.lorribex.anylist.R;

import app.ui.NavigationFragment;

import helpers.DialogHelper;
import helpers.FragmentUtils;

import app.core.UserDefaults;
import app.core.RecipeCollectionStore;

public final class SelectRecipesMenuListener implements e.b_2, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {

    public final RecipeRootFragment fragment;

    public SelectRecipesMenuListener(RecipeRootFragment recipeRootFragment) {
        this.fragment = recipeRootFragment;
    }

    @Override
    public void l(Object obj) {
        e.a_2 activityResult = (e.a_2) obj;
        Intent intent = activityResult.X;
        // Only RESULT_OK (-1) with an intent continues; a cancelled editor changes nothing.
        if (activityResult.C != -1 || intent == null) {
            return;
        }
        String stringExtra = intent.getStringExtra("com.lorribex.anylist.recipe_id");
        // getClass() throws NullPointerException when the result has no recipe id.
        stringExtra.getClass();
        FragmentUtils.getSearchResultsSource(this.fragment).setSearchText(stringExtra);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        RecipeRootFragment recipeRootFragment = this.fragment;
        if (itemId == R.id.create_recipe_action) {
            int i9 = UserDefaults.INSTANCE.getInt("ALRecipeDataMaxRecipeCountKey");
            int size = RecipeCollectionStore.Companion.recipeStore().getAllIds().size();
            // A limit of 0 or less means no limit; with a limit of 50 and 50 stored recipes, the
            // alert is shown.
            if (i9 > 0 && size >= i9) {
                DialogHelper.showRecipeLimitAlert(recipeRootFragment.U0(), null, new DispatchTask(recipeRootFragment, 1));
            } else {
                // Mask 15 applies every default: no recipe, no collection ids, not imported, and
                // zero remaining imports.
                Bundle bundle = RecipeIntents.buildNewRecipeArgs(null, null, 0, 15);
                recipeRootFragment.launchActivity(RecipeIntents.newRecipeIntent(recipeRootFragment.U0(), bundle), recipeRootFragment.pickerLauncher, null);
            }
            return true;
        }
        if (itemId != R.id.search_recipes_action) {
            return false;
        }
        SearchRecipesFragment2 searchRecipesFragment2 = new SearchRecipesFragment2();
        NavigationFragment navigationFragment = FragmentUtils.findAncestor(recipeRootFragment);
        // With no navigation ancestor, the tap is still reported as handled.
        if (navigationFragment == null) {
            return true;
        }
        navigationFragment.pushFragment(searchRecipesFragment2, false);
        return true;
    }
}
