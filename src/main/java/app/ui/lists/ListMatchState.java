package app.ui.lists;

import java.util.LinkedHashMap;

/**
 * What the lists search loader searches for: the search text, the folder whose lists it searches
 * (listId), and the matcher's cache of parsed texts, kept from one search to the next.
 */
public final class ListMatchState {
    public Object searchText;
    public Object listId;
    public final LinkedHashMap ingredients;

    /** defaults is the constructor's argument mask; every field starts empty. */
    public ListMatchState(int defaults) {
        this.searchText = "";
        this.listId = null;
        this.ingredients = new LinkedHashMap();
    }
}
