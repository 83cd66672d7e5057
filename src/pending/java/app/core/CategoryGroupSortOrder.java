package app.core;

import common.SortOrder;

/**
 * Shared singleton; it adds nothing beyond the base sort order.
 */
public final class CategoryGroupSortOrder extends SortOrder {
	public static final CategoryGroupSortOrder instance = new CategoryGroupSortOrder();
}
