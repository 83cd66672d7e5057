/*
 * Shared, memberless ModelSchema subclass reached through its single INSTANCE.
 */
package app.core;

import app.util2.ModelSchema;

public final class ListItemsType extends ModelSchema {
    public static final ListItemsType INSTANCE = new ListItemsType();
}
