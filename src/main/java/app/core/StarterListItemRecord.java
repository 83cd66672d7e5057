package app.core;

import java.util.List;

import pcov.proto.Model;

/**
 * Record for an item on a starter list, backed by a ListItem proto.
 */
public final class StarterListItemRecord extends ListItem {
    public StarterListItemRecord(Model.ListItem listItem) {
        super(listItem);
    }

    public StarterListItemRecord(Model.ListItem item, int tag) {
        super(item);
    }
    // More names other screens call.
    public final List getItemIngredients() {
        return getIngredients();
    }

    public final byte[] toByteArray() {
        return this.item.toByteArray();
    }

    /** Whether the favorite item stands for a recipe (it names one). */
    public final boolean isRecipe() {
        return getRecipeId().length() > 0;
    }
}
