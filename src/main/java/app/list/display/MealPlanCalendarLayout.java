package app.list.display;

import java.util.HashMap;
import java.util.Map;

/**
 * The meal plan calendar's two layouts; rawValue is what the user defaults store under
 * ALMealPlanCalendarLayoutKey (0 month, 1 week).
 */
public enum MealPlanCalendarLayout {
  Month(0),
  Week(1);

  public static final Map<Integer, MealPlanCalendarLayout> byRawValue = new HashMap<>();

  static {
    for (MealPlanCalendarLayout layout : values()) {
      byRawValue.put(layout.rawValue, layout);
    }
  }

  public final int rawValue;

  private MealPlanCalendarLayout(int rawValue) {
    this.rawValue = rawValue;
  }
}
