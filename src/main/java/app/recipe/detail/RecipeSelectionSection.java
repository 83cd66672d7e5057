/*
 * Specializes the recipe collection adapter for picking recipes: reordering, the footer row and
 * the state background are switched off, and a recipe counts as checked when its id is in
 * selectedIds.
 */
package app.recipe.detail;

import app.melnomex.BaseRowViewHolder;

import app.recycler.ListItem;

import java.util.Set;

public final class RecipeSelectionSection extends RecipeCollectionAdapter {

    /**
     * Must be assigned before isRecipeChecked runs, or that call throws NullPointerException.
     */
    public Set selectedIds; // Set<String>

    @Override
    public boolean isReorderingActive() {
        return false;
    }

    @Override
    public boolean isRecipeChecked(String recipeID) {
        return selectedIds.contains(recipeID);
    }

    @Override
    public ListItem getFooterRow() {
        return null;
    }

    @Override
    public boolean hasStateBackground() {
        return false;
    }

    @Override
    public void onHolderDetached(BaseRowViewHolder holder) {
        ListItem item = holder.getItemData();
        if (item instanceof RecipeCollectionRecipeItem) {
            RecipeCollectionRecipeItem recipeItem = (RecipeCollectionRecipeItem)item;
            getDidClickRecipeListener().invoke(recipeItem.recipe);
        }
    }
}
