package app.core;

import common.SortOrder;

/**
 * Shared singleton; it adds nothing beyond the base sort order.
 */
public final class ItemSortOrder extends SortOrder {
	public static final ItemSortOrder instance = new ItemSortOrder();
}
