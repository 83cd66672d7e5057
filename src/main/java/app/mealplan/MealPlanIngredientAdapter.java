/*
 * Builds and handles the rows of a meal-plan screen that shows calendar events' ingredients for
 * adding to a shopping list. buildRows turns the events held in rows into rows. A recipe event
 * gets a header followed by ingredient heading and ingredient rows, and an event without a recipe
 * gets a header followed by its own list item rows. createRowViewHolder maps each row's view type
 * to a holder. onRowClicked adds a tapped ingredient to the list when it is absent or checked, and
 * otherwise passes it to a second action. Highlighting and clicks both depend on the shopping list
 * and list id read from Accounts at call time.
 */
package app.mealplan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorribex.anylist.R;

import math.DateHelper;

import app.recycler.BaseRowAdapter;
import app.browse.rows.EventListItemModel;
import app.browse.rows.EventListItemViewHolder;
import app.core.Accounts;
import app.core.CalendarEvent;
import app.core.IngredientItemFactory;
import app.core.ListItem;
import app.core.ListStore;
import app.core.Recipe;
import app.core.RecipeStore;
import app.core.ShoppingListWrapper;
import app.core.TagSearchHelper;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.SectionRow;
import app.melnomex.SimpleListItem;
import app.list.display.ListDisplayHelpers;
import app.recipe.detail.IngredientHeadingHolder;
import app.recipe.detail.IngredientHeadingItem;
import app.recipe.detail.IngredientRowHolder;
import app.recipe.detail.IngredientRowItem;
import app.recipe.detail.RecipeEventHeaderRow;
import app.recipe.detail.SectionHeaderViewHolder;
import app.search.DensityUtils;
import app.search.ResourceStrings;
import app.sync2.ListItemsTask;
import app.sync2.ShoppingListActions;

import java.util.ArrayList;
import java.util.List;

import pcov.proto.Model.PBCalendarEventListItem;
import pcov.proto.Model.PBIngredient;
import pcov.proto.Model.PBItemIngredient;

