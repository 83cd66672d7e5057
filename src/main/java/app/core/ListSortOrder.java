package app.core;

import app.util2.ModelAdapter;

/**
 * Shared singleton; it adds nothing beyond the base sort order.
 */
public final class ListSortOrder extends ModelAdapter {
	public static final ListSortOrder INSTANCE = new ListSortOrder();
}
