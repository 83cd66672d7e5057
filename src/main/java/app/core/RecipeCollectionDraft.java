/*
 * Edits a recipe collection and builds it into a RecipeCollectionEntry that carries the draft's
 * current sourceUrl.
 */
package app.core;

import pcov.proto.Model;

/**
 * A draft whose build keeps the source URL that was assigned to it.
 */
public final class RecipeCollectionDraft extends RecipeCollectionEditor {
    public String sourceUrl;

    @Override
    public final RecipeCollectionModel buildCollection() {
        // Building from a clone leaves the draft's builder open for further edits. sourceUrl is
        // read at build time, so it must be set before this call.
        Model.PBRecipeCollection.Builder recipeCollectionBuilder = (Model.PBRecipeCollection.Builder) builder.clone();
        Model.PBRecipeCollection collection = recipeCollectionBuilder.build();
        String id = this.sourceUrl;
        return new RecipeCollectionEntry(collection, id);
    }

    public RecipeCollectionDraft(
            Model.PBRecipeCollection recipeCollection) {
        super(recipeCollection);
    }
}
