package core;

/**
 * Posted on the event bus when the meal plan's first day of the week changes, so the screens that show it take it up.
 */
public final class MealPlanWeekStartDaySettingEvent {
    public static final MealPlanWeekStartDaySettingEvent INSTANCE = new MealPlanWeekStartDaySettingEvent();
}
