/*
 * Exposes one shared ItemSortOrder instance, a ModelSchema adding no members.
 */
package app.core;

import app.util2.ModelSchema;

public final class ItemSortOrder extends ModelSchema {
	public static final ItemSortOrder INSTANCE = new ItemSortOrder();
}
