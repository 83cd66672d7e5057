/*
 * Fixed list row for the "What's new" logo page, with a constant identifier. Its view type is
 * taken once from the shared RowTypeRegistry counter when the class initializes. Two instances
 * count as equal in content only when both are WhatsNewLogoPage.
 */
package app.ui;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

public final class WhatsNewLogoPage implements ListItem {
	public final String identifier = "WhatsNewLogoPage";
	/**
	 * The value depends on the order in which row classes are first loaded, so it must not be
	 * stored or compared across processes.
	 */
	public static final int ordinal = RowTypeRegistry.nextViewType++;

	@Override
	public final int getViewType() {
		return ordinal;
	}

	@Override
	public final boolean isContentEqual(ListItem listItem) {
		listItem.getClass();
		if (listItem instanceof WhatsNewLogoPage) {
			return ListItem.super.isContentEqual(listItem);
		}
		return false;
	}

	@Override
	public final String getIdentifier() {
		return identifier;
	}
}
