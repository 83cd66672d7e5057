/*
 * Holds mutable list-cache state: an insertion-ordered map of lists by key, an item list and a
 * value that both start as EmptyListHolder.INSTANCE, an extras map, and an empty label.
 */
package app.core;

import collections.EmptyListHolder;

import java.util.LinkedHashMap;
import java.util.List;

public final class ListCacheState {
    public final LinkedHashMap listsByKey = new LinkedHashMap<>();
    public List items;
    public Object value;
    public final LinkedHashMap extras;
    public String label;

    public ListCacheState() {
        items = EmptyListHolder.INSTANCE;
        this.value = items;
        this.extras = new LinkedHashMap<>();
        this.label = "";
    }
}
