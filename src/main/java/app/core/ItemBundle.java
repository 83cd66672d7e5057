/*
 * Groups a recipe with one SearchMatch and a list of further matches, and turns that list into two
 * parallel lists: each match's text and each match's ranges.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import collections.CollectionUtils2;
import app.matching.SearchMatch;

/**
 * A recipe found by the recipe search: its name match and its matching ingredients.
 */
public final class ItemBundle {
    public final Recipe recipe;
    public final SearchMatch item;
    public final List<SearchMatch> entries;

    public ItemBundle(Recipe recipe, SearchMatch itemEntry, List<SearchMatch> list) {
        this.recipe = recipe;
        this.item = itemEntry;
        this.entries = list;
    }

    /**
     * Returns one ranges value per entry in entry order, so index i lines up with index i of
     * getEntryKeys; an empty entry list gives an empty result.
     */
    public final ArrayList<Object> getEntryValues() {
        List<SearchMatch> list = this.entries;
        ArrayList<Object> arrayList = new ArrayList<>(CollectionUtils2.sizeHint(list, 10));
        for (SearchMatch itemEntry : list) {
            arrayList.add(itemEntry.ranges);
        }
        return arrayList;
    }

    public final ArrayList<Object> getEntryKeys() {
        List<SearchMatch> list = this.entries;
        ArrayList<Object> arrayList = new ArrayList<>(CollectionUtils2.sizeHint(list, 10));
        for (SearchMatch itemEntry : list) {
            arrayList.add(itemEntry.text);
        }
        return arrayList;
    }
}
