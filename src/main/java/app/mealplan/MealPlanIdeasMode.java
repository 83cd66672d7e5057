/*
 * Picks whether the ideas list shows the meal plan ideas promotion row.
 */
package app.mealplan;

public enum MealPlanIdeasMode {
    None,
    AboutMealPlanningIdeas;

    MealPlanIdeasMode() {
    }
}
