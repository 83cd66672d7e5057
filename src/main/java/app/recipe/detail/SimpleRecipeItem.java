/*
 * Immutable list item with an identifier, display text and a Supplier action. It reports a view
 * type taken from the shared registry counter when the class loads.
 */
package app.recipe.detail;

import app.inject.Supplier;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

public final class SimpleRecipeItem implements ListItem {
    
    public static final int viewType = RowTypeRegistry.nextViewType++;
    
    // Parameters
    public final String identifier;
    public final String text;
    public final Supplier action;
    
    // Constructor
    public SimpleRecipeItem(
        String identifier,
        String text,
        Supplier action
    ) {
        super();
        this.identifier = identifier;
        this.text = text;
        this.action = action;
    }
    
    // ListItem
    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public boolean isContentEqual(ListItem listItem) {
        listItem.getClass();
        if (!(listItem instanceof SimpleRecipeItem)) {
            return false;
        }
        SimpleRecipeItem item = (SimpleRecipeItem) listItem;

        // The identifier is not compared here, so two items differ only by text or action.
        if (!text.equals(item.text)) {
            return false;
        }
        // Actions are compared with equals, so two distinct Supplier instances count as different
        // unless their class defines equality otherwise.
        if (!action.equals(item.action)) {
            return false;
        }
        
        return ListItem.super.isContentEqual(listItem);
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }
    
}
