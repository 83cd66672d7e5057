package app.core;

import kotlin.jvm.functions.Function1;

/**
 * The value a recipe list is sorted by, chosen by kind (each sort order and its reverse have their
 * own kind): 3 and 7 the rating, 4 and 8 the creation time, 5 and 9 the preparation time, 6 and 10
 * the cooking time.
 */
public final class RecipeFieldSelector implements Function1 {
    public final int kind;

    public RecipeFieldSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Recipe recipe = (Recipe) obj;
        switch (kind) {
            case 3:
            case 7:
                return recipe.recipe.getRating();
            case 4:
            case 8:
                return recipe.recipe.getCreationTimestamp();
            case 5:
            case 9:
                return recipe.recipe.getPrepTime();
            case 6:
            case 10:
                return recipe.recipe.getCookTime();
            default:
                throw new IllegalArgumentException("no recipe field of kind " + kind);
        }
    }
}
