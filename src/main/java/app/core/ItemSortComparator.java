/*
 * Compares two recipes for a sort by the text of each one's next meal plan event from
 * MealPlanEventTable. That text is memoized by recipe identifier in a caller-supplied
 * LinkedHashMap, so each recipe is looked up at most once per map. The i override adapts the
 * two-argument function interface by casting to Recipe and boxing the int result. Event texts are
 * compared as plain strings, and a missing event ranks below any event text.
 */
package app.core;

import app.search.NaturalOrderComparator;

import java.util.LinkedHashMap;

// Orders recipes by their next meal plan event date, falling back to their names
public final class ItemSortComparator implements ze.p_2 {
    /**
     * Maps recipe identifier to next-event text; "" records that a recipe has no event, so it is
     * not looked up again.
     */
    public final LinkedHashMap<String, String> $nameCache;
    public final boolean $ascending;
    public final NaturalOrderComparator $comparator;

    public ItemSortComparator(LinkedHashMap<String, String> linkedHashMap, boolean z, NaturalOrderComparator naturalOrderComparator) {
        this.$nameCache = linkedHashMap;
        this.$ascending = z;
        this.$comparator = naturalOrderComparator;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        return Integer.valueOf(invoke((Recipe) obj, (Recipe) obj2));
    }

    private int invoke(Recipe recipe, Recipe recipe2) {
        String strFindNextEventDateText;
        String strFindNextEventDateText3 = this.$nameCache.get(recipe.getIdentifier());
        if (strFindNextEventDateText3 == null) {
            MealPlanEventTable mealPlanEventTable = MealPlanEventTable.INSTANCE;
            String identifier = recipe.getIdentifier();
            mealPlanEventTable.getClass();
            strFindNextEventDateText3 = MealPlanEventTable.findNextEventDateText(identifier);
            // A null lookup is cached as "", so an absent event is remembered too.
            if (strFindNextEventDateText3 == null) {
                strFindNextEventDateText3 = "";
            }
            this.$nameCache.put(recipe.getIdentifier(), strFindNextEventDateText3);
        }
        String str = this.$nameCache.get(recipe2.getIdentifier());
        if (str == null) {
            MealPlanEventTable mealPlanEventTable2 = MealPlanEventTable.INSTANCE;
            String identifier2 = recipe2.getIdentifier();
            mealPlanEventTable2.getClass();
            String strFindNextEventDateText4 = MealPlanEventTable.findNextEventDateText(identifier2);
            String str2 = strFindNextEventDateText4 != null ? strFindNextEventDateText4 : "";
            this.$nameCache.put(recipe2.getIdentifier(), str2);
            strFindNextEventDateText = str2;
        } else {
            strFindNextEventDateText = str;
        }
        // If only the first recipe has an event, ascending order returns 1, so recipes without
        // events come first. Descending order puts them last. If neither has an event, the names
        // decide.
        if (strFindNextEventDateText3.length() <= 0 || strFindNextEventDateText.length() <= 0) {
            if (!(strFindNextEventDateText3.length() > 0)) {
                if (!(strFindNextEventDateText.length() > 0)) {
                    return this.$comparator.compare(recipe.getName(), recipe2.getName());
                }
            }
            if (strFindNextEventDateText3.length() > 0) {
                return this.$ascending ? 1 : -1;
            }
            return !this.$ascending ? 1 : -1;
        }
        int iCompareTo = strFindNextEventDateText3.compareTo(strFindNextEventDateText);
        if (iCompareTo < 0) {
            return this.$ascending ? -1 : 1;
        }
        // Equal event texts fall back to the natural-order name comparison, which ignores
        // $ascending.
        if (iCompareTo <= 0) {
            return this.$comparator.compare(recipe.getName(), recipe2.getName());
        }
        return !this.$ascending ? -1 : 1;
    }
}
