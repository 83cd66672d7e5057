/*
 * Holds a single shared instance that has no state and no behaviour.
 */
package app.recipe.ui;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
}
