/*
 * Wraps one ingredient as a list row. Its identity ties it to its event, or to its recipe when
 * there is no event, and its content comparison covers the ingredient id, name and position.
 */
package app.recipe.detail;

import pcov.proto.Model;

import app.core.CalendarEvent;
import app.core.Recipe;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import checks.Preconditions;

public final class RecipeIngredientRow implements ListItem {

    /**
     * Taken once from the shared counter at class initialization, so all ingredient rows share one
     * view type.
     */
    public static final int viewTypeCounter = RowTypeRegistry.nextViewType++;

    public final Model.PBIngredient ingredient;
    public final int position;

    public final String identifier;

    public final int viewType;

    public RecipeIngredientRow(Model.PBIngredient ingredient,
                               Recipe recipe, CalendarEvent event, int position) {
        super();
        this.ingredient = ingredient;
        this.position = position;

        final StringBuilder sb = new StringBuilder();
        sb.append("RecipeIngredient-");
        // The event id takes precedence; when event is null, recipe must be non-null or this
        // throws NullPointerException. Example: event e1 and ingredient i7 give
        // RecipeIngredient-e1-i7.
        if (event != null) {
            sb.append(event.getIdentifier());
        } else {
            sb.append(recipe.getIdentifier());
        }
        sb.append('-');
        sb.append(ingredient.getIdentifier());
        this.identifier = sb.toString();
        this.viewType = viewTypeCounter;
    }

    @Override
    public int getViewType() {
        return this.viewType;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public boolean isContentEqual(ListItem other) {
        if (other instanceof RecipeIngredientRow) {
            RecipeIngredientRow that = (RecipeIngredientRow)other;
            // Only the identifier, name and position are compared, plus the inherited check; a row
            // of any other type is never equal.
            if (Preconditions.equal(this.ingredient.getIdentifier(), that.ingredient.getIdentifier())
                        && Preconditions.equal(this.ingredient.getName(), that.ingredient.getName())
                        && this.position == that.position
                        && ListItem.super.isContentEqual(other)) {
                return true;
            }
        }

        return false;
    }
}
