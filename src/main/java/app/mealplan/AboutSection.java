/*
 * Three constants naming an about section, None among them; no behavior is attached.
 */
package app.mealplan;

public enum AboutSection
{
	None,
	AboutMealPlanningQueue,
	AboutMealPlanPinnedEntries
}
