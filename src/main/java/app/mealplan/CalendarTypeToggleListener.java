/*
 * Turns a newly checked button in the meal plan's toggle group into a tab switch on the owning
 * MealPlanFragment.
 */
package app.mealplan;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.list.display.MealPlanTab;


public final class CalendarTypeToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

    public final MealPlanFragment owner;

    public CalendarTypeToggleListener(MealPlanFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int checkedId, boolean isChecked) {
        MealPlanFragment owner = this.owner;
        // Uncheck events and checks that arrive while switchingTabs is set are ignored; the
        // checked id is looked up in MealPlanTab.BY_ID, and an id with no entry falls back to the
        // Calendar tab.
        if (!owner.switchingTabs && isChecked) {
            MealPlanTab tab = (MealPlanTab) MealPlanTab.BY_ID.get(checkedId);
            owner.showTab(tab == null ? MealPlanTab.Calendar : tab);
        }
    }
}
