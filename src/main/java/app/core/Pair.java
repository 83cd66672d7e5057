/*
 * Immutable holder of one ListFolder and one SearchMatch, read through final fields.
 */
package app.core;

import app.matching.SearchMatch;

public final class Pair {
    public final ListFolder first;
    public final SearchMatch second;

    public Pair(ListFolder listData, SearchMatch data) {
        super();
        this.first = listData;
        this.second = data;
    }
}
