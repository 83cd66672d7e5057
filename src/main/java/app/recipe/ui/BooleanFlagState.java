/*
 * Immutable state holding one boolean flag, set at construction.
 */
package app.recipe.ui;

public final class BooleanFlagState extends BaseEmptyState {
    public final boolean value;

    public BooleanFlagState(boolean value) {
        this.value = value;
    }
}
