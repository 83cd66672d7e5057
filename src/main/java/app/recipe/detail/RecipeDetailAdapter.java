/*
 * Turns a recipe, an optional scale event and an editing flag into the ordered list of detail
 * rows. In editing mode buildRows() emits a header first. Then come one row per ingredient: a
 * heading, a selectable row when editing, or a read-only row otherwise. After those it adds either
 * an empty-state row or an add/remove-all row, then a nutrition section when there is nutrition
 * text, and always a bottom spacer. While building, it computes allIngredientsSelected, which
 * onRowClicked() later reads to choose between adding and removing all ingredients. The recipe,
 * and in editing mode the listeners, must be assigned before rows are built or clicked; a missing
 * one fails through Preconditions.fail.
 */
package app.recipe.detail;

import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorribex.anylist.R;

import app.recipe.ui.IngredientSelectionHandler;
import app.recipe.ui.RecipeActionContinuation;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import collections.IndexedValue;
import collections.ListUtils;

import lazy.LazyValue;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.IndexedItem;
import app.melnomex.SectionHeaderItem;
import app.melnomex.SimpleListItem;
import app.melnomex.TextRowItem;

import checks.Preconditions;

import pcov.proto.Model;

import app.core.Accounts;
import app.core.CalendarEvent;
import app.core.Recipe;
import app.core.ShoppingListWrapper;

