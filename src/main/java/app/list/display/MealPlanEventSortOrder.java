package app.list.display;

import app.util.SortOrderResolver;

/**
 * Orders of the meal plan's notes and ideas; declaration order fixes each constant's ordinal,
 * ascending and descending of one kind side by side. rawValue is what the user defaults and the
 * fragments' arguments store.
 */
public enum MealPlanEventSortOrder {
  MealPlanEventSortOrderByDateAscending(0),
  MealPlanEventSortOrderByDateDescending(1),
  MealPlanEventSortOrderByNameAscending(2),
  MealPlanEventSortOrderByNameDescending(3),
  MealPlanEventSortOrderByFrequencyAscending(4),
  MealPlanEventSortOrderByFrequencyDescending(5);

  public static final SortOrderResolver resolver = new SortOrderResolver();
  public static final SortOrderResolver Companion = resolver;

  public final int rawValue;
  public final int sortKey;

  private MealPlanEventSortOrder(int rawValue) {
    this.rawValue = rawValue;
    this.sortKey = rawValue;
  }
}
