/*
 * List row model for the servings-scaling row of a recipe. It holds the recipe, an optional
 * calendar event and two Supplier callbacks, and gives the list adapter a view type, an identifier
 * and a content comparison between rows.
 */
package app.recipe.detail;

import app.core.CalendarEvent;
import app.core.Recipe;
import app.inject.Supplier;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

public final class FullRecipeScaleServingsItem implements ListItem {
    
    /**
     * Takes the current value of the shared registry counter and advances it once when the class
     * loads, so this row type gets a number separate from those other classes draw from the same
     * counter.
     */
    public static final int viewType = RowTypeRegistry.nextViewType++;
    
    // Parameters
    public final Recipe recipe;
    public final CalendarEvent event;

    public final Supplier ingredients;
    public final Supplier steps;
    
    // Constructor
    public FullRecipeScaleServingsItem(
            Recipe recipe,
            CalendarEvent event,
            Supplier ingredients,
            Supplier steps
    ) {
        super();
        // Calling getClass() on recipe throws NullPointerException when recipe is null, so recipe
        // is required while event may be null.
        recipe.getClass(); this.recipe = recipe; this.event = event; this.ingredients = ingredients; this.steps = steps;
    }
    
    // ListItem
    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public boolean isContentEqual(ListItem listItem) {
        listItem.getClass();
        if (!(listItem instanceof FullRecipeScaleServingsItem)) {
            return false;
        }
        FullRecipeScaleServingsItem item = (FullRecipeScaleServingsItem) listItem;
        
        if (!recipe.isContentEqual(item.recipe, false)) {
            return false;
        }
        
        // A null event counts as a scale of 1.0, so a row with no event equals one whose event
        // scale is exactly 1.0. Double.equals also treats NaN as equal to NaN.
        if (
            !Double.valueOf(event == null ? 1.0 : event.getRecipeScale()).equals(
            Double.valueOf(item.event == null ? 1.0 : item.event.getRecipeScale()))
        ) {
            return false;
        }
        
        if (!ingredients.equals(item.ingredients)) {
            return false;
        }
        
        if (!steps.equals(item.steps)) {
            return false;
        }
        
        return ListItem.super.isContentEqual(listItem);
    }

    @Override
    public String getIdentifier() {
        return "FullRecipeScaleServingsRow";
    }
    
}
