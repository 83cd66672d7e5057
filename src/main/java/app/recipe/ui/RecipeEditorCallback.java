/*
 * Routes one-argument callbacks from a recipe collection screen to that fragment, with the mode
 * given to the constructor choosing the action: clearing a search whose text was emptied, running
 * a search, opening sort options, or confirming deletion of a recipe. Every branch returns
 * Unit.INSTANCE, which lets the class serve where a Kotlin function result is expected.
 */
package app.recipe.ui;

import kotlin.Unit;

import app.core.Recipe;

import kotlin.jvm.functions.Function1;

public final class RecipeEditorCallback implements functions.Callback {
    public final int mode;
    public final RecipeCollectionFragment fragment;

    public RecipeEditorCallback(RecipeCollectionFragment recipeCollectionFragment, int i) {
        this.mode = i;
        this.fragment = recipeCollectionFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Modes 0 to 2 have their own branches; any other mode value falls through to delete
        // confirmation and expects a Recipe argument.
        switch (this.mode) {
            case 0:
                CharSequence charSequence = (CharSequence) obj;
                // Only null or zero-length text resets the search; non-empty text is ignored here,
                // because submitted queries go through mode 1.
                if (charSequence == null || charSequence.length() == 0) {
                    this.fragment.resetSearch();
                }
                return Unit.INSTANCE;
            case 1:
                String charSequence2 = String.valueOf((CharSequence) obj);
                RecipeCollectionFragment recipeCollectionFragment = this.fragment;
                recipeCollectionFragment.searchQuery = charSequence2;
                // The loader with id 101 is reused when it exists and created with the fragment as
                // its callbacks when it does not, so repeated searches feed one loader.
                s.g_2 loaderManager = s.g_2.s(recipeCollectionFragment);
                y2.b_2 loader = loaderManager.t(101);
                if (loader == null) {
                    loader = loaderManager.y(101, recipeCollectionFragment);
                }
                // getClass() throws NullPointerException on a null loader; the loader is then cast
                // to RecipeSearchLoader and given the query just stored on the fragment.
                loader.getClass();
                ((RecipeSearchLoader) loader).setQuery(recipeCollectionFragment.searchQuery);
                recipeCollectionFragment.isSearching = true;
                return Unit.INSTANCE;
            case 2:
                this.fragment.showSortOptions();
                return Unit.INSTANCE;
            default:
                Recipe recipe = (Recipe) obj;
                RecipeCollectionFragment recipeCollectionFragment2 = this.fragment;
                recipeCollectionFragment2.confirmDeleteRecipe(recipe, recipeCollectionFragment2.isUserCollection());
                return Unit.INSTANCE;
        }
    }
}
