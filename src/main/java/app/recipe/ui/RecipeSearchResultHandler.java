package app.recipe.ui;

import android.content.Intent;
import android.view.MenuItem;

/**
 * The cooking screen's answers: the recipe picked on the browse screen (opened in place of the
 * current one) and its toolbar menu, which has no actions of its own.
 */
public final class RecipeSearchResultHandler implements e.b_2, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    public final FullRecipeFragment fragment;

    public RecipeSearchResultHandler(FullRecipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void l(Object result) {
        e.a_2 activityResult = (e.a_2) result;
        Intent data = activityResult.X;
        // -1 is RESULT_OK; the browse screen hands back the picked recipe's id.
        if (activityResult.C == -1 && data != null) {
            String recipeId = data.getStringExtra("selected_recipe_id");
            if (recipeId != null) {
                fragment.openRecipe(recipeId, null, null);
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }
}
