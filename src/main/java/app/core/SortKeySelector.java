/*
 * Comparator whose ordering sortKind picks at construction. It can order list categories by sort
 * index, or calendar events by the creation time of their recipe. It can also order recipes by
 * rating, creation time, prep time or cook time in either direction, or timers by end time. Every
 * case compares the extracted keys with TextComparison.compareNullsFirst, and the descending cases
 * pass b's key before a's. Kinds 0 and 1 behave alike, as do 11 through 14 and any other value.
 */
package app.core;

import app.util2.TextComparison;

import java.util.Comparator;

public final class SortKeySelector implements Comparator
{

    /**
     * Values 0 to 10 pick distinct keys or directions; any other value falls through to the timer
     * end-time default.
     */
    public final int sortKind;

    public SortKeySelector(int i) {
        this.sortKind = i;
    }

    @Override
    public final int compare(Object a, Object b) {
        int i = this.sortKind;
        switch (i) {
            case 0: {
                ListCategoryWrapper category = (ListCategoryWrapper) a;
                ListCategoryWrapper category2 = (ListCategoryWrapper) b;
                return TextComparison.compareNullsFirst(category.getSortIndex(), category2.getSortIndex());
            }
            case 1: {
                ListCategoryWrapper category3 = (ListCategoryWrapper) a;
                ListCategoryWrapper category4 = (ListCategoryWrapper) b;
                return TextComparison.compareNullsFirst(category3.getSortIndex(), category4.getSortIndex());
            }
            case 2: {
                // b's recipe time goes first, so events order newest recipe first; an event whose
                // recipe is not found counts as time 0.0 and sorts last, and each comparison looks
                // both recipes up again.
                CalendarEvent event = (CalendarEvent) b;
                BaseTable store = RecipeStore.INSTANCE;
                Recipe recipe = (Recipe) store.getById(event.getRecipeId());
                Double valueOf = recipe != null ? recipe.recipe.getCreationTimestamp() : 0.0d;
                Recipe recipe2 = (Recipe) store.getById(((CalendarEvent) a).getRecipeId());
                return TextComparison.compareNullsFirst(valueOf, recipe2 != null ? recipe2.recipe.getCreationTimestamp() : 0.0d);
            }
            case 3:
                return TextComparison.compareNullsFirst(((Recipe) a).recipe.getRating(), ((Recipe) b).recipe.getRating());
            case 4:
                return TextComparison.compareNullsFirst(((Recipe) a).recipe.getCreationTimestamp(), ((Recipe) b).recipe.getCreationTimestamp());
            case 5: {
                // A prep time of 0 or less becomes Integer.MAX_VALUE, so recipes without one sort
                // after every recipe that has one. Example: 0 against 15 compares MAX_VALUE with
                // 15 and puts the 15-minute recipe first.
                Integer maxValue = Integer.MAX_VALUE;
                Recipe recipe3 = (Recipe) a;
                Integer numb = recipe3.recipe.getPrepTime() > 0 ? Integer.valueOf(recipe3.recipe.getPrepTime()) : maxValue;
                Recipe recipe4 = (Recipe) b;
                return TextComparison.compareNullsFirst(numb,
                        recipe4.recipe.getPrepTime() > 0 ? Integer.valueOf(recipe4.recipe.getPrepTime()) : maxValue);
            }
            // Same rule as kind 5, applied to cook time.
            case 6: {
                Integer maxValue = Integer.MAX_VALUE;
                Recipe recipe5 = (Recipe) a;
                Integer numb3 = recipe5.recipe.getCookTime() > 0 ? Integer.valueOf(recipe5.recipe.getCookTime()) : maxValue;
                Recipe recipe6 = (Recipe) b;
                return TextComparison.compareNullsFirst(numb3,
                        recipe6.recipe.getCookTime() > 0 ? Integer.valueOf(recipe6.recipe.getCookTime()) : maxValue);
            }
            case 7:
                // Kinds 7 and 8 reverse kinds 3 and 4 by comparing b's value before a's.
                return TextComparison.compareNullsFirst(((Recipe) b).recipe.getRating(), ((Recipe) a).recipe.getRating());
            case 8:
                return TextComparison.compareNullsFirst(((Recipe) b).recipe.getCreationTimestamp(), ((Recipe) a).recipe.getCreationTimestamp());
            case 9: {
                // Reversed prep time: b's value is compared first, so recipes with no prep time,
                // mapped to MAX_VALUE, now come first.
                Integer maxValue = Integer.MAX_VALUE;
                Recipe recipe7 = (Recipe) b;
                Integer numb5 = recipe7.recipe.getPrepTime() > 0 ? Integer.valueOf(recipe7.recipe.getPrepTime()) : maxValue;
                Recipe recipe8 = (Recipe) a;
                return TextComparison.compareNullsFirst(numb5,
                        recipe8.recipe.getPrepTime() > 0 ? Integer.valueOf(recipe8.recipe.getPrepTime()) : maxValue);
            }
            case 10: {
                // Same reversal for cook time.
                Integer maxValue = Integer.MAX_VALUE;
                Recipe recipe9 = (Recipe) b;
                Integer numb7 = recipe9.recipe.getCookTime() > 0 ? Integer.valueOf(recipe9.recipe.getCookTime()) : maxValue;
                Recipe recipe10 = (Recipe) a;
                return TextComparison.compareNullsFirst(numb7,
                        recipe10.recipe.getCookTime() > 0 ? Integer.valueOf(recipe10.recipe.getCookTime()) : maxValue);
            }
            case 11:
                // All remaining kinds order timers by endTimeMillis, comparing a's before b's.
                return TextComparison.compareNullsFirst(((ActiveTimer) a).endTimeMillis, ((ActiveTimer) b).endTimeMillis);
            case 12:
                return TextComparison.compareNullsFirst(((ActiveTimer) a).endTimeMillis, ((ActiveTimer) b).endTimeMillis);
            case 13:
                return TextComparison.compareNullsFirst(((ActiveTimer) a).endTimeMillis, ((ActiveTimer) b).endTimeMillis);
            case 14:
                return TextComparison.compareNullsFirst(((ActiveTimer) a).endTimeMillis, ((ActiveTimer) b).endTimeMillis);
            default:
                return TextComparison.compareNullsFirst(((ActiveTimer) a).endTimeMillis, ((ActiveTimer) b).endTimeMillis);
        }
    }
}
