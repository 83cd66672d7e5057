/*
 * Singleton ModelSchema subclass adding nothing beyond its shared INSTANCE.
 */
package app.core;

import app.util2.ModelSchema;

public final class ShoppingListSupport extends ModelSchema {

    public static final ShoppingListSupport INSTANCE = new ShoppingListSupport();
}
