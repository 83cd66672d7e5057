/*
 * Applies results returned from the recipe editor's sub-screens and handles the toolbar save
 * button for one RecipeEditFragment. The int given at construction picks which result l() expects.
 * Each branch reads extras from the Intent in the result's X field and writes them into the
 * fragment's recipeBuilder proto builder, sometimes refreshing the view afterwards.
 * onMenuItemClick runs a chain of save checks and hands dialog follow-ups to
 * RecipeEditorDeferredAction codes 2 and 3. Branches that write to recipeBuilder throw instead of
 * continuing when it is null.
 */
package app.recipe.ui;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import com.lorribex.anylist.R;

import app.util.IntentHelpers;

import helpers.DialogHelper;
import helpers.FragmentUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import pcov.proto.Model;

import app.core.RecipeCollectionStore;
import app.core.RecipeEditor;
import app.core.RecipeHelpers;
import app.core.UserDefaults;

import logging.Logger2;

import account.CurrentUser;

public final class RecipeEditorEventHandler implements e.b_2, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    public final int handler;
    public final RecipeEditFragment fragment;

    public RecipeEditorEventHandler(RecipeEditFragment recipeEditFragment, int i) {
        this.handler = i;
        this.fragment = recipeEditFragment;
    }

    @Override
    public void l(Object obj) {
        e.a_2 activityResult = (e.a_2) obj;
        // A null Intent leaves the recipe untouched in every branch. Handler 2, like 7 or any
        // other unlisted value, falls to the default branch and writes the note.
        switch (handler) {
            case 0: {
                Intent intent = activityResult.X;
                if (intent != null) {
                    RecipeEditor recipeEditor = fragment.recipeBuilder;
                    if (recipeEditor == null) {
                        af.k_2.f("mRecipeBuilder");
                        throw null;
                    }
                    String stringExtra = intent.getStringExtra("com.lorribex.anylist.edited_text");
                    // A missing extra sets the field to an empty string rather than keeping the
                    // old value.
                    recipeEditor.builder.setNutritionalInfo(stringExtra == null ? "" : stringExtra);
                }
                return;
            }
            case 1: {
                Intent intent2 = activityResult.X;
                if (intent2 != null) {
                    RecipeEditor recipeEditor2 = fragment.recipeBuilder;
                    if (recipeEditor2 == null) {
                        af.k_2.f("mRecipeBuilder");
                        throw null;
                    }
                    String stringExtra = intent2.getStringExtra("com.lorribex.anylist.source_name");
                    if (stringExtra == null) {
                        stringExtra = "";
                    }
                    recipeEditor2.builder.setSourceName(stringExtra);
                    RecipeEditor recipeEditor3 = fragment.recipeBuilder;
                    if (recipeEditor3 == null) {
                        af.k_2.f("mRecipeBuilder");
                        throw null;
                    }
                    String stringExtra2 = intent2.getStringExtra("com.lorribex.anylist.source_url");
                    // Name and URL are written separately, so a result that carries only a name
                    // still blanks the URL.
                    recipeEditor3.builder.setSourceUrl(stringExtra2 != null ? stringExtra2 : "");
                }
                return;
            }
            case 3: {
                Intent intent3 = activityResult.X;
                if (intent3 != null) {
                    String[] selectedIds = intent3.getStringArrayExtra("com.lorribex.anylist.selected_recipe_collection_ids");
                    // The selected ids arrive as an array and are kept as a Set, so a repeated id
                    // counts once.
                    Set collectionIdentifiers = selectedIds != null ? ne.h_2.l(selectedIds) : ne.t_2.C;
                    // Each id in the stored order list is paired with its position; for example,
                    // [a, b, c] gives (a, 0), (b, 1), (c, 2). The resulting index map goes to
                    // SortComparator mode 4, which produces the list saved in collectionIDs.
                    Iterable orderedIds = UserDefaults.INSTANCE.getStringList("ALRecipeDataOrderedRecipesCollectionIDsKey");
                    ArrayList indexedIds = new ArrayList<>(ne.k_2.h(orderedIds, 10));
                    int i = 0;
                    for (Object obj2 : orderedIds) {
                        int next = i + 1;
                        // The index can be negative only after int overflow, and the loop then
                        // ends by throwing.
                        if (i < 0) {
                            ne.j_2.g();
                            throw null;
                        }
                        String identifier = (String) obj2;
                        Integer index = i;
                        indexedIds.add(new me.e_2(identifier, index));
                        i = next;
                    }
                    Map indexById = ne.w_2.f(indexedIds);
                    List sortedIds = ne.i.L(collectionIdentifiers, new SortComparator(indexById, 4));
                    fragment.collectionIDs = sortedIds;
                }
                return;
            }
            case 4: {
                Intent intent4 = activityResult.X;
                if (intent4 != null) {
                    RecipeEditor recipeEditor4 = fragment.recipeBuilder;
                    if (recipeEditor4 == null) {
                        af.k_2.f("mRecipeBuilder");
                        throw null;
                    }
                    Serializable serializableExtra = IntentHelpers.getSerializableExtra(intent4, "com.lorribex.anylist.serialized_ingredients",
                            ArrayList.class);
                    // The ingredients extra must be present; without it requireNonNull throws
                    // before the builder is touched.
                    Objects.requireNonNull(serializableExtra);
                    ArrayList serializedIngredients = (ArrayList) serializableExtra;
                    ArrayList ingredients = new ArrayList<>(ne.k_2.h(serializedIngredients, 10));
                    int size = serializedIngredients.size();
                    int i = 0;
                    while (i < size) {
                        Object bytes = serializedIngredients.get(i);
                        i++;
                        // Each element must be a byte array holding one serialized PBIngredient. A
                        // parse failure is rethrown unchecked and aborts the update before any
                        // clearing, so the old ingredients stay.
                        try {
                        ingredients.add(Model.PBIngredient.parseFrom((byte[]) bytes));
                        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                            throw sneakyThrow(e);
                        }
                    }
                    List ingredientList = ne.i.O(ingredients);
                    Model.PBRecipe.Builder builder = recipeEditor4.builder;
                    // Clearing first makes the result replace the ingredient list rather than
                    // append to it.
                    builder.clearIngredients();
                    builder.addAllIngredients(ingredientList);
                    fragment.refreshRecipeView();
                }
                return;
            }
            case 5: {
                Intent intent5 = activityResult.X;
                if (intent5 != null) {
                    String stringExtra = intent5.getStringExtra("com.lorribex.anylist.edited_text");
                    // The edited text is turned into ingredients by
                    // RecipeHelpers.parseIngredients; an absent extra is parsed as empty text.
                    ArrayList parsedIngredients = RecipeHelpers.parseIngredients(stringExtra == null ? "" : stringExtra);
                    RecipeEditor recipeEditor5 = fragment.recipeBuilder;
                    if (recipeEditor5 == null) {
                        af.k_2.f("mRecipeBuilder");
                        throw null;
                    }
                    Model.PBRecipe.Builder builder = recipeEditor5.builder;
                    builder.clearIngredients();
                    builder.addAllIngredients(parsedIngredients);
                    // This branch reopens the ingredient editing UI instead of refreshing the
                    // recipe view as the serialized-ingredient branch does.
                    fragment.showEditIngredientsUI();
                }
                return;
            }
            case 6: {
                Intent intent6 = activityResult.X;
                if (intent6 != null) {
                    RecipeEditor recipeEditor6 = fragment.recipeBuilder;
                    if (recipeEditor6 == null) {
                        af.k_2.f("mRecipeBuilder");
                        throw null;
                    }
                    String[] stringArrayExtra = intent6.getStringArrayExtra("com.lorribex.anylist.prep_steps");
                    // When the steps array is missing, ne.r_2.C is used, and the existing steps
                    // are still cleared.
                    List steps = stringArrayExtra != null ? ne.h_2.j(stringArrayExtra) : ne.r_2.C;
                    Model.PBRecipe.Builder builder = recipeEditor6.builder;
                    builder.clearPreparationSteps();
                    builder.addAllPreparationSteps(steps);
                    fragment.refreshRecipeView();
                }
                return;
            }
            default: {
                Intent intent7 = activityResult.X;
                if (intent7 != null) {
                    RecipeEditor recipeEditor7 = fragment.recipeBuilder;
                    if (recipeEditor7 == null) {
                        af.k_2.f("mRecipeBuilder");
                        throw null;
                    }
                    String stringExtra = intent7.getStringExtra("com.lorribex.anylist.edited_text");
                    recipeEditor7.builder.setNote(stringExtra == null ? "" : stringExtra);
                }
                return;
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the save item is handled; any other item returns false, reporting the click as not
        // handled.
        if (item.getItemId() == R.id.save_menu_item) {
            RecipeEditFragment recipeEditFragment = fragment;
            FragmentUtils.hideKeyboard(recipeEditFragment, true);
            // Without a current user the save is skipped, Logger2.fail is called, and false is
            // returned, just as for other items.
            if (CurrentUser.current != null) {
                boolean isPremiumUser = CurrentUser.isPremiumUser();
                // A shared recipe whose initialRating value is 0 or less is saved only for premium
                // users; anyone else gets the upsell dialog and nothing is saved.
                if (recipeEditFragment.isRecipeShared() && !isPremiumUser && ((Number) recipeEditFragment.initialRating.getValue()).intValue() <= 0) {
                    String title = recipeEditFragment.l0(R.string.recipe_web_import_feature_title);
                    String message = recipeEditFragment.l0(R.string.recipe_web_import_feature_message);
                    DialogHelper.showFeatureUpsell(recipeEditFragment.U0(), title, "recipe_import", message, null);
                    return true;
                }
                RecipeEditor recipeEditor = recipeEditFragment.recipeBuilder;
                if (recipeEditor == null) {
                    af.k_2.f("mRecipeBuilder");
                    throw null;
                }
                String name = recipeEditor.builder.getName();
                // An empty name blocks the save, and the dialog's follow-up is deferred action 2,
                // which refocuses the name field. With no context no dialog appears, but the click
                // is still consumed.
                if (name.length() == 0) {
                    Context context = recipeEditFragment.f0();
                    if (context != null) {
                        DialogHelper.showMessage(context, null, recipeEditFragment.l0(R.string.recipe_must_have_name_message), new RecipeEditorDeferredAction(recipeEditFragment, 2));
                    }
                    return true;
                }
                if (recipeEditFragment.isRecipeShared()) {
                    // For shared recipes, a positive limit is checked against the id count in
                    // RecipeCollectionStore. For example, a limit of 50 with 50 ids asks for
                    // confirmation, whose action is deferred action 3 (save). A limit of 0 or less
                    // skips the check.
                    int maxRecipeCount = UserDefaults.INSTANCE.getInt("ALRecipeDataMaxRecipeCountKey");
                    int size = RecipeCollectionStore.INSTANCE.getState().getAllIds().size();
                    if (maxRecipeCount > 0 && size >= maxRecipeCount) {
                        DialogHelper.showConfirmation(recipeEditFragment.U0(), recipeEditFragment.l0(R.string.save_recipe), new RecipeEditorDeferredAction(recipeEditFragment, 3));
                        return true;
                    }
                }
                recipeEditFragment.saveRecipe();
                return true;
            }
            Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
        }
        return false;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast is unchecked and the original checked exception
        // propagates unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
