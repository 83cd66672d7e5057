/*
 * Click listener for the collection selection screen, with the action picked by kind. Kind 0 hides
 * the soft keyboard and then finishes the fragment with its result. Any other kind finishes with
 * the result directly, leaving the keyboard as it is.
 */
package app.recipe.ui;

import android.view.View;

import helpers.FragmentUtils;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final RecipeCollectionSelectFragment fragment;

    public ClickHandler(RecipeCollectionSelectFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RecipeCollectionSelectFragment recipeCollectionSelectFragment = this.fragment;
                FragmentUtils.hideKeyboard(recipeCollectionSelectFragment);
                recipeCollectionSelectFragment.finishWithResult();
                return;
            default:
                this.fragment.finishWithResult();
                return;
        }
    }
}
