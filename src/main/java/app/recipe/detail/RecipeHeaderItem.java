package app.recipe.detail;

import app.core.CalendarEvent;
import app.core.Recipe;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import java.util.Objects;

/**
 * The header of one meal plan entry's recipe in the add-ingredients picker: the recipe's name and
 * the entry's date.
 */
public final class RecipeHeaderItem implements ListItem {
    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;

    public final Recipe recipe;
    public final CalendarEvent event;
    public final String primaryText;
    public final String secondaryText;
    public final String identifier;

    public RecipeHeaderItem(Recipe recipe, CalendarEvent event) {
        this.recipe = recipe;
        this.event = event;
        this.primaryText = recipe.getName();
        this.secondaryText = event.formatDate();
        this.identifier = "RecipeHeader-" + event.getIdentifier();
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public boolean isContentEqual(ListItem other) {
        if (!(other instanceof RecipeHeaderItem)) {
            return false;
        }
        RecipeHeaderItem item = (RecipeHeaderItem) other;
        return Objects.equals(primaryText, item.primaryText) && Objects.equals(secondaryText, item.secondaryText)
                && ListItem.super.isContentEqual(other);
    }
}
