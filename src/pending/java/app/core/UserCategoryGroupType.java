package app.core;

import common.TableSchema;

/**
 * Shared single schema instance for the user category group table.
 */
public final class UserCategoryGroupType extends TableSchema {
   static public final UserCategoryGroupType INSTANCE = new UserCategoryGroupType();
}
