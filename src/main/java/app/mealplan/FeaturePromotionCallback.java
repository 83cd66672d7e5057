/*
 * Reports the pinned-entries meal plan promotion to the adapter's listeners. Action 0 sends it to
 * the dismiss listener, and any other action sends it to the action listener. Either listener must
 * be set before a() runs, or the throw null path ends the call with an exception.
 */
package app.mealplan;

import app.ui.lists.CalendarAction;

public final class FeaturePromotionCallback implements ze.a_2 {
    public final int action;
    public final AddEntriesAdapter adapter;

    public FeaturePromotionCallback(AddEntriesAdapter addEntriesAdapter, int action) {
        this.action = action;
        this.adapter = addEntriesAdapter;
    }

    /**
     * Both branches always pass MealPlanPromoType.AboutMealPlanPinnedEntries, whichever listener
     * receives it.
     */
    @Override
    public final Object a() {
        switch (this.action) {
            case 0:
                CalendarAction dismissListener = this.adapter.onDismissFeaturePromotionListener;
                if (dismissListener == null) {
                    af.k_2.f("onDismissFeaturePromotionListener");
                    throw null;
                }
                dismissListener.f(MealPlanPromoType.AboutMealPlanPinnedEntries);
                break;
            default:
                CalendarAction actionListener = this.adapter.onFeaturePromotionActionListener;
                if (actionListener == null) {
                    af.k_2.f("onFeaturePromotionActionListener");
                    throw null;
                }
                actionListener.f(MealPlanPromoType.AboutMealPlanPinnedEntries);
                break;
        }
        return me.l_2.a;
    }
}