import app.search.DensityUtils;
import app.search.ResourceStrings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RecipeDetailAdapter extends BaseRowAdapter {
    public Recipe recipe;
    public CalendarEvent scaleFactor;
    public boolean editing;
    /**
     * Valid only as of the last buildRows() call; onRowClicked() relies on it matching the rows
     * currently shown.
     */
    public boolean allIngredientsSelected;
    public RecipeActionContinuation onDidSelectAddAllIngredientsListener;
    public RecipeActionContinuation onDidSelectRemoveAllIngredientsListener;
    public RecipeActionContinuation onDidSelectShowChangeDestinationListUIListener;
    public IngredientSelectionHandler onDidSelectIngredient;
    public RecipeActionContinuation onDidSelectShowScaleRecipeUIListener;

    @Override
    public BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        if (viewType == IngredientsHeaderItem.VIEW_TYPE) {
            return new IngredientsHeaderViewHolder(parent);
        }
        if (viewType == IngredientRowItem.viewType) {
            return new IngredientRowHolder(parent);
        }
        if (viewType == RecipeIngredientItem2.VIEW_TYPE) {
            return new FullRecipeIngredientViewHolder(parent);
        }
        if (viewType == IngredientHeadingItem.VIEW_TYPE) {
            return new IngredientHeadingHolder(parent);
        }
        if (viewType == SimpleListItem.viewType) {
            SectionHeaderViewHolder holder = new SectionHeaderViewHolder(parent, 2);
            TextView titleTextView = holder.titleView;
            titleTextView.setTextSize(18.0F);
            titleTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            titleTextView.setPaddingRelative(0, DensityUtils.dpToPx(8), 0, DensityUtils.dpToPx(8));
            holder.itemView.findViewById(R.id.bottom_separator).setVisibility(View.VISIBLE);
            return holder;
        }
        return super.createRowViewHolder(parent, viewType);
    }

    @Override
    public List buildRows() {
        ArrayList items = new ArrayList();
        Recipe localRecipe = this.recipe;
        if (localRecipe == null) {
            Preconditions.fail("recipe");
            throw null;
        }
        // Fetched once and reused for both the header title and every isNeededFor check, so all
        // rows agree on the destination list.
        ShoppingListWrapper selectedShoppingList = Accounts.getRecipeIngredientList();
        String headerTitle;
        if (this.editing) {
            if (selectedShoppingList != null) {
                headerTitle = selectedShoppingList.getName2();
            } else {
                LazyValue appLabel = ResourceStrings.appLabel;
                headerTitle = ResourceStrings.getStringById(R.string.choose_destination_list);
            }

            CalendarEvent localScaleFactor = this.scaleFactor;
            double scale = localScaleFactor != null
                    ? localScaleFactor.getRecipeScale()
                    : localRecipe.getScaleFactor();
            // The header's separator flag is true only when a scale event is present.
            boolean isCustomScale = this.scaleFactor != null;
            RecipeActionContinuation changeListener = this.onDidSelectShowChangeDestinationListUIListener;
            if (changeListener == null) {
                Preconditions.fail("onDidSelectShowChangeDestinationListUIListener");
                throw null;
            }
            RecipeActionContinuation scaleListener = this.onDidSelectShowScaleRecipeUIListener;
            if (scaleListener == null) {
                Preconditions.fail("onDidSelectShowScaleRecipeUIListener");
                throw null;
            }
            items.add(new IngredientsHeaderItem(headerTitle, scale, isCustomScale, changeListener, scaleListener));
        }
        // Starts true and is cleared by the first non-heading ingredient that is not needed. With
        // no ingredients, only headings, or outside editing mode, it stays true. In editing mode
        // with no destination list, any non-heading ingredient clears it.
        this.allIngredientsSelected = true;
        // With three ingredients, the last argument of IngredientRowItem is true, true, false;
        // only the final ingredient gets false.
        int lastIndex = localRecipe.getIngredients().size() - 1;

        Iterator iterator = ListUtils.withIndex(localRecipe.getIngredients()).iterator();
        while (iterator.hasNext()) {
            IndexedValue indexedValue = (IndexedValue) iterator.next();
            int index = indexedValue.index;
            Model.PBIngredient ingredient = (Model.PBIngredient) indexedValue.value;
            ListItem item;
            if (ingredient.getIsHeading()) {
                // Headings get 12dp of top padding when first in the list and 18dp otherwise.
                item = new IngredientHeadingItem(ingredient, localRecipe, this.scaleFactor, DensityUtils.dpToPx(index == 0 ? 12 : 18));
            } else if (this.editing) {
                boolean isNeeded =
                        (selectedShoppingList != null ? selectedShoppingList.isNeededFor(ingredient, localRecipe, this.scaleFactor) : false);
                if (!isNeeded) {
                    this.allIngredientsSelected = false;
                }

                item = new IngredientRowItem(ingredient, localRecipe, this.scaleFactor, isNeeded, index != lastIndex);
            } else {
                // Read-only rows are built unchecked and outside selection mode, so their holder
                // hides the checkbox and checkmark and reports them as not selectable.
                item = new RecipeIngredientItem2(ingredient, localRecipe, this.scaleFactor, false, false);
            }
            items.add(item);
        }

        // An empty recipe gets the empty-state row instead. The add/remove-all row appears only
        // when editing a recipe that has ingredients.
        if (localRecipe.getIngredients().isEmpty()) {
            LazyValue appLabel = ResourceStrings.appLabel;
            String heading = ResourceStrings.getStringById(R.string.no_ingredients_empty_table_text);
            int topPadding = DensityUtils.dpToPx(16);
            items.add(new SimpleListItem(22, topPadding, "AddIngredientsRow", heading, true, false));
        } else if (this.editing) {
            // The button title reflects the flag computed in the loop above: "remove all" when
            // every ingredient is needed, "add all" otherwise.
            if (this.allIngredientsSelected) {
                LazyValue appLabel = ResourceStrings.appLabel;
                headerTitle = ResourceStrings.getStringById(R.string.remove_all_ingredients_button_title);
            } else {
                LazyValue appLabel = ResourceStrings.appLabel;
                headerTitle = ResourceStrings.getStringById(R.string.add_all_ingredients_button_title);
            }

            items.add(new TextRowItem("AddRemoveAllIngredientsRow", headerTitle, null, null, true, false, 380));
        }

        // The nutrition header and its text row are added only when the nutrition text is
        // non-empty.
        if (localRecipe.getNutritionalInfo().length() > 0) {
            LazyValue appLabel = ResourceStrings.appLabel;
            headerTitle = ResourceStrings.getStringById(R.string.full_recipe_nutrition_header_text);
            items.add(new SectionHeaderItem(12, "NutritionHeaderRow", headerTitle, false));
            headerTitle = localRecipe.getNutritionalInfo();
            items.add(new ButtonListItem("NutritionRow", headerTitle, null, null, null, false, false, false, false, null, null, null, 0, null, null, 0, 524028));
        }

        // A 96dp spacer is always appended last, after every other row.
        int spacerHeight = DensityUtils.dpToPx(96);
        items.add(new IndexedItem("fab_spacer", spacerHeight));
        return items;
    }

    @Override
    public void onRowClicked(BaseRowViewHolder viewHolder) {
        ListItem item = viewHolder.getItemData();
        String identifier = item.getIdentifier();
        if ((viewHolder instanceof IngredientRowHolder ? (IngredientRowHolder) viewHolder : null) != null) {
            if ((item instanceof IngredientRowItem ? (IngredientRowItem) item : null) != null) {
                Model.PBIngredient ingredient = ((IngredientRowItem) item).ingredient;
                IngredientSelectionHandler selectionHandler = this.onDidSelectIngredient;
                if (selectionHandler == null) {
                    Preconditions.fail("onDidSelectIngredient");
                    throw null;
                }
                selectionHandler.f(ingredient);

                viewHolder.itemView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                return;
            }
        }

        if (Preconditions.equal(identifier, "AddRemoveAllIngredientsRow")) {
            if (this.allIngredientsSelected) {
                RecipeActionContinuation removeAllListener = this.onDidSelectRemoveAllIngredientsListener;
                if (removeAllListener == null) {
                    Preconditions.fail("onDidSelectRemoveAllIngredientsListener");
                    throw null;
                }
                removeAllListener.invokeSuspend();
            } else {
                RecipeActionContinuation addAllListener = this.onDidSelectAddAllIngredientsListener;
                if (addAllListener == null) {
                    Preconditions.fail("onDidSelectAddAllIngredientsListener");
                    throw null;
                }
                addAllListener.invokeSuspend();
            }

        }
    }
}
