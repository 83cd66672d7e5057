package app.recipe.detail;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.Recipe;
import app.core.RecipeCollectionModel;
import app.core.RecipeCollectionStore;
import app.melnomex.TextRowItem;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.BasicRow;
import app.melnomex.ButtonListItem;
import app.melnomex.TextFieldRow;
import app.melnomex.TextRowItem2;
import app.mealplan.ActionDispatcher;
import app.mealplan.ActionFunction2;
import app.search.ErrorReporter;
import app.search.ResourceStrings;
import app.ui.pickers.RecipeRatingRow;

import checks.Preconditions;
import transforms.JoinTransform;
import collections.ListUtils;
import app.recycler.BaseRowAdapter;
import app.recycler.RowTypeRegistry;

import com.lorribex.anylist.R;

import pcov.proto.Model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the rows of the recipe edit screen and routes row taps to the listener fields. Callers
 * set recipe, recipeCollectionIDs and every listener before rows are built or tapped; a missing
 * one fails through Preconditions instead of being skipped.
 */
public final class RecipeEditAdapter extends BaseRowAdapter {
    public boolean isPremium;
    public boolean freeImportsLimited;
    public int freeImportsRemaining;
    public ActionDispatcher onEditRatingListener;
    public List recipeCollectionIDs;
    public ActionDispatcher onEditNutritionListener;
    public ActionDispatcher onEditNotesListener;
    // Collections row uses this view type so its subtitle stays on a single line
    public static final int textRowViewType = RowTypeRegistry.nextViewType++;
    public Recipe recipe;
    public ActionDispatcher onEditIngredientsListener;
    public ActionDispatcher onEditPrepStepsListener;
    public ActionFunction2 onSaveRecipeNameListener;
    public ActionDispatcher onEditSourceListener;
    public ActionDispatcher onEditPrepTimeListener;
    public boolean isFavorite;
    public ActionDispatcher onEditCookTimeListener;
    public ActionDispatcher onEditServingsListener;
    public ActionDispatcher onSelectCollectionsListener;
    public boolean canDelete;
    public ActionDispatcher onDeleteRecipeListener;
    public ActionDispatcher onEditIconPhotoListener;
    public Bitmap iconPhoto;

