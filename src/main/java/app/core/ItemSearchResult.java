package app.core;

import app.matching.SearchMatch;

/**
 * One list item the lists search found: the item, the name of its list, and the matches in its
 * name and details (null where that text did not match).
 */
public final class ItemSearchResult {
    public final ListItem item;
    public final String listName;
    public final SearchMatch nameMatch;
    public final SearchMatch detailsMatch;

    public ItemSearchResult(ListItem item, String listName, SearchMatch nameMatch, SearchMatch detailsMatch) {
        this.item = item;
        this.listName = listName;
        this.nameMatch = nameMatch;
        this.detailsMatch = detailsMatch;
    }
}
