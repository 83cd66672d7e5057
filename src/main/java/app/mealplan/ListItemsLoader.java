/*
 * Loader that returns the events matching filterState.filterText, wrapped with that text in a
 * FilteredEvents. c() scans MealPlanEventTable and, when its scope bit asks for it,
 * CalendarEventStore. Events that pass the type and scope bit flags and the date range go to
 * filterState.loadEvent with an IngredientMatcher, and non-null results are collected in a
 * SlotHolder. Merged results are cached in filterState.entryMap by filter text. setFilterText
 * clears the lookup caches and then calls d(); clearResults also drops the per-text results.
 */
package app.mealplan;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import app.core.CalendarEvent;
import app.core.CalendarEventCache2;
import app.core.CalendarEventRecord;
import app.core.CalendarEventStore;
import app.core.EventBase;
import core.FilteredEvents;
import app.core.MealPlanEventTable;
import holders.SlotHolder;
import kotlin.collections.EmptyList;
import app.search.IngredientMatcher;

/**
 * Loads the meal plan events matching the current filter text, caching results per filter text.
 */
public final class ListItemsLoader extends y2.b_2 {
    /**
     * The filter settings and cached results to search with.
     */
    public final CalendarEventCache2 filterState;

    @Override
    public final Object c() {
        CalendarEventCache2 filterState = this.filterState;
        String filterText = filterState.filterText;
        LinkedHashMap entryMap = filterState.entryMap;
        EmptyList emptyList = EmptyList.INSTANCE;
        // Empty text clears all cached results and returns no events.
        if (filterText.length() == 0) {
            entryMap.clear();
            return new FilteredEvents(filterText, emptyList);
        }

        // A list cached for this text is returned without rescanning. setFilterText keeps
        // entryMap, so going back to an earlier text reuses its result.
        List cached = (List) entryMap.get(filterText);
        if (cached != null) {
            return new FilteredEvents(filterText, cached);
        }

        IngredientMatcher query = new IngredientMatcher(filterText, filterState.recipeCache);
        // Text with no terms returns empty and caches nothing.
        if (query.terms.isEmpty())
            return new FilteredEvents(filterText, emptyList);

        SlotHolder listHolder = new SlotHolder(4);

        // minVersion holds type bits: 1 recipe events, 2 events without a recipe, 4 leftovers; 3,
        // for example, keeps recipe and recipe-less events but drops leftovers.
        int typeFlags = filterState.minVersion;

        boolean includeRecipeEvents = (typeFlags & 1) != 0;
        boolean includeOtherEvents = (typeFlags & 2) != 0;
        boolean includeLeftovers = (typeFlags & 4) != 0;

        // lastIndex holds scope bits: 1 dated events, 2 labels, 4 notes, 8 stored records.
        int scopeFlags = filterState.lastIndex;

        boolean includeDated = (scopeFlags & 1) != 0;
        boolean includeLabels = (scopeFlags & 2) != 0;
        boolean includeNotes = (scopeFlags & 4) != 0;
        boolean includeStoredEvents = (scopeFlags & 8) != 0;

        ArrayList events = MealPlanEventTable.INSTANCE.query(null, null, false);
        int size = events.size();
        int index = 0;
        while (index < size) {
            Object o = events.get(index);
            index++;
            CalendarEvent event = (CalendarEvent) o;

            Date date = event.parseDate();
            // An undated event is kept only if it is a queue or pinned entry, and it is dropped if
            // it is a label with bit 2 clear or a note with bit 4 clear. A dated event needs bit 1
            // and a date from startDate to endDate inclusive.
            if (date == null) {
                if (!includeLabels && event.isLabelEvent()
                        || !includeNotes && event.isNoteEvent()
                        || !event.isQueueEntry() && !event.isPinnedEntry()) {
                    continue;
                }
            } else if (!includeDated
                    || date.compareTo(filterState.startDate) < 0
                    || date.compareTo(filterState.endDate) > 0
            ) {
                continue;
            }

            // A recipe event needs type bit 1, a recipe-less one bit 2, and a leftover bit 4; null
            // results from loadEvent are dropped.
            if ((includeRecipeEvents || !event.hasRecipe())
                    && (includeOtherEvents || event.hasRecipe())
                    && (includeLeftovers || !event.event.getIsLeftover())) {
                EventBase entry = filterState.loadEvent(event, query);
                if (entry != null)
                    listHolder.add(entry);
            }
        }

        // Stored records skip the date and label/note checks and face only the type bits.
        if (includeStoredEvents) {
            ArrayList records = CalendarEventStore.INSTANCE.query(null, null, false);
            int recordCount = records.size();
            int recordIndex = 0;
            while (recordIndex < recordCount) {
                Object o = records.get(recordIndex);
                recordIndex++;
                CalendarEvent rec = (CalendarEventRecord) o;
                if (!includeRecipeEvents && rec.hasRecipe()
                        || !includeOtherEvents && !rec.hasRecipe()
                        || !includeLeftovers && rec.event.getIsLeftover()) {
                    continue;
                }
                EventBase entry = filterState.loadEvent(rec, query);
                if (entry != null)
                    listHolder.add(entry);
            }
        }

        // Joins the holder's result groups in a fixed order
        List merged = (ArrayList) listHolder.seventh;
        merged = ne.i.F((ArrayList) listHolder.first, merged);
        merged = ne.i.F((ArrayList) listHolder.fourth, merged);
        merged = ne.i.F((ArrayList) listHolder.fifth, merged);
        merged = ne.i.F((ArrayList) listHolder.second, merged);
        merged = ne.i.F((ArrayList) listHolder.third, merged);
        merged = ne.i.F((ArrayList) listHolder.sixth, merged);
        merged = ne.i.F((ArrayList) listHolder.eighth, merged);
        // Cached under the filter text so the same text later returns it from entryMap.
        entryMap.put(filterText, merged);
        return new FilteredEvents(filterText, merged);
    }

    public final CalendarEventCache2 getFilterState() {
        return this.filterState;
    }

    public ListItemsLoader(android.content.Context context) {
        super(context);
        this.filterState = new CalendarEventCache2();
    }

    /**
     * Empty all caches, used when the data underlying the cache is updated.
     */
    public final void clearResults() {
        // Unlike setFilterText, this also clears entryMap, so every text is recomputed after the
        // data changes.
        CalendarEventCache2 filterState = this.filterState;
        filterState.entryMap.clear();
        filterState.recipeByIdCache.clear();
        filterState.collectionCache.clear();
        filterState.ingredientCache.clear();
        filterState.listCache.clear();
    }

    /**
     * Updates the search text and clears caches.
     */
    public final void setFilterText(String filterText) {
        CalendarEventCache2 filterState = this.filterState;

        // entryMap is left as is, so per-text results stay cached across text changes.
        filterState.filterText = filterText;
        filterState.recipeByIdCache.clear();
        filterState.collectionCache.clear();
        filterState.ingredientCache.clear();
        filterState.listCache.clear();

        d();
    }
}
