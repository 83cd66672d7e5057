package app.core;

import com.google.protobuf.MessageLite;

import pcov.proto.Model;

/**
 * Edits a recipe collection through a builder copied from the given collection; the collection
 * settings screen keeps one while the user changes the name and icon.
 */
public final class EditableRecipeCollection extends CategoryData {
    public final Model.PBRecipeCollection.Builder builder;

    public EditableRecipeCollection(Model.PBRecipeCollection collection) {
        this.builder = collection == null ? Model.PBRecipeCollection.newBuilder() : collection.toBuilder();
    }

    @Override
    public final MessageLite.Builder newBuilder() {
        return this.builder;
    }

    /** The collection as edited so far; later edits do not reach it. */
    public final RecipeCollectionModel getCollection() {
        Model.PBRecipeCollection collection = (Model.PBRecipeCollection) ((Model.PBRecipeCollection.Builder) this.builder.clone()).build();
        return new RecipeCollectionModel(collection);
    }
}
