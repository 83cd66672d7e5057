/*
 * Provides one shared empty-state object that keeps all of the base class's behavior.
 */
package app.recipe.ui;

public final class DefaultEmptyState extends BaseEmptyState {
    public static final DefaultEmptyState INSTANCE = new DefaultEmptyState();
}
