package app.mealplan;

/**
 * Which feature promotion the queue and notes lists show above their entries; None shows none.
 */
public enum PromoSectionType {
    None,
    AboutMealPlanningQueue,
    AboutMealPlanNotes;
}
