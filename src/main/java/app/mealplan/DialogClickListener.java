/*
 * A dialog button handler with two behaviours chosen by kind, both running their work through
 * TagSearchHelper.runInTransaction. Kind 0 treats the stored string as a list of ids to parse and
 * hands them to a CreateItemTask. Any other kind looks the string up as a recipe id and queues an
 * OperationTask with the recipe's protobuf.
 */
package app.mealplan;

import android.content.DialogInterface;

import app.core.BaseTable;
import app.core.Recipe;
import app.core.RecipeStore;
import app.core.TagSearchHelper;
import sync.OperationTask;
import app.search.ErrorReporter;
import app.sync2.CreateItemTask;
import math.DateHelper;

import java.util.List;

import pcov.proto.Model;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final String recipeId;

    public DialogClickListener(String str, int i) {
        this.kind = i;
        this.recipeId = str;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        String recipeId = this.recipeId;
        switch (this.kind) {
            case 0: {
                // For kind 0, the field holds an encoded id list rather than a single recipe id.
                List<String> parseIds = DateHelper.parseIds(recipeId);
                TagSearchHelper.runInTransaction(true, new CreateItemTask(parseIds, 1));
                return;
            }
            default: {
                BaseTable table = RecipeStore.INSTANCE;
                Recipe recipe = (Recipe) table.findById(recipeId);
                // A missing recipe is reported as an error and no operation is queued.
                if (recipe == null) {
                    ErrorReporter.report(new RuntimeException("no recipe for id: ".concat(recipeId)), null, null, 6);
                } else {
                    Model.PBRecipe proto = (Model.PBRecipe) recipe.proto;
                    TagSearchHelper.runInTransaction(true, new OperationTask(15, recipeId, proto));
                }
                return;
            }
        }
    }
}
