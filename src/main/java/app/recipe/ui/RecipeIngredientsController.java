/*
 * Supplies the rows of a recipe's ingredients list to a row adapter and turns row taps into calls
 * on listeners that the owner sets. For a recipe with ingredients, buildRows returns a
 * scale/servings row, an optional header, one row per ingredient with its saved checked state, an
 * optional uncheck-all row and a bottom spacer. A recipe with no ingredients gets a single
 * no-ingredients section and the spacer instead. createRowViewHolder maps each of those row view
 * types to its holder. recipe, and every listener the current mode reads, must be set before rows
 * are built or clicked, or an uninitialized-property error is thrown.
 */
package app.recipe.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.lorribex.anylist.R;

import math.DateHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pcov.proto.Model;

import checks.Preconditions;
import app.core.Accounts;
import app.core.CalendarEvent;
import app.core.Recipe;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.IndexedItem;
import app.melnomex.SectionRow;
import app.melnomex.TextRowItem;
import app.list.rows.ItemRow;
import app.mealplan.ActionDispatcher;
import app.mealplan.ActionFunction2;
import app.recipe.detail.FullRecipePhotoScaleServingsViewHolder;
import app.recipe.detail.FullRecipeIngredientViewHolder;
import app.recipe.detail.FullRecipeScaleServingsItem;
import app.recipe.detail.IngredientHeadingHolder;
import app.recipe.detail.IngredientHeadingItem;
import app.recipe.detail.PhotoScaleServingsItem;
import app.recipe.detail.RecipeDetailViewHolder;
import app.recipe.detail.RecipeIngredientItem2;
import app.recipe.detail.RecipeOptionHolder;
import app.recipe.detail.SimpleRecipeItem;
import app.search.DensityUtils;
import app.search.ResourceStrings;
import collections.IndexedValue;
import collections.ListUtils;
import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import iterators.IndexedIterator;
import lazy.LazyValue;

