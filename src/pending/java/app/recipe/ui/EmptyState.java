package app.recipe.ui;

import d7.UiState;

/**
 * Singleton UI state; use INSTANCE rather than constructing.
 */
public final class EmptyState extends UiState {
    public static final EmptyState INSTANCE = new EmptyState();
}
