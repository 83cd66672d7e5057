/*
 * Builds the argument bundle and launch intent for creating a new recipe. buildNewRecipeArgs
 * applies defaults chosen by a bit mask, makes a fresh recipe with a random unhyphenated UUID
 * identifier when none is given, and serializes it into the bundle; newRecipeIntent pairs that
 * bundle with RecipeEditFragment.
 */
package app.recipe.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.util2.UuidStrings;

import app.core.Recipe;

import java.util.List;
import java.util.UUID;

import pcov.proto.Model;

public final class RecipeIntents {

    // Each set bit of the mask selects the default value for the matching parameter
    public static Bundle buildNewRecipeArgs(Recipe recipe, List list, int i9, int i10) {
        if ((i10 & 1) != 0) {
            recipe = null;
        }
        if ((i10 & 2) != 0) {
            list = null;
        }
        // Bit 4 works in reverse: when it is set, the imported-from-web flag is false, and when it
        // is clear, the flag is true. With mask 15 every default applies and the flag ends up
        // false.
        boolean z9 = (i10 & 4) == 0;
        if ((i10 & 8) != 0) {
            i9 = 0;
        }
        if (recipe == null) {
            Model.PBRecipe.Builder newBuilder = Model.PBRecipe.newBuilder();
            UUID randomUUID = UUID.randomUUID();
            newBuilder.setIdentifier(UuidStrings.toUnhyphenatedString(randomUUID));
            recipe = new Recipe((Model.PBRecipe) newBuilder.build());
        }
        Bundle bundle = new Bundle();
        bundle.putByteArray("com.lorribex.anylist.serialized_recipe_pb", recipe.toBytes());
        // The is-new flag is always true, whether or not a recipe was passed in.
        bundle.putBoolean("com.lorribex.anylist.is_new_recipe", true);
        bundle.putBoolean("com.lorribex.anylist.is_new_recipe_imported_from_web", z9);
        bundle.putInt("com.lorribex.anylist.free_recipe_imports_remaining_count", i9);
        // Collection ids are written only when a list is given, so with bit 2 set the key is
        // absent rather than holding an empty array.
        if (list != null) {
            bundle.putStringArray("com.lorribex.anylist.recipe_collection_ids", (String[]) list.toArray(new String[0]));
        }
        return bundle;
    }

    public static Intent newRecipeIntent(Context context, Bundle bundle) {
        return com.google.android.gms.internal.measurement.b5_2.b(context, af.s_2.a(RecipeEditFragment.class), bundle);
    }
}
