package app.core;

import java.util.ArrayList;
import java.util.List;

import collections.CollectionUtils2;
import entries.ItemEntry;

/**
 * Holds a recipe, one item and its entries.
 */
public final class ItemBundle {
    public final Recipe recipe;
    public final ItemEntry item;
    public final List<ItemEntry> entries;

    public ItemBundle(Recipe recipe, ItemEntry itemEntry, List<ItemEntry> list) {
        this.recipe = recipe;
        this.item = itemEntry;
        this.entries = list;
    }

    /**
     * Values come out in entry order, parallel to getEntryKeys.
     */
    public final ArrayList<Object> getEntryValues() {
        List<ItemEntry> list = this.entries;
        ArrayList<Object> arrayList = new ArrayList<>(CollectionUtils2.sizeHint(list, 10));
        for (ItemEntry itemEntry : list) {
            arrayList.add(itemEntry.value);
        }
        return arrayList;
    }

    public final ArrayList<Object> getEntryKeys() {
        List<ItemEntry> list = this.entries;
        ArrayList<Object> arrayList = new ArrayList<>(CollectionUtils2.sizeHint(list, 10));
        for (ItemEntry itemEntry : list) {
            arrayList.add(itemEntry.key);
        }
        return arrayList;
    }
}
