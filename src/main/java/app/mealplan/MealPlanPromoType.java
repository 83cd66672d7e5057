/*
 * Two meal plan promotion states: None and AboutMealPlanPinnedEntries.
 */
package app.mealplan;

public enum  MealPlanPromoType {
    None,
    AboutMealPlanPinnedEntries;

}
