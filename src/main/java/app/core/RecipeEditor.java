/*
 * Holds an editable recipe builder, copied from the given recipe or empty when it is null. Recipe
 * snapshots are built from a clone, so later edits do not change recipes already built.
 */
package app.core;

import com.google.protobuf.MessageLite;
import pcov.proto.Model.PBRecipe;

public final class RecipeEditor extends CategoryData {
	public final PBRecipe.Builder builder;

	public RecipeEditor(PBRecipe recipe) {
		this.builder = recipe == null || (recipe!= null && (recipe.toBuilder() == null)) ? PBRecipe.newBuilder() : recipe.toBuilder();
	}

	@Override
	public final MessageLite.Builder newBuilder() {
		return this.builder;
	}

	public final Recipe buildRecipe() {
		PBRecipe recipe = (PBRecipe) ((PBRecipe.Builder) this.builder.clone()).build();
		return new Recipe(recipe);
	}

}
