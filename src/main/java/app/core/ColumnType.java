/*
 * Defines a fixed set of thirteen ColumnType constants, each a separate instance with no state of
 * its own, so callers tell them apart only by reference.
 */
package app.core;

import app.util2.ModelAdapter;

public final class ColumnType extends ModelAdapter {
   /**
    * Each store binds one of these in its static block and returns it from getAdapter: list
    * categorization rules, logical timestamps, store filters and user category groups use the
    * named constants here.
    */
   public static final ColumnType LIST_CATEGORIZATION_RULES;
   public static final ColumnType COLUMN_TYPE_B;
   public static final ColumnType LOGICAL_TIMESTAMPS;
   public static final ColumnType COLUMN_TYPE_D;
   public static final ColumnType COLUMN_TYPE_E;
   public static final ColumnType COLUMN_TYPE_F;
   public static final ColumnType COLUMN_TYPE_G;
   public static final ColumnType STORE_FILTERS;
   public static final ColumnType COLUMN_TYPE_I;
   public static final ColumnType COLUMN_TYPE_J;
   public static final ColumnType COLUMN_TYPE_K;
   public static final ColumnType USER_CATEGORY_GROUPS;
   public static final ColumnType COLUMN_TYPE_M;

   static {
      LIST_CATEGORIZATION_RULES = new ColumnType();
      COLUMN_TYPE_B = new ColumnType();
      LOGICAL_TIMESTAMPS = new ColumnType();
      COLUMN_TYPE_D = new ColumnType();
      COLUMN_TYPE_E = new ColumnType();
      COLUMN_TYPE_F = new ColumnType();
      COLUMN_TYPE_G = new ColumnType();
      STORE_FILTERS = new ColumnType();
      COLUMN_TYPE_I = new ColumnType();
      COLUMN_TYPE_J = new ColumnType();
      COLUMN_TYPE_K = new ColumnType();
      USER_CATEGORY_GROUPS = new ColumnType();
      COLUMN_TYPE_M = new ColumnType();
   }
}
