package app.mealplan;

import app.core.CalendarEventItem;
import app.ui.lists.SortingComparator;
import collections.ListUtils;
import core.FilteredEvents;

/**
 * The add-entries screen's meal plan search (loader id 100): the matching entries, sorted as the
 * search screen sorts them, and an entry made from the search text wait as the pending results
 * until the recipe search has delivered too.
 */
public final class RecipeLoaderCallbacks implements x2.a_2 {
    public final MealPlanAddEntriesFragment2 fragment;
    public final int kind;

    public RecipeLoaderCallbacks(MealPlanAddEntriesFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public y2.b_2 I() {
        return new ListItemsLoader(fragment.requireContext());
    }

    @Override
    public void e(y2.b_2 loader, Object data) {
        FilteredEvents results = (FilteredEvents) data;
        fragment.templateEvents = ListUtils.sortedWith(results.items, new SortingComparator(3));
        String text = results.filterText.trim();
        // Blank search text offers no entry of its own.
        fragment.pendingQueueEntries = text.length() > 0 ? new CalendarEventItem(text, null) : null;
        MealPlanAddEntriesFragment2.applyPendingResults(fragment);
    }

    @Override
    public void q(y2.b_2 loader) {
    }
}
