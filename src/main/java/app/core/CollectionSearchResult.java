package app.core;

import app.matching.SearchMatch;

/** A recipe collection the recipe search found by its name, with where the search terms hit. */
public final class CollectionSearchResult {
    public final RecipeCollectionModel collection;
    public final SearchMatch match;

    public CollectionSearchResult(RecipeCollectionModel collection, SearchMatch match) {
        this.collection = collection;
        this.match = match;
    }
}
