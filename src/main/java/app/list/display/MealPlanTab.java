package app.list.display;

import com.lorribex.anylist.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The meal plan's three tabs; declaration order fixes each constant's ordinal. rawValue is the id
 * stored in the user defaults, buttonId the segmented control's button.
 */
public enum MealPlanTab {
  Calendar(0, R.id.meal_plan_calendar_tab),
  Ideas(1, R.id.meal_plan_ideas_tab),
  Queue(2, R.id.meal_plan_queue_tab);

  public static final Map<Integer, MealPlanTab> valuesById = new HashMap<>();
  public static final Map<Integer, MealPlanTab> BY_ID = new HashMap<>();

  static {
    for (MealPlanTab tab : values()) {
      valuesById.put(tab.rawValue, tab);
      BY_ID.put(tab.buttonId, tab);
    }
  }

  public final int rawValue;
  public final int buttonId;

  private MealPlanTab(int rawValue, int buttonId) {
    this.rawValue = rawValue;
    this.buttonId = buttonId;
  }
}
