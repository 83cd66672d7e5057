/*
 * Supplies no-argument callbacks for a recipe collection screen, with the mode choosing the
 * behavior: dismissing the sort promotion, opening sort options, or reading the collection type or
 * id from the fragment's arguments bundle. Modes 0 and 1 return Unit.INSTANCE; the other modes
 * return the value they read.
 */
package app.recipe.ui;

import android.os.BaseBundle;

import kotlin.Unit;

import app.core.PreferenceStore;
import app.core.UserDefaults;

import app.list.display.RecipeCollectionType;

import kotlin.jvm.functions.Function0;

public final class RecipeSettingsSupplier implements Function0 {
    public final int mode;
    public final RecipeCollectionFragment fragment;

    public RecipeSettingsSupplier(RecipeCollectionFragment recipeCollectionFragment, int i) {
        this.mode = i;
        this.fragment = recipeCollectionFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                UserDefaults userDefaults = UserDefaults.INSTANCE;
                // The hidden flag is saved before the refresh so that updateSortPromotion sees it.
                userDefaults.setBoolean("ALDidHideSortRecipesPromotionKey", true);
                RecipeCollectionFragment recipeCollectionFragment = this.fragment;
                recipeCollectionFragment.updateSortPromotion();
                recipeCollectionFragment.updateRecipeList(true);
                break;
            case 1:
                this.fragment.showSortOptions();
                break;
            case 2:
                BaseBundle bundle = this.fragment.n0;
                String string = bundle != null ? bundle.getString("com.lorribex.anylist.recipe_collection_type") : null;
                if (string != null) {
                    // valueOf throws IllegalArgumentException for a name that matches no
                    // RecipeCollectionType constant.
                    return RecipeCollectionType.valueOf(string);
                }
                // A missing bundle or a missing type key leads to this error call, then null is
                // returned.
                rg.f_2.k("RECIPE_COLLECTION_TYPE_KEY must not be null");
                return null;
            // Any mode other than 0 to 2 reads the collection id.
            default:
                BaseBundle bundle2 = this.fragment.n0;
                String string2 = bundle2 != null ? bundle2.getString("com.lorribex.anylist.recipe_collection_id") : null;
                if (string2 != null) {
                    return string2;
                }
                rg.f_2.k("collectionID must not be null");
                return null;
        }
        return Unit.INSTANCE;
    }
}
