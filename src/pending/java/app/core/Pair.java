package app.core;

import source.SourceData;

/**
 * Holds a list folder with its source data.
 */
public final class Pair {
    public final ListFolder first;
    public final SourceData second;

    public Pair(ListFolder listData, SourceData data) {
        super();
        this.first = listData;
        this.second = data;
    }
}
