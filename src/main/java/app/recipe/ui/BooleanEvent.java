package app.recipe.ui;

/**
 * The meal plan iCalendar feed's in-progress state: the switch was set to enabled and the request
 * is on its way (ActionFunction2 kind 26 posts it, ResultObserver kind 7 shows the spinner).
 */
public final class BooleanEvent extends RecipeEditorBase {
    public final boolean enabled;

    public BooleanEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
