/*
 * Names two about-section states: none, or meal plan notes.
 */
package app.mealplan;

public enum MealPlanAboutType {
    None,
    AboutMealPlanNotes;
}