public final class RecipeIngredientsController extends BaseRowAdapter {
    /**
     * Read for the ingredients header row and also for the add-ingredients row shown when the
     * recipe has no ingredients, so it is needed in both cases.
     */
    public ActionDispatcher ingredientsHeaderListener;
    public IngredientCheckToggle ingredientListener;
    public ActionDispatcher scaleListener;
    public ActionDispatcher servingsListener;
    public ActionFunction2 photoListener;
    public ActionDispatcher uncheckAllListener;
    /**
     * When true, the scale/servings row gets no photo listener and no ingredients header row is
     * added, so photoListener is never read in that mode.
     */
    public boolean compact;
    public Recipe recipe;
    /**
     * May be null; when set, its identifier scopes the checked-ingredient lookup, and it is passed
     * to every ingredient row item.
     */
    public CalendarEvent collection;

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup viewGroup, int viewType) {
        viewGroup.getClass();
        // View types are compared in turn; any type not listed here falls through to the base
        // adapter.
        if (viewType == FullRecipeScaleServingsItem.viewType) {
            return new RecipeOptionHolder(viewGroup, 1);
        } else if (viewType == PhotoScaleServingsItem.VIEW_TYPE) {
            return new FullRecipePhotoScaleServingsViewHolder(viewGroup);
        } else if (viewType == SimpleRecipeItem.viewType) {
            return new RecipeDetailViewHolder(viewGroup, 1);
        } else if (viewType == RecipeIngredientItem2.VIEW_TYPE) {
            return new FullRecipeIngredientViewHolder(viewGroup);
        } else if (viewType == IngredientHeadingItem.VIEW_TYPE) {
            IngredientHeadingHolder holder = new IngredientHeadingHolder(viewGroup);
            Context context = holder.itemView.getContext();
            // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            float fontSize = context.getResources().getDimension(R.dimen.full_recipe_heading_text_size);
            holder.headingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            return holder;
        }
        return super.createRowViewHolder(viewGroup, viewType);
    }

    @Override
    public final List buildRows() {
        ArrayList allItems = new ArrayList();
        Recipe recipe = this.recipe;
        if (recipe == null) {
            Preconditions.throwUninitializedProperty("recipe");
            // A missing recipe makes the adapter fail here instead of building a partial row list.
            throw null;
        }
        CalendarEvent event = this.collection;
        if (!recipe.getIngredients().isEmpty()) {
            // Both modes need the scale and servings listeners; only the non-compact mode also
            // needs the photo listener.
            if (compact) {
                ActionDispatcher scaleListener = this.scaleListener;
                if (scaleListener == null) {
                    Preconditions.throwUninitializedProperty("onDidClickRecipeScaleListener");
                    throw null;
                }
                ActionDispatcher servingsListener = this.servingsListener;
                if (servingsListener == null) {
                    Preconditions.throwUninitializedProperty("onDidClickRecipeServingsListener");
                    throw null;
                }
                allItems.add(new FullRecipeScaleServingsItem(recipe, event, scaleListener, servingsListener));
            } else {
                ActionDispatcher scaleListener = this.scaleListener;
                if (scaleListener == null) {
                    Preconditions.throwUninitializedProperty("onDidClickRecipeScaleListener");
                    throw null;
                }
                ActionDispatcher servingsListener = this.servingsListener;
                if (servingsListener == null) {
                    Preconditions.throwUninitializedProperty("onDidClickRecipeServingsListener");
                    throw null;
                }
                ActionFunction2 photoListener = this.photoListener;
                if (photoListener == null) {
                    Preconditions.throwUninitializedProperty("onDidClickPhotoListener");
                    throw null;
                }
                allItems.add(new PhotoScaleServingsItem(recipe, event, scaleListener, servingsListener, photoListener));
            }

            if (!compact) {
                LazyValue activity = ResourceStrings.appLabel;
                String title = ResourceStrings.getStringById(R.string.full_recipe_ingredients_header_text);
                ActionDispatcher ingredientsHeaderListener = this.ingredientsHeaderListener;
                if (ingredientsHeaderListener == null) {
                    Preconditions.throwUninitializedProperty("onDidClickIngredientsHeaderListener");
                    throw null;
                }
                allItems.add(new SimpleRecipeItem("IngredientsHeaderRow", title, ingredientsHeaderListener));
            }

            int accountId = Accounts.flags;
            String collection = event != null ? event.getIdentifier() : null;
            // Checked ids are looked up by the recipe id together with the collection's id, or
            // with null when no collection is set.
            List<String> checkedIds = Accounts.checkedIngredientState(recipe.getIdentifier(), collection).getCheckedIngredientIdsList();
            boolean hasCheckedIngredients = false;
            Iterator iterator = ListUtils.withIndex(recipe.getIngredients()).iterator();
            while (true) {
                IndexedIterator indexedIterator = (IndexedIterator) iterator;
                // The loop tests the wrapped source iterator directly and stops at the first
                // hasNext false; withIndex supplies each ingredient's position.
                if (indexedIterator.source.hasNext()) {
                    IndexedValue indexedValue = (IndexedValue) indexedIterator.next();
                    ListItem recipeIngredientItem;
                    int position = indexedValue.index;
                    Model.PBIngredient ingredient = (Model.PBIngredient) indexedValue.value;
                    if (ingredient.getIsHeading()) {
                        // A heading at index 0 gets 12dp of top padding and any later heading gets
                        // 18dp.
                        int sectionTopPadding = DensityUtils.dpToPx(position == 0 ? 12 : 18);
                        recipeIngredientItem = new IngredientHeadingItem(ingredient, recipe, event, sectionTopPadding);
                    } else {
                        // Headings are never checked and never count toward hasCheckedIngredients.
                        // Example: heading, eggs (checked), flour gives a heading row, a checked
                        // eggs row, an unchecked flour row, and then an uncheck-all row.
                        boolean isChecked = checkedIds.contains(ingredient.getIdentifier());
                        if (isChecked) {
                            hasCheckedIngredients = true;
                        }
                        recipeIngredientItem = new RecipeIngredientItem2(ingredient, recipe, event, isChecked, true);
                    }
                    allItems.add(recipeIngredientItem);
                } else {
                    // The uncheck-all row is added only after every ingredient has been processed,
                    // and only if at least one ingredient was checked.
                    if (hasCheckedIngredients) {
                        LazyValue note = ResourceStrings.appLabel;
                        String title = ResourceStrings.getStringById(R.string.uncheck_all_ingredients_button_title);
                        allItems.add(new TextRowItem("UncheckIngredientsRow", title, null, null, false, false, 124));
                        break;
                    }
                    break;
                }
            }
        } else {
            LazyValue activity = ResourceStrings.appLabel;
            String title = ResourceStrings.getStringById(R.string.no_ingredients_empty_table_text);
            String item = ResourceStrings.getStringById(R.string.add_ingredients);
            ActionDispatcher ingredientsHeaderListener = this.ingredientsHeaderListener;
            if (ingredientsHeaderListener == null) {
                Preconditions.throwUninitializedProperty("onDidClickIngredientsHeaderListener");
                throw null;
            }
            // The add-ingredients row calls the header listener's get, so tapping it triggers the
            // same listener as the ingredients header.
            List rows = DateHelper.listOf(new ItemRow("NoIngredientsFooterRow", "", item, ingredientsHeaderListener::get));
            allItems.add(new SectionRow(title, null, null, rows, 6));
        }

        // Space below the list so the timer button does not cover the last rows
        View view = this.recyclerView;
        Context context;
        Resources resources;
        int spacerHeight;
        // recyclerView can be null before the adapter is attached, so a fixed 88dp is used when no
        // resources can be reached.
        if (view != null && (context = view.getContext()) != null && (resources = context.getResources()) != null) {
            spacerHeight = resources.getDimensionPixelSize(R.dimen.timer_fab_scroll_inset);
        } else {
            spacerHeight = DensityUtils.dpToPx(88);
        }
        // The spacer is appended in both the empty and the non-empty case, so it is always the
        // last row.
        allItems.add(new IndexedItem("fab_spacer", spacerHeight));

        return allItems;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder viewHolder) {
        ListItem itemData = viewHolder.getItemData();
        ListItem clicked = itemData;
        // Ingredient rows pass their ingredient to the toggle listener, and any TextRowItem tap
        // goes to the uncheck-all listener; taps on other row kinds do nothing here.
        if (clicked instanceof RecipeIngredientItem2) {
            IngredientCheckToggle ingredientListener = this.ingredientListener;
            if (ingredientListener == null) {
                Preconditions.throwUninitializedProperty("onDidClickRecipeIngredientListener");
                throw null;
            }
            ingredientListener.invoke(((RecipeIngredientItem2) clicked).ingredient);
        } else if (clicked instanceof TextRowItem) {
            ActionDispatcher uncheckAllListener = this.uncheckAllListener;
            if (uncheckAllListener == null) {
                Preconditions.throwUninitializedProperty("onDidClickUncheckAllIngredientsButtonListener");
                throw null;
            }
            uncheckAllListener.invoke();
        }
    }
}