    @Override
    public final List buildRows() {
        List rows = new ArrayList();

        Recipe recipe = this.recipe;
        if (recipe == null) {
            Preconditions.fail("recipe");
            throw null;
        }

        Model.PBRecipe proto = recipe.recipe;
        // The import-count header shows only for non-premium users whose free imports are limited.
        // Premium status wins even if the limit flag is set.
        if (!isPremium && freeImportsLimited) {
            CharSequence importsRemainingText;
            // There are three wordings. More than one gives a formatted count, exactly one has its
            // own string, and zero or below gets the "none remaining" text.
            if (this.freeImportsRemaining > 1) {
                importsRemainingText = ResourceStrings.getFormattedHtml(new Object[]{this.freeImportsRemaining}, R.string.free_recipe_imports_remaining_header_text);
            } else if (this.freeImportsRemaining == 1) {
                importsRemainingText = ResourceStrings.getFormattedHtml(new Object[]{this.freeImportsRemaining}, R.string.one_free_recipe_import_remaining_header_text);
            } else {
                importsRemainingText = ResourceStrings.getString(R.string.no_free_recipe_imports_remaining_header_text);
            }

            TextRowItem2 recipeImportsHeaderRowItem = new TextRowItem2("FreeRecipeImportsRemainingRow", importsRemainingText, null, 0, 252);
            rows.add(recipeImportsHeaderRowItem);
        }

        String recipeName = recipe.getName();
        String hint = ResourceStrings.getString(R.string.edit_recipe_name_hint_text);
        ActionFunction2 listener = this.onSaveRecipeNameListener;
        if (listener == null) {
            Preconditions.fail("onSaveRecipeNameListener");
            throw null;
        }

        // The name row requires onSaveRecipeNameListener even while building rows, so it must be
        // set before the first build, unlike the click listeners.
        TextFieldRow recipeNameRow = new TextFieldRow("RecipeNameRow", recipeName, hint, 40961, null, 6, listener, null, null, false, 0, 8016);
        rows.add(recipeNameRow);

        EditRecipeIconPhotoRow iconPhotoRow = new EditRecipeIconPhotoRow(recipe.getIconResource(), recipe.getPhotoId(), isFavorite, iconPhoto);
        rows.add(iconPhotoRow);

        
        String ingredientsTitle = ResourceStrings.getString(R.string.edit_recipe_ingredients_row_title);

        Iterable rowList = proto.getIngredientsList();
        Collection temp = new ArrayList();
        Iterator iterator = rowList.iterator();

        // headings are not counted as ingredients
        while (iterator.hasNext()) {
            Object item = iterator.next();
            // Headings sit in the same list as ingredients, so they are filtered out before
            // counting. For example, two headings and five items give a subtitle count of 5.
            if (!((Model.PBIngredient) item).getIsHeading()) {
                temp.add(item);
            }
        }
        
        CharSequence ingredientsSubtitle;
        int ingredientCount = temp.size();
        // With no ingredients, or only headings, the subtitle becomes a prompt to add ingredients
        // instead of a count of zero.
        if (ingredientCount == 0) {
            ingredientsSubtitle = ResourceStrings.getString(R.string.edit_recipe_ingredients_subtitle_add_ingredients);
        } else {
            // The count is passed twice: once to pick the plural form and once as the format
            // argument.
            ingredientsSubtitle = ResourceStrings.getHtmlQuantityString(R.plurals.edit_recipe_ingredients_subtitle_ingredient_count, ingredientCount, ingredientCount);
        }

        ButtonListItem recipeIngredientsRow = new ButtonListItem("RecipeIngredientsRow", ingredientsTitle, ingredientsSubtitle, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216);
        rows.add(recipeIngredientsRow);

        String prepStepsTitle = ResourceStrings.getString(R.string.edit_recipe_prep_steps_row_title);
        // The cast assumes getPrepSteps returns an ArrayList; any other List type throws
        // ClassCastException here.
        ArrayList steps = (ArrayList) recipe.getPreparationSteps();
        CharSequence prepStepsSubtitle;

        int stepCount = steps.size();
        if (stepCount == 0) {
            prepStepsSubtitle = ResourceStrings.getString(R.string.edit_recipe_prep_steps_subtitle_add_steps);
        } else {
            prepStepsSubtitle = ResourceStrings.getHtmlQuantityString(R.plurals.edit_recipe_prep_steps_subtitle_step_count, stepCount, Integer.valueOf(stepCount));
        }

        ButtonListItem recipePrepStepsRow = new ButtonListItem("RecipePrepStepsRow", prepStepsTitle, prepStepsSubtitle, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216);
        rows.add(recipePrepStepsRow);

        // Tapping the rating row dispatches onEditRatingListener; the row only shows the stored
        // rating.
        RecipeRatingRow recipeRatingRow = new RecipeRatingRow(proto.getRating());
        rows.add(recipeRatingRow);

        List collectionIds = this.recipeCollectionIDs;
        if (collectionIds == null) {
            Preconditions.fail("recipeCollectionIDs");
            throw null;
        }

        ArrayList collections = new ArrayList();
        // IDs with no matching collection in the shared store are skipped. If none match, the row
        // reads as if the recipe is in no collection.
        for (String collectionId : (Iterable<String>) collectionIds) {
            RecipeCollectionModel recipeCollection = RecipeCollectionStore.shared.getCollection(collectionId);
            if (recipeCollection != null) {
                collections.add(recipeCollection);
            }
        }

        String collectionsSubtitle;
        // The check uses the collections that were found, not the ID list, so stale IDs alone
        // still show the "not in a collection" text.
        if (collections.size() == 0) {
            collectionsSubtitle = ResourceStrings.getString(R.string.not_in_a_collection);
        } else {
            // Joins the collection names into one subtitle string. The text is kept to a single
            // line by the holder built for textRowViewType.
            collectionsSubtitle = ListUtils.joinToString(collections, null, null, null, new JoinTransform(15), 31);
        }

        String collectionsTitle = ResourceStrings.getString(R.string.my_collections_header_title);
        // This is the only row that passes textRowViewType, so only its subtitle is cut to one
        // line.
        ButtonListItem collectionsRow = new ButtonListItem("CollectionsRow", collectionsTitle, collectionsSubtitle, null, null, false, true, false, false, null, null, null, textRowViewType, null, null, 0, 491448);
        rows.add(collectionsRow);

        String notesTitle = ResourceStrings.getString(R.string.edit_recipe_notes_row_title);
        // Notes and nutrition show only "add" or "edit" prompts, never the text itself.
        String notesSubtitle = recipe.getNote().length() == 0
                ? ResourceStrings.getString(R.string.edit_recipe_notes_subtitle_add_notes)
                : ResourceStrings.getString(R.string.edit_recipe_notes_subtitle_edit_notes);
        ButtonListItem recipeNotesRow = new ButtonListItem("RecipeNotesRow", notesTitle, notesSubtitle, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216);
        rows.add(recipeNotesRow);

        String servingsTitle = ResourceStrings.getString(R.string.edit_recipe_servings_row_title);
        // An empty servings string shows the prompt; any other value is shown as entered.
        String servings = recipe.getServings();
        String servingsSubtitle = servings.length() == 0
                ? ResourceStrings.getString(R.string.edit_recipe_servings_subtitle_add_servings) : servings;
        ButtonListItem recipeServingsRow = new ButtonListItem("RecipeServingsRow", servingsTitle, servingsSubtitle, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216);
        rows.add(recipeServingsRow);

        String prepTimeTitle = ResourceStrings.getString(R.string.edit_recipe_prep_time_row_title);
        // A time of zero or less counts as unset and shows the prompt; only positive values are
        // formatted.
        String prepTimeSubtitle = proto.getPrepTime() > 0 ? ErrorReporter.formatDuration(proto.getPrepTime(), false)
                : ResourceStrings.getString(R.string.edit_recipe_prep_time_subtitle_add_prep_time);
        ButtonListItem recipePrepTimeRow = new ButtonListItem("RecipePrepTimeRow", prepTimeTitle, prepTimeSubtitle, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216);
        rows.add(recipePrepTimeRow);

        String cookTimeTitle = ResourceStrings.getString(R.string.edit_recipe_cook_time_row_title);
        String cookTimeSubtitle = proto.getCookTime() > 0 ? ErrorReporter.formatDuration(proto.getCookTime(), false)
                : ResourceStrings.getString(R.string.edit_recipe_cook_time_subtitle_add_cook_time);
        ButtonListItem recipeCookTimeRow = new ButtonListItem("RecipeCookTimeRow", cookTimeTitle, cookTimeSubtitle, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216);
        rows.add(recipeCookTimeRow);

        String nutritionTitle = ResourceStrings.getString(R.string.edit_recipe_nutrition_row_title);
        String nutritionSubtitle = recipe.getNutritionalInfo().length() == 0
                ? ResourceStrings.getString(R.string.edit_recipe_nutrition_subtitle_add_nutrition_info)
                : ResourceStrings.getString(R.string.edit_recipe_nutrition_subtitle_edit_nutrition_info);
        ButtonListItem recipeNutritionRow = new ButtonListItem("RecipeNutritionRow", nutritionTitle, nutritionSubtitle, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216);
        rows.add(recipeNutritionRow);

        String sourceTitle = ResourceStrings.getString(R.string.edit_recipe_source_row_title);
        // prefer the source name, then the source URL, then the placeholder text
        String sourceSubtitle = recipe.getSourceName();
        // Only an empty name moves on to the URL, so a name of spaces still wins.
        if (sourceSubtitle.length() == 0) {
            sourceSubtitle = recipe.getSourceUrl();
            if (sourceSubtitle.length() == 0) {
                sourceSubtitle = ResourceStrings.getString(R.string.edit_recipe_source_subtitle_add_source);
            }
        }
        ButtonListItem recipeSourceRow = new ButtonListItem("RecipeSourceRow", sourceTitle, sourceSubtitle, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 524216);
        rows.add(recipeSourceRow);

        // The delete button is added last, and only when canDelete is set. Without it,
        // "DeleteRecipeRow" is never built, so its click case cannot be reached.
        if (canDelete) {
            String deleteTitle = ResourceStrings.getString(R.string.edit_recipe_delete_recipe_button_title);
            TextRowItem deleteRecipeRow = new TextRowItem("DeleteRecipeRow", deleteTitle, null, null, false, false, 500);
            rows.add(deleteRecipeRow);
        }

        return rows;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder row) {
        // Each case matches the identifier given to a row in buildRows. Renaming an identifier in
        // one place without the other silently drops the tap in the default branch.
        switch(row.getItemData().getIdentifier()) {
            case "RecipeServingsRow":
                ActionDispatcher onEditServingsListener = this.onEditServingsListener;
                if (onEditServingsListener == null) {
                    Preconditions.fail("onEditServingsListener");
                    throw null;
                }

                onEditServingsListener.get();
                return;
            case "CollectionsRow":
                ActionDispatcher onSelectCollectionsListener = this.onSelectCollectionsListener;
                if (onSelectCollectionsListener == null) {
                    Preconditions.fail("onSelectCollectionsListener");
                    throw null;
                }

                onSelectCollectionsListener.get();
                return;
            case "RecipeSourceRow":
                ActionDispatcher onEditSourceListener = this.onEditSourceListener;
                if (onEditSourceListener == null) {
                    Preconditions.fail("onEditSourceListener");
                    throw null;
                }

                onEditSourceListener.get();
                return;

            case "RecipePrepTimeRow":
                ActionDispatcher onEditPrepTimeListener = this.onEditPrepTimeListener;
                if (onEditPrepTimeListener == null) {
                    Preconditions.fail("onEditPrepTimeListener");
                    throw null;
                }

                onEditPrepTimeListener.get();
                return;

            case "RecipePrepStepsRow":
                ActionDispatcher onEditPrepStepsListener = this.onEditPrepStepsListener;
                if (onEditPrepStepsListener == null) {
                    Preconditions.fail("onEditPrepStepsListener");
                    throw null;
                }

                onEditPrepStepsListener.get();
                return;

            case "DeleteRecipeRow":
                ActionDispatcher onDeleteRecipeListener = this.onDeleteRecipeListener;
                if (onDeleteRecipeListener == null) {
                    Preconditions.fail("onDeleteRecipeListener");
                    throw null;
                }

                onDeleteRecipeListener.get();
                return;

            case "RecipeNutritionRow":
                ActionDispatcher onEditNutritionListener = this.onEditNutritionListener;
                if (onEditNutritionListener == null) {
                    Preconditions.fail("onEditNutritionListener");
                    throw null;
                }

                onEditNutritionListener.get();
                return;

            case "RecipeNotesRow":
                ActionDispatcher onEditNotesListener = this.onEditNotesListener;
                if (onEditNotesListener == null) {
                    Preconditions.fail("onEditNotesListener");
                    throw null;
                }

                onEditNotesListener.get();
                return;

            case "RecipeCookTimeRow":
                ActionDispatcher onEditCookTimeListener = this.onEditCookTimeListener;
                if (onEditCookTimeListener == null) {
                    Preconditions.fail("onEditCookTimeListener");
                    throw null;
                }

                onEditCookTimeListener.get();
                return;

            // This identifier is not passed in buildRows; it has to match the identifier
            // EditRecipeIconPhotoRow reports for itself.
            case "EditRecipeIconPhotoRow":
                ActionDispatcher onEditIconPhotoListener = this.onEditIconPhotoListener;
                if (onEditIconPhotoListener == null) {
                    Preconditions.fail("onEditIconPhotoListener");
                    throw null;
                }

                onEditIconPhotoListener.get();
                return;

            case "RecipeRatingRow":
                ActionDispatcher onEditRatingListener = this.onEditRatingListener;
                if (onEditRatingListener == null) {
                    Preconditions.fail("onEditRatingListener");
                    throw null;
                }

                onEditRatingListener.get();
                return;

            case "RecipeIngredientsRow":
                ActionDispatcher onEditIngredientsListener = this.onEditIngredientsListener;
                if (onEditIngredientsListener == null) {
                    Preconditions.fail("onEditIngredientsListener");
                    throw null;
                }

                onEditIngredientsListener.get();
                return;

            // Rows without a handler here, such as the name field and the imports header, do
            // nothing when tapped.
            default:
                break;
        }
    }

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        // Two view types need their own holders; every other type goes to the base adapter.
        if (viewType == EditRecipeIconPhotoRow.viewType) {
            return new RecipePhotoHolder(parent);
        } else if (viewType == textRowViewType) {
            BasicRow basicRow = new BasicRow(parent);
            TextView subtitleView = basicRow.subtitleView;
            // One line with an end ellipsis keeps a long list of collection names from growing the
            // row, for example "Dinner, Soups, Quick…".
            subtitleView.setMaxLines(1);
            subtitleView.setEllipsize(TextUtils.TruncateAt.END);
            return basicRow;
        } else {
            return super.createRowViewHolder(parent, viewType);
        }
    }
}
