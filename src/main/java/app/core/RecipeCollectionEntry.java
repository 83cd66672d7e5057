package app.core;

import pcov.proto.Model;

/**
 * A recipe collection paired with the source URL of its recipes (null when none has one).
 */
public final class RecipeCollectionEntry extends RecipeCollectionModel {
    public final String sourceUrl;

    public RecipeCollectionEntry(
            Model.PBRecipeCollection recipeCollection2,
            String str) {
        super(recipeCollection2);
        this.sourceUrl = str;
    }
}
