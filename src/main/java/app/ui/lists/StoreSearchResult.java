/*
 * Holds the three result lists of a search. ListSearchFragment reads storeItems, listItems and
 * sectionItems into the adapter's list, folder and item results.
 */
package app.ui.lists;

import java.util.List;

public final class StoreSearchResult {
	public final Object storeItems;
	public final Object listItems;

	public final Object sectionItems;

	public StoreSearchResult(List storeItems, List listItems, List sectionItems) {
		this.storeItems = storeItems;
		this.listItems = listItems;
		this.sectionItems = sectionItems;
	}
}
