/*
 * Runnable that moves focus to the row keyed RecipeNameRow in the edit fragment's recipe adapter.
 * Case 0 and the default branch make the same call, so every mode value behaves alike.
 */
package app.recipe.ui;

import app.recycler.BaseRowAdapter;

import app.recipe.detail.RecipeEditAdapter;

public final class RecipeNameFocusRunnable implements Runnable {
    public final int mode;
    public final RecipeEditFragment fragment;

    public RecipeNameFocusRunnable(RecipeEditFragment recipeEditFragment, int i) {
        this.mode = i;
        this.fragment = recipeEditFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                RecipeEditAdapter recipeEditAdapter = this.fragment.recipeAdapter;
                BaseRowAdapter.focusRow(recipeEditAdapter, "RecipeNameRow");
                return;
            }
            default: {
                RecipeEditAdapter recipeEditAdapter2 = this.fragment.recipeAdapter;
                BaseRowAdapter.focusRow(recipeEditAdapter2, "RecipeNameRow");
                return;
            }
        }
    }
}
