package app.recipe.ui;

import app.recipe.detail.RecipesHomeSection;

/**
 * Lazy initializer of the recipe screens' delegates; kind picks what it makes: 14 the recipes home
 * section that RecipeCollectionsFragment lists.
 */
public final class LazyInitializer implements ze.a_2 {
    public final int kind;

    public LazyInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 14:
                return new RecipesHomeSection();
            default:
                throw new IllegalArgumentException("no initializer of kind " + this.kind);
        }
    }
}
