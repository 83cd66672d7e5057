package app.list.display;

import java.util.HashMap;
import java.util.Map;

/**
 * Which events the list under the meal plan calendar shows; rawValue is what the user defaults
 * store per layout (0 the selected day only, 1 all days).
 */
public enum MealPlanEventListType {
  SelectedDate(0),
  AllDates(1);

  public static final Map<Integer, MealPlanEventListType> byRawValue = new HashMap<>();

  static {
    for (MealPlanEventListType type : values()) {
      byRawValue.put(type.rawValue, type);
    }
  }

  public final int rawValue;

  private MealPlanEventListType(int rawValue) {
    this.rawValue = rawValue;
  }
}
