package app.mealplan;

/**
 * The pinned-entries screen under the name its row-menu and reorder callbacks use; MealPlanFragment2
 * is the screen.
 */
public abstract class MealPlanPinnedFragment extends MealPlanPinnedEntriesFragment {
}
