/*
 * Names the meal plan help pages: None and AboutMealPlanTemplates.
 */
package app.mealplan;

public enum MealPlanHelpPage {
    None,
    AboutMealPlanTemplates
}
