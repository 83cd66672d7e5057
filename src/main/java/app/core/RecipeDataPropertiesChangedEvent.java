package app.core;

/**
 * Carries the key of the user default that changed, fixed at construction.
 */
public final class RecipeDataPropertiesChangedEvent {
    public final String key;
    // The same key, as another caller names it.
    public final String value;

    public RecipeDataPropertiesChangedEvent(String str) {
        this.key = str;
        this.value = str;
    }
    public final String getKey() {
        return key;
    }
}
