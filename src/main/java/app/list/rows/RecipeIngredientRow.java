/*
 * Recycler row for one recipe ingredient plus a highlight flag. Its identifier ties the row to an
 * event, or to a recipe when there is no event, and to the ingredient. Content equality checks
 * only ingredient sameness and the highlight flag.
 */
package app.list.rows;

import pcov.proto.Model;

import app.core.IngredientFormatter2;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;
import support.DeliveryStateMapper;

public final class RecipeIngredientRow implements ListItem {
    public static final int TYPE;
    public final String identifier;
    public final Model.PBItemIngredient ingredient;
    public final boolean highlighted;

    static {
        // Takes the next shared view type number and advances the counter, giving this class a
        // distinct TYPE.
        int type = RowTypeRegistry.nextViewType;
        RowTypeRegistry.nextViewType = type + 1;
        TYPE = type;
    }

    public RecipeIngredientRow(Model.PBItemIngredient ingredient, boolean highlighted) {
        this.ingredient = ingredient;
        this.highlighted = highlighted;
        // The event id wins whenever it is non-null. Only a null event id falls back to the recipe
        // id, so the same ingredient used in an event and in a plain recipe gets different
        // identifiers.
        String eventId = ingredient.getEventId();
        this.identifier = DeliveryStateMapper.concat("RecipeIngredient-", eventId == null ? ingredient.getRecipeId() : eventId, "-",
                ingredient.getIngredient().getIdentifier());
    }

    @Override
    public int getViewType() {
        return TYPE;
    }

    @Override
    public boolean isContentEqual(ListItem listItem) {
        if (listItem instanceof RecipeIngredientRow) {
            RecipeIngredientRow recipeIngredientRow = (RecipeIngredientRow) listItem;
            // Equal content needs IngredientFormatter2 to report the same ingredient and the
            // highlight flags to match. Only then is the interface default consulted.
            if (IngredientFormatter2.isSameIngredient(this.ingredient.getIngredient(), recipeIngredientRow.ingredient.getIngredient(), false) && this.highlighted == recipeIngredientRow.highlighted) {
                return ListItem.super.isContentEqual(listItem);
            }
        }
        return false;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }
}
