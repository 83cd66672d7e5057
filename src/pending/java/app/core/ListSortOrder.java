package app.core;

import common.SortOrder;

/**
 * Shared singleton; it adds nothing beyond the base sort order.
 */
public final class ListSortOrder extends SortOrder {
	public static final ListSortOrder instance = new ListSortOrder();
}
