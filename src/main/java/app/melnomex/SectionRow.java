/*
 * Immutable row describing a section with a header, an optional icon, a list of item rows and a
 * list of footer rows. A flags constructor can replace the optional parts with empty values.
 * isContentEqual compares two sections deeply: both child lists must hold the same identifiers in
 * the same order, and each pair of children must be content-equal. Every instance has the same
 * identifier, so two SectionRows always count as the same item and can differ only in content.
 */
package app.melnomex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import collections.CollectionUtils2;
import kotlin.collections.EmptyList;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import checks.Preconditions;

public final class SectionRow implements ListItem {
    public static final int VIEW_TYPE = RowTypeRegistry.nextViewType++;
    public final String header;
    public final Integer icon;
    public final List items;
    public final List footerItems;
    public final String identifier;

    public SectionRow(String header, Integer icon, ArrayList items, List footerItems, int flags) {
        // Bit 2 drops the icon, bit 4 empties items and bit 8 empties footerItems. For example,
        // flags 6 keeps the header and footers but gives no icon and no items.
        this(header, (flags & 2) != 0 ? null : icon, (flags & 4) != 0 ? EmptyList.INSTANCE : items, (flags & 8) != 0 ? EmptyList.INSTANCE : footerItems);
    }

    public SectionRow(String header, Integer icon, List items, List footerItems) {
        // header, items and footerItems must be non-null, because getClass on null throws
        // NullPointerException. icon may be null.
        header.getClass();
        items.getClass();
        footerItems.getClass();
        this.header = header;
        this.icon = icon;
        this.items = items;
        this.footerItems = footerItems;
        this.identifier = "EmptyTableRow";
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public boolean isContentEqual(ListItem other) {
        other.getClass();
        if (other instanceof SectionRow) {
            List list1 = ((SectionRow)other).footerItems;
            List list2 = this.footerItems;
            ArrayList collection = new ArrayList(CollectionUtils2.sizeOrDefault(list2, 10));
            Iterator iterator = list2.iterator();
            while(iterator.hasNext()) {
                collection.add(((ListItem)iterator.next()).getIdentifier());
            }
            ArrayList otherIdentifiers = new ArrayList(CollectionUtils2.sizeOrDefault(list1, 10));
            iterator = list1.iterator();
            while(iterator.hasNext()) {
                otherIdentifiers.add(((ListItem)iterator.next()).getIdentifier());
            }
            // Equal identifier lists imply equal sizes, which keeps list1.get(index) in range in
            // the pairwise loop that follows. If this row has footers [a, b] and the other has [a,
            // b] where b's text changed, the identifiers match but b.isContentEqual fails, so the
            // result is false.
            if (collection.equals(otherIdentifiers)) {
                iterator = list2.iterator();
                int index = 0;
                while(iterator.hasNext()) {
                    int nextIndex = index + 1;
                    if (!((ListItem)iterator.next()).isContentEqual(((ListItem)list1.get(index)))) {
                        return false;
                    }
                    index = nextIndex;
                }
                list1 = ((SectionRow)other).items;
                list2 = this.items;
                ArrayList identifiers = new ArrayList(CollectionUtils2.sizeOrDefault(list2, 10));
                for(Object current : list2) {
                    identifiers.add(((ListItem)current).getIdentifier());
                }
                collection = new ArrayList(CollectionUtils2.sizeOrDefault(list1, 10));
                iterator = list1.iterator();
                while(iterator.hasNext()) {
                    collection.add(((ListItem)iterator.next()).getIdentifier());
                }
                if (!identifiers.equals(collection)) {
                    return false;
                }
                iterator = list2.iterator();
                index = 0;
                while(iterator.hasNext()) {
                    int nextIndex = index + 1;
                    if (!((ListItem)iterator.next()).isContentEqual(((ListItem)list1.get(index)))) {
                        return false;
                    }
                    index = nextIndex;
                }
                // Header and icon are checked only after both child lists pass, and the ListItem
                // default has the final say.
                if (Preconditions.areEqual(this.header, ((SectionRow)other).header) && Preconditions.areEqual(this.icon, ((SectionRow)other).icon)) {
                    return ListItem.super.isContentEqual(other);
                }
                return false;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }
}