public final class MealPlanIngredientAdapter extends BaseRowAdapter {
    /**
     * Held as Object and cast to a List of CalendarEvent in buildRows, so it must hold such a list
     * before rows are built; null fails at the isEmpty call.
     */
    public Object rows;

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        // View types are matched in order, and any type not listed falls through to the base
        // adapter.
        if (viewType == IngredientRowItem.viewType) {
            return new IngredientRowHolder(parent);
        }
        else if (viewType == EventListItemModel.VIEW_TYPE) {
            return new EventListItemViewHolder(parent);
        }
        else if (viewType == IngredientHeadingItem.VIEW_TYPE) {
            return new IngredientHeadingHolder(parent);
        }
        else if (viewType == RecipeEventHeaderRow.viewTypeCounter) {
            return new RowViewHolder2(parent, 0);
        }
        else if (viewType == SimpleListItem.viewType) {
            // Used for the no-ingredients row: the title is set to 18sp, centered (gravity 17 is
            // Gravity.CENTER) and given 8dp top and bottom padding.
            SectionHeaderViewHolder vh = new SectionHeaderViewHolder(parent, 2);
            TextView titleView = vh.titleView;
            titleView.setTextSize(18.0F);
            titleView.setGravity(17);
            titleView.setPaddingRelative(0, DensityUtils.dpToPx(8), 0, DensityUtils.dpToPx(8));
            return vh;
        }
        else {
            return super.createRowViewHolder(parent, viewType);
        }
    }

    @Override
    public final List<app.recycler.ListItem> buildRows() {
        List<app.recycler.ListItem> items = new ArrayList<>();
        ShoppingListWrapper shoppingList = Accounts.getShoppingList();

        // With no events the screen shows only one section row with the no-recipes message.
        if (((List) rows).isEmpty()) {
            String title = ResourceStrings.getStringById(
                    R.string.meal_plan_add_ingredients_no_recipes_text);
            items.add(new SectionRow(title, null, null, null, 14));
            return items;
        }

        for (CalendarEvent category : (List<CalendarEvent>) rows) {
            // A non-empty recipe id marks a recipe event; an empty id means the event carries its
            // own list items instead.
            if (category.getRecipeId().length() != 0) {
                Recipe recipe = RecipeStore.INSTANCE.getRecipe(category.getRecipeId());
                // A recipe missing from the store drops the whole event, header included.
                if (recipe == null) {
                    continue;
                }

                items.add(new RecipeEventHeaderRow(recipe, category));

                List<PBIngredient> ingredients = recipe.getIngredients();
                int count = ingredients.size();
                // This count, taken from the first getIngredients call, decides which row is last
                // in the loop below.
                if (count == 0) {
                    String identifier = "NoIngredientsRow-".concat(category.getIdentifier());
                    String title = ResourceStrings.getStringById(
                                    R.string.no_ingredients_empty_table_text);
                    items.add(new SimpleListItem(identifier, 60, title));
                }
                else {
                    int index = 0;
                    for (PBIngredient ingredient : (List<PBIngredient>) recipe.getIngredients()) {
                        if (ingredient.getIsHeading()) {
                            // index counts every ingredient, headings included, so only a heading
                            // at position 0 gets 6dp; any later heading gets 18dp.
                            int topPadding = DensityUtils.dpToPx(index == 0 ? 6 : 18);
                            items.add(
                                    new IngredientHeadingItem(
                                    ingredient, recipe, category, topPadding));
                        }
                        else {
                            // Stays false when there is no shopping list, so rows render
                            // unhighlighted rather than failing.
                            boolean highlight = shoppingList != null &&
                                    shoppingList.isNeededFor(
                                            ingredient, recipe, category);
                            // The last flag is false only for the final ingredient: with 3
                            // ingredients, indexes 0 and 1 pass true and index 2 passes false.
                            items.add(
                                    new IngredientRowItem(
                                    ingredient, recipe, category, highlight, index < count - 1));
                        }
                        index++;
                    }
                }
            }
            else {
                // Events without a recipe carry their own list items
                List<PBCalendarEventListItem> listItems = category.getEventListItems();
                // An event with neither a recipe nor list items adds no rows at all.
                if (listItems.isEmpty()) {
                    continue;
                }

                int countMinusOne = listItems.size() - 1;
                items.add(new RecipeEventHeaderRow(null, category));

                int i = 0;
                for (PBCalendarEventListItem listItem : listItems) {
                    int i2 = i + 1;

                    PBItemIngredient ingredient = ListDisplayHelpers.toIngredientItem(
                            listItem, category);

                    boolean highlighted = false;
                    if (shoppingList != null) {
                        String id = shoppingList.getIdentifier();

                        ListItem li = ListStore.findItem(
                                ingredient, id);

                        // Highlighted only when a matching item exists on the shopping list and is
                        // still unchecked.
                        boolean isActive = li != null && !((pcov.proto.Model.ListItem) li.proto).getChecked();
                        if (isActive) {
                            highlighted = true;
                        }
                    }

                    // With 4 list items countMinusOne is 3, so only the item at i == 3 passes
                    // false for !isLastItem.
                    boolean isLastItem = i == countMinusOne;

                    EventListItemModel row = new EventListItemModel(
                            listItem, category, highlighted, true, false, false, !isLastItem, false, null);
                    items.add(row);

                    i = i2;
                }
            }
        }

        return items;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder holder) {
        View view = holder.itemView;
        app.recycler.ListItem itemData = holder.getItemData();

        if (itemData instanceof IngredientRowItem) {
            // Without a target list id the tap is ignored and no haptic feedback is given.
            String id = Accounts.getListIdForRecipeIngredients2();
            if (id == null) {
                return;
            }

            IngredientRowItem item = (IngredientRowItem)itemData;
            PBIngredient ingredient = item.ingredient;
            Recipe recipe = item.scaledRecipe;
            CalendarEvent recipeScale = item.recipeScale;

            ListItem li = IngredientItemFactory.INSTANCE.findItemForIngredient(
                    ingredient, recipe, recipeScale, id);

            // When the ingredient is absent or checked, it is added to the list as a recipe
            // ingredient. An unchecked existing item goes to addIngredientToListItems instead.
            boolean hasActivated = li == null || ((pcov.proto.Model.ListItem) li.proto).getChecked();
            if (hasActivated) {
                ShoppingListActions.addRecipeIngredientToList(
                        ingredient, recipe, recipeScale, id);
            }
            else {
                ShoppingListActions.addIngredientToListItems(
                        ingredient, recipe, recipeScale, id);
            }

            // Feedback fires after either action, but only on the paths that reach it.
            view.performHapticFeedback(1);
        }
        else if (itemData instanceof EventListItemModel) {
            String listId = Accounts.getListIdForRecipeIngredients2();
            if (listId == null) {
                return;
            }

            EventListItemModel item = (EventListItemModel)itemData;

            PBItemIngredient ingredient = ListDisplayHelpers.toIngredientItem(
                    item.item,
                    item.category);

            // Starts true when an unchecked matching item exists and is then inverted. The add
            // branch therefore runs when the item is absent or checked, which is the same rule
            // used for recipe rows.
            boolean hasActivated = false;

            ListItem li = ListStore.findItem(
                    ingredient, listId);
            if (li != null && !((pcov.proto.Model.ListItem) li.proto).getChecked()) {
                hasActivated = true;
            }

            hasActivated = !hasActivated;
            if (hasActivated) {
                ShoppingListActions.addItemIngredient(ingredient, listId, null);
            }
            else {
                // Only an already unchecked item reaches this branch. Its matches are gathered and
                // passed to a ListItemsTask inside a transaction.
                List items = DateHelper.getMatchingItems(ingredient);
                // With no matching items nothing is run, though haptic feedback still follows.
                if (!items.isEmpty()) {
                    TagSearchHelper.runInTransaction(true,
                            new ListItemsTask(items, listId, true));
                }
            }

            view.performHapticFeedback(1);
        }
    }
}
