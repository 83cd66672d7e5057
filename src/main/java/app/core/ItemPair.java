/*
 * Pairs a shopping-list wrapper with one search match; both references are fixed at construction.
 */
package app.core;

import app.matching.SearchMatch;

public final class ItemPair {

    public final ShoppingListWrapper owner;
    public final SearchMatch item;

    public ItemPair(ShoppingListWrapper owner, SearchMatch item) {
        this.owner = owner;
        this.item = item;
    }

}
