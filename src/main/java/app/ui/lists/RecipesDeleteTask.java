package app.ui.lists;

import java.util.Collection;

import app.core.Recipe;
import app.core.RecipeStore;
import app.core.TagSearchHelper;
import app.inject.Supplier;
import app.search.ErrorReporter;
import kotlin.Unit;
import pcov.proto.Model;
import sync.OperationTask;

/**
 * Deletes the recipes whose ids a multi-selection confirmed, inside the caller's transaction: each
 * one the way a single recipe is deleted (sync.OperationTask kind 15). An id with no stored recipe
 * is reported and skipped.
 */
public final class RecipesDeleteTask implements Supplier {
    public final Collection recipeIds;

    public RecipesDeleteTask(Collection recipeIds) {
        this.recipeIds = recipeIds;
    }

    @Override
    public final Object get() {
        for (Object element : recipeIds) {
            String recipeId = (String) element;
            Recipe recipe = (Recipe) RecipeStore.INSTANCE.findById(recipeId);
            if (recipe == null) {
                ErrorReporter.report(new RuntimeException("no recipe for id: ".concat(recipeId)), null, null, 6);
                continue;
            }
            TagSearchHelper.runInTransaction(true, new OperationTask(15, recipeId, (Model.PBRecipe) recipe.proto));
        }
        return Unit.INSTANCE;
    }
}
