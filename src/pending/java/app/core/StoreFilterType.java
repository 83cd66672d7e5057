package app.core;

import common.TableSchema;

/**
 * Shared single schema instance for the store filter table.
 */
public final class StoreFilterType extends TableSchema {
   static public final StoreFilterType INSTANCE = new StoreFilterType();
}
