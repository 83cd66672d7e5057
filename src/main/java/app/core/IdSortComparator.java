package app.core;

import java.util.Comparator;

/**
 * Orders meal plan ideas (events that name a recipe) by their recipes. Kind 2, the recently added
 * collection: the newest recipe first (by creation time); an event whose recipe is gone counts as
 * the oldest.
 */
public final class IdSortComparator implements Comparator {
    public final int kind;

    public IdSortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        double created = creationTime((CalendarEvent) obj);
        double created2 = creationTime((CalendarEvent) obj2);
        return Double.compare(created2, created);
    }

    private static double creationTime(CalendarEvent event) {
        Recipe recipe = (Recipe) RecipeStore.INSTANCE.findById(event.getRecipeId());
        return recipe == null ? 0.0d : recipe.recipe.getCreationTimestamp();
    }
}
