/*
 * Immutable list item for a recipe step heading. It holds the title, step number, text color and
 * an optional tint, and its identifier and view type are fixed when it is constructed.
 */
package app.recipe.detail;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

/// Recipe step heading
public final class RecipeStepHeadingItem implements ListItem {
    
    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;
    
    // Properties
    public final String title;
    public final int stepNumber;
    public final int color;
    public final Integer tintColor;
    public final String identifier;
    public final int viewType;
    
    // Initialization
    
    public RecipeStepHeadingItem(
        String title,
        int stepNumber,
        int color,
        Integer tintColor
    ) {
        super();
        this.title = title;
        this.stepNumber = stepNumber;
        this.color = color;
        this.tintColor = tintColor;
        // Step 3 gives "RecipeStepHeading-3", so two headings with the same step number share an
        // identifier.
        this.identifier = "RecipeStepHeading-" + stepNumber;
        this.viewType = VIEW_TYPE;
    }
    
    // Interface
    
    @Override
    public int getViewType() {
        return viewType;
    }
    
    @Override
    public boolean isContentEqual(ListItem listItem) {
        listItem.getClass();
        if (!(listItem instanceof RecipeStepHeadingItem)) {
            return false;
        }
        RecipeStepHeadingItem stepItem = (RecipeStepHeadingItem) listItem;

        // title is dereferenced here, so comparing an item whose title is null throws
        // NullPointerException.
        if (!title.equals(stepItem.title)) {
            return false;
        }
        
        // A different step number, color or tint makes two rows differ even when their titles
        // match.
        if (stepNumber != stepItem.stepNumber) {
            return false;
        }

        if (color != stepItem.color) {
            return false;
        }

        if (!af.k_2.a(tintColor, stepItem.tintColor)) {
            return false;
        }
        
        return ListItem.super.isContentEqual(listItem);
    }
    
    // Identification
    
    @Override
    public String getIdentifier() {
        return identifier;
    }
    
}
