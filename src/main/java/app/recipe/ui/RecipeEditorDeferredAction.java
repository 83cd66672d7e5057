/*
 * Runs one of eight editor follow-up steps against a single RecipeEditFragment, chosen by the int
 * given at construction. Codes 0 to 3 act on the fragment and return me.l_2.a. Code 0 queues the
 * stored recipe and closes, code 1 deletes the source photo and closes, code 2 refocuses the name
 * field after a delay, and code 3 saves. Code 4 and above read launch flags or counts from the
 * fragment's n0 bundle and return them boxed. RecipeEditorEventHandler builds codes 2 and 3 as
 * dialog follow-up actions.
 */
package app.recipe.ui;

import android.os.BaseBundle;

import helpers.FragmentUtils;

import java.io.File;
import java.util.Objects;

import pcov.proto.Model;

import app.core.BaseTable;
import app.core.TagSearchHelper;
import app.core.Recipe;
import app.core.RecipeEditor;
import app.core.RecipeStore;

import app.search.ErrorReporter;

import app.list.display.ExecutorHolder;

import sync.OperationTask;

public final class RecipeEditorDeferredAction implements ze.a_2 {
    public final int deferredAction;
    public final RecipeEditFragment fragment;

    public RecipeEditorDeferredAction(RecipeEditFragment recipeEditFragment, int i) {
        this.deferredAction = i;
        this.fragment = recipeEditFragment;
    }

    @Override
    public final Object a() {
        RecipeEditFragment recipeEditFragment = this.fragment;
        switch (deferredAction) {
            case 0: {
                RecipeEditor recipeEditor = recipeEditFragment.recipeBuilder;
                if (recipeEditor == null) {
                    af.k_2.f("mRecipeBuilder");
                    throw null;
                }
                String identifier = recipeEditor.builder.getIdentifier();
                BaseTable recipes = RecipeStore.recipes;
                Recipe recipe = (Recipe) recipes.getById(identifier);
                // The stored copy is looked up by the builder's identifier, and its proto, not the
                // edited builder, goes into OperationTask 15. A missing id is only reported, and
                // the fragment still closes.
                if (recipe == null) {
                    ErrorReporter.report(new RuntimeException("no recipe for id: " + identifier), null, null, 6);
                } else {
                    Model.PBRecipe proto = recipe.recipe;
                    TagSearchHelper.runInTransaction(true, new OperationTask(15, identifier, proto));
                }
                FragmentUtils.closeFragment(recipeEditFragment);
                return me.l_2.a;
            }
            case 1: {
                File file = recipeEditFragment.sourcePhotoFile;
                // The photo is deleted only when the field is set and the file exists; the
                // fragment closes either way.
                if (file != null && file.exists()) {
                    File file2 = recipeEditFragment.sourcePhotoFile;
                    if (file2 != null) {
                        file2.delete();
                    }
                }
                FragmentUtils.closeFragment(recipeEditFragment);
                return me.l_2.a;
            }
            case 2:
                // Focus returns through RecipeNameFocusRunnable mode 1, posted on
                // ExecutorHolder.monitor to run 100 ms later rather than at once.
                ExecutorHolder.monitor.postDelayed(new RecipeNameFocusRunnable(recipeEditFragment, 1), 100L);
                return me.l_2.a;
            case 3:
                recipeEditFragment.saveRecipe();
                return me.l_2.a;
            case 4: {
                BaseBundle bundle = recipeEditFragment.n0;
                Boolean isNewRecipe = null;
                if (bundle != null) {
                    isNewRecipe = bundle.getBoolean("com.lorribex.anylist.is_new_recipe");
                }
                // Unlike the other flags this one has no default: with no n0 bundle the value
                // stays null and requireNonNull throws.
                return Objects.requireNonNull(isNewRecipe);
            }
            case 5: {
                BaseBundle bundle2 = recipeEditFragment.n0;
                return Boolean.valueOf(bundle2 != null ? bundle2.getBoolean("com.lorribex.anylist.is_duplicating_recipe") : false);
            }
            case 6: {
                BaseBundle bundle3 = recipeEditFragment.n0;
                return Boolean.valueOf(bundle3 != null ? bundle3.getBoolean("com.lorribex.anylist.is_new_recipe_imported_from_web") : false);
            }
            // Code 7 and any other code land here, returning the remaining free import count, or 0
            // when there is no bundle.
            default: {
                BaseBundle bundle4 = recipeEditFragment.n0;
                return Integer.valueOf(bundle4 != null ? bundle4.getInt("com.lorribex.anylist.free_recipe_imports_remaining_count") : 0);
            }
        }
    }

}
