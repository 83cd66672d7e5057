/*
 * Schema type whose single shared instance serves the store filters table.
 */
package app.core;

import app.util2.ModelSchema;

public final class StoreFilterType extends ModelSchema {
   static public final StoreFilterType INSTANCE = new StoreFilterType();
}
