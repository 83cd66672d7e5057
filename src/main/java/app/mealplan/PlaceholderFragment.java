/*
 * Calendar fragment whose isDetailLayout always returns true, since visible is set once to true.
 */
package app.mealplan;

public final class PlaceholderFragment extends MealPlanCalendarFragment {
    public final boolean visible;

    public PlaceholderFragment() {
        visible = true;
    }

    @Override
    public final boolean isDetailLayout() {
        return this.visible;
    }
}
