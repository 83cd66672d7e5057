package app.core;

import pcov.proto.Model;

/**
 * A recipe import outcome: the server read the recipe from the page; the user has
 * remainingImports free imports left.
 */
public final class LastPreparedFragment {
    public final int remainingImports;
    public final Model.PBRecipe recipe;

    public LastPreparedFragment(int remainingImports, Model.PBRecipe recipe) {
        this.remainingImports = remainingImports;
        this.recipe = recipe;
    }
}
