/*
 * Orders and deduplicates calendar events for display. sortItemsByOrder picks a comparator from
 * the sort-order enum and returns the list sorted by it. sortAndDedupe unwraps EventBase items to
 * their events and hands them to dedupeKeepLatest. It then maps the surviving events back to their
 * wrappers by identifier. dedupeKeepLatest keeps one event per ItemKey, the latest by the date
 * comparator, and writes per-identifier duplicate counts into the caller's map, which the
 * frequency sort orders can then read.
 */
package app.util2;

import app.search.ErrorReporter;
import app.core.CalendarEvent;
import app.core.EventBase;
import app.core.ItemKey;
import app.core.MapOrderComparator;
import app.list.display.MealPlanEventSortOrder;
import collections.CollectionUtils2;
import collections.ListUtils;
import collections.MapUtils;
import lazy.LazyValue;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class ItemSorter {
    /**
     * Dispatches on the enum ordinal, so reordering MealPlanEventSortOrder constants changes which
     * comparator each value gets. Ordinals 4 and 5 share the frequency comparator. Only
     * MealPlanEventSortOrderByFrequencyDescending sorts descending.
     */
    public static List sortItemsByOrder(ArrayList items, MealPlanEventSortOrder cei, LinkedHashMap frequencies) {
        // Any ordinal outside 0 to 5 drops out of the switch to the error report below.
        switch (cei.ordinal()) {
            case 0: {
                LazyValue lazyDefault = CalendarEvent.lazyTagFilter;
                return ListUtils.sortedCopy(items, DateFormatUtils.getDateComparator());
            }
            case 1:
                return ListUtils.sortedCopy(items, (Comparator) CalendarEvent.lazyEventSorter.getValue());
            case 2:
                return ListUtils.sortedCopy(items, (Comparator) CalendarEvent.lazyListItemSorter.getValue());
            case 3:
                return ListUtils.sortedCopy(items, (Comparator) CalendarEvent.lazyOrderComparator.getValue());
            case 4:
            case 5: {
                // The two frequency orders share one comparator setup and differ only in this
                // flag.
                boolean descending = cei == MealPlanEventSortOrder.MealPlanEventSortOrderByFrequencyDescending;
                // The list-item comparator, the same one ordinal 2 uses alone, is handed to
                // MapOrderComparator together with the frequency map.
                Comparator comparator = (Comparator) CalendarEvent.lazyListItemSorter.getValue();
                return ListUtils.sortedCopy(items, new MapOrderComparator(frequencies, descending, comparator));
            }
            default:
                break;
        }

        // Reached only for an unmatched ordinal; null comes back only if this reporting call
        // returns normally.
        ErrorReporter.throwNoWhenBranchMatched();
        return null;
    }

    public static ArrayList<EventBase> sortAndDedupe(List<? extends EventBase> items, LinkedHashMap inMap) {
        // The first pass unwraps each EventBase to its event, so deduplication works on plain
        // events.
        ArrayList<CalendarEvent> events = new ArrayList<>(CollectionUtils2.computeCapacity(items, 10));
        Iterator<? extends EventBase> iterator = items.iterator();

        while (iterator.hasNext()) {
            EventBase wrapper = iterator.next();
            events.add(wrapper.event);
        }

        // Besides returning the survivors, this clears inMap and refills it with the
        // per-identifier counts.
        ArrayList<CalendarEvent> deduped = dedupeKeepLatest(events, inMap);
        int capacity = MapUtils.mapCapacity(CollectionUtils2.computeCapacity(items, 10));
        // The map is given at least 16 buckets.
        LinkedHashMap<String, EventBase> outMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        iterator = items.iterator();

        // If two wrappers share an identifier, the later one overwrites the earlier in this map.
        while (iterator.hasNext()) {
            EventBase wrapper = iterator.next();
            CalendarEvent event = wrapper.event;
            String key = event.getIdentifier();
            outMap.put(key, wrapper);
        }

        ArrayList<EventBase> output = new ArrayList<>();

        // Output follows deduped order, so each group keeps the position its first occurrence
        // took, even after a newer event replaced it.
        for (CalendarEvent event : deduped) {
            EventBase optWrapper = outMap.get(event.getIdentifier());
            if (optWrapper != null) {
                output.add(optWrapper);
            }
        }

        return output;
    }

    /**
     * Walks the list once. A new ItemKey appends the event and starts its count at 1. For a
     * duplicate that is later by the date comparator, the newer event takes over the kept slot at
     * the same index, and the index and count move to its identifier with one added. An older or
     * equal duplicate only adds one to the kept event's count. Example: A then B with equal keys,
     * A before B, gives deduped [B] and counts {B's id: 2}; a third, earlier C makes it {B's id:
     * 3}.
     */
    public static ArrayList<CalendarEvent> dedupeKeepLatest(ArrayList<CalendarEvent> originalList, LinkedHashMap inMapCounter)
    {
        ArrayList<CalendarEvent> deduped = new ArrayList<>();
        LinkedHashMap<ItemKey, ItemKey> itemKeys = new LinkedHashMap<>();
        LinkedHashMap<String, Integer> keyToIndex = new LinkedHashMap<>();
        LinkedHashMap<String, Integer> outMapCounter = new LinkedHashMap<>();
        LazyValue lazyDefault = CalendarEvent.lazyTagFilter;
        Comparator cmp = DateFormatUtils.getDateComparator();
        int size = originalList.size();

        for (int index = 0; index < size; ++index) {
            CalendarEvent event = originalList.get(index);
            ItemKey addKey = new ItemKey(event);
            ItemKey existingKey = itemKeys.get(addKey);
            if (existingKey == null) {
                itemKeys.put(addKey, addKey);
                deduped.add(event);
                keyToIndex.put(event.getIdentifier(), deduped.size() - 1);
                outMapCounter.put(event.getIdentifier(), 1);
            } else if (cmp.compare(existingKey.event, event) < 0) {
                ItemKey toRemove = existingKey;
                // Removing and reinserting stores the newer key, so later duplicates are compared
                // against the event now kept.
                itemKeys.remove(toRemove);
                itemKeys.put(addKey, addKey);
                String oldIdKey = toRemove.event.getIdentifier();
                Integer idOpt = keyToIndex.get(oldIdKey);
                if (idOpt != null) {
                    deduped.set(idOpt, event);
                    keyToIndex.remove(oldIdKey);
                    keyToIndex.put(event.getIdentifier(), idOpt);
                    Integer countOpt = outMapCounter.get(oldIdKey);
                    if (countOpt != null) {
                        outMapCounter.remove(oldIdKey);
                        outMapCounter.put(event.getIdentifier(), countOpt + 1);
                    }
                }
            } else {
                String identifier3 = existingKey.event.getIdentifier();
                Integer countOpt = outMapCounter.get(identifier3);
                if (countOpt != null) {
                    outMapCounter.put(identifier3, countOpt + 1);
                }

            }
        }

        // The caller's map is replaced only at the end, after the whole list is processed.
        inMapCounter.clear();
        inMapCounter.putAll(outMapCounter);
        return deduped;
    }
    /** sortAndDedupe, under the name the add-entries loader calls it by (the map it fills is shared with the sort). */
    public static ArrayList<EventBase> groupItems(List items, LinkedHashMap inMap) {
        return sortAndDedupe(items, inMap);
    }
}
