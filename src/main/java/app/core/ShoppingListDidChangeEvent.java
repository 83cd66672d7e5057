/*
 * Offers one shared instance of a ModelSchema subclass that adds no members.
 */
package app.core;

import app.util2.ModelSchema;

public final class ShoppingListDidChangeEvent extends ModelSchema {
   public static final ShoppingListDidChangeEvent INSTANCE = new ShoppingListDidChangeEvent();
}
