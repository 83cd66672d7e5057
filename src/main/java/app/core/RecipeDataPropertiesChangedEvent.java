package app.core;

/**
 * Carries one string, fixed at construction.
 */
public final class RecipeDataPropertiesChangedEvent {
    public final String value;

    public RecipeDataPropertiesChangedEvent(String str) {
        this.value = str;
    }
}
