/*
 * Stateless event marker with a single shared instance, exposed under two names.
 */
package app.core;

public final class RecipeCookingStateChangedEvent {
    public static final RecipeCookingStateChangedEvent instance = new RecipeCookingStateChangedEvent();
    public static final RecipeCookingStateChangedEvent INSTANCE = instance;
}
