package app.core;

import app.items.ItemMatch;

/**
 * Pairs a matched item with the shopping list it belongs to.
 */
public final class ItemPair {

    public final ShoppingListWrapper owner;
    public final ItemMatch item;

    public ItemPair(ShoppingListWrapper owner, ItemMatch item) {
        this.owner = owner;
        this.item = item;
    }

}
