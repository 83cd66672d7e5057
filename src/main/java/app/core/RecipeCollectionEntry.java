package app.core;

import pcov.proto.Model;

/**
 * A recipe collection paired with the collection ID it was built with.
 */
public final class RecipeCollectionEntry extends RecipeCollectionModel {
    public final String collectionId;

    public RecipeCollectionEntry(
            Model.PBRecipeCollection recipeCollection2,
            String str) {
        super(recipeCollection2);
        this.collectionId = str;
    }
}
