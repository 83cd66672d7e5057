/*
 * Runnable that reloads the row with the identifier MealPlanTitleRow in the owner fragment's
 * eventListAdapter. Both action values run exactly the same reload.
 */
package app.mealplan;

import app.recycler.BaseRowAdapter;

public final class TitleRowRefresher implements Runnable {
    public TitleRowRefresher(MealPlanNoteDetailFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                MealPlanNoteDetailFragment fragment = owner;
                FeaturePromotionFragment row = fragment.eventListAdapter;
                // The row is found by its identifier string, so this string must match the
                // identifier the adapter gives its title row.
                BaseRowAdapter.reloadRowWithIdentifier(row, "MealPlanTitleRow");
                return;
            }
            default: {
                MealPlanNoteDetailFragment fragment = owner;
                FeaturePromotionFragment row = fragment.eventListAdapter;
                BaseRowAdapter.reloadRowWithIdentifier(row, "MealPlanTitleRow");
                return;
            }
        }
    }

    public final int action;
    public final MealPlanNoteDetailFragment owner;
}
