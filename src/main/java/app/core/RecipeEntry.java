/*
 * Row that pairs a recipe proto with an int index, both fixed at construction.
 */
package app.core;

import pcov.proto.Model;

public final class RecipeEntry extends BaseRow {

    public final Model.PBRecipe recipe;

    public final int index;

    public RecipeEntry(int i, Model.PBRecipe pBRecipe) {
        this.recipe = pBRecipe;
        this.index = i;
    }
}
