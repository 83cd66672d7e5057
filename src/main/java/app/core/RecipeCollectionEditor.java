/*
 * Edits a PBRecipeCollection through one builder, which is seeded from the given collection or
 * empty when it is null, and which newBuilder returns as is.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import pcov.proto.Model;

public class RecipeCollectionEditor extends CategoryData {
    public final Model.PBRecipeCollection.Builder builder;

    @Override
    public final MessageLite.Builder newBuilder() {
        return this.builder;
    }

    public RecipeCollectionEditor(Model.PBRecipeCollection pBRecipeCollection) {
        Model.PBRecipeCollection.Builder builder = null;
        if (pBRecipeCollection != null) {
            builder = pBRecipeCollection.toBuilder();
        }
        this.builder = builder != null ? builder : Model.PBRecipeCollection.newBuilder();
    }

    public RecipeCollectionModel buildCollection() {
        // Building from a clone leaves the editor's builder usable, and later edits do not reach
        // the returned model.
        GeneratedMessageLite build = ((Model.PBRecipeCollection.Builder) this.builder.clone()).build();
        return new RecipeCollectionModel((Model.PBRecipeCollection)build);
    }
}
