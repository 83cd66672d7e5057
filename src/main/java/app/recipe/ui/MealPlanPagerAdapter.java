/*
 * Pager adapter that supplies three recipe detail pages, each a new fragment given the same
 * recipeId and, when set, eventId. The page for each position comes from RecipeTab.fromPosition,
 * so that enum fixes the order of the pages. recipeId and eventId are read when each page is
 * created, so they must be set before then.
 */
package app.recipe.ui;

import android.os.Bundle;

import app.ui.BaseFragment;
import app.ui.RecyclerViewFragment;

import views.SignatureEncoder;

import app.search.ErrorReporter;

public final class MealPlanPagerAdapter extends s3.b_2 {

    public String recipeId;

    public String eventId;

    public MealPlanPagerAdapter(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public final RecyclerViewFragment n(int position) {
        int ordinal = RecipeTab.fromPosition(position).ordinal();
        // Ordinal 0 gives RecipeDetailFragment2, 1 gives RecipeDetailFragment5 and 2 gives
        // RecipeDetailFragment3. Any other ordinal reports an unexpected branch and returns null.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    String str = this.recipeId;
                    String str2 = this.eventId;
                    // The event id is added only when present, so a page opened without an event
                    // gets a bundle with just the recipe id under the recipe_id key.
                    Bundle j = SignatureEncoder.bundleWithString(str, "com.lorribex.anylist.recipe_id", str);
                    if (str2 != null) {
                        j.putString("com.lorribex.anylist.event_id", str2);
                    }
                    RecipeDetailFragment3 recipeDetailsController = new RecipeDetailFragment3();
                    recipeDetailsController.Y0(j);
                    return recipeDetailsController;
                }
                ErrorReporter.unexpectedBranch();
                return null;
            }
            String str3 = this.recipeId;
            String str4 = this.eventId;
            Bundle j2 = SignatureEncoder.bundleWithString(str3, "com.lorribex.anylist.recipe_id", str3);
            if (str4 != null) {
                j2.putString("com.lorribex.anylist.event_id", str4);
            }
            RecipeDetailFragment5 recipeModalDetailsController = new RecipeDetailFragment5();
            recipeModalDetailsController.Y0(j2);
            return recipeModalDetailsController;
        }
        String str5 = this.recipeId;
        String str6 = this.eventId;
        Bundle j3 = SignatureEncoder.bundleWithString(str5, "com.lorribex.anylist.recipe_id", str5);
        if (str6 != null) {
            j3.putString("com.lorribex.anylist.event_id", str6);
        }
        RecipeDetailFragment2 recipeDetailsDelegate = new RecipeDetailFragment2();
        recipeDetailsDelegate.Y0(j3);
        return recipeDetailsDelegate;
    }

    @Override
    public final int b() {
        // A fixed page count that matches the three ordinals handled above.
        return 3;
    }
}
