/*
 * Schema type whose single shared instance the user category groups table returns.
 */
package app.core;

import app.util2.ModelSchema;

public final class UserCategoryGroupType extends ModelSchema {
   static public final UserCategoryGroupType INSTANCE = new UserCategoryGroupType();
}
