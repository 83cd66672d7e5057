package app.recipe.ui;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.list.display.RecipeCollectionType;
import app.ui.NavigationFragment;
import helpers.FragmentUtils;

/**
 * Callbacks of RecipeCollectionsFragment; kind picks which: 0 the result of the recipe editor that
 * the create action starts (the new recipe is shown), 1 the result of the new-collection settings
 * screen (the new collection is opened), 2 the done item that ends collection editing.
 */
public final class RecipeCollectionsCallback implements e.b_2, Toolbar.OnMenuItemClickListener {
    public final int kind;
    public final RecipeCollectionsFragment fragment;

    public RecipeCollectionsCallback(RecipeCollectionsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void l(Object result) {
        e.a_2 activityResult = (e.a_2) result;
        Intent data = activityResult.X;
        // Only RESULT_OK (-1) carries an identifier; a cancelled screen changes nothing.
        if (activityResult.C != -1 || data == null) {
            return;
        }
        RecipeRestorationFragment navigator = this.fragment.getAdapter().navigator;
        if (navigator == null) {
            return;
        }
        if (this.kind == 0) {
            String recipeId = data.getStringExtra("com.lorribex.anylist.recipe_id");
            if (recipeId != null) {
                navigator.showRecipe(recipeId, true);
            }
        } else {
            String collectionId = data.getStringExtra("com.lorribex.anylist.collection_id");
            if (collectionId != null) {
                navigator.pushRecipeCollection(collectionId, RecipeCollectionType.User, null, true);
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        RecipeCollectionsFragment fragment = this.fragment;
        fragment.isEditingCollections = false;
        NavigationFragment navigationFragment = FragmentUtils.getNavigationFragment(fragment);
        if (navigationFragment != null) {
            navigationFragment.refreshToolbar();
        }
        fragment.updateViewState();
        return true;
    }
}
