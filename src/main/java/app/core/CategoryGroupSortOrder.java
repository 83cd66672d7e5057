/*
 * Exposes one shared CategoryGroupSortOrder instance, a ModelAdapter adding no members.
 */
package app.core;

import app.util2.ModelAdapter;

public final class CategoryGroupSortOrder extends ModelAdapter {
	public static final CategoryGroupSortOrder INSTANCE = new CategoryGroupSortOrder();
}
