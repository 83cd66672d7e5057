/*
 * A Supplier tied to MealPlanAddEntriesFragment2, whose integer code picks one flag to set before
 * the fragment's adapter is rebuilt. Code 0 stores true under a user-defaults key, 1 shows all
 * event results, and any other code shows all recipe results. Every branch then calls
 * updateAdapter(true) and returns the same value, me.l_2.a.
 */
package app.mealplan;

import app.core.UserDefaults;
import app.inject.Supplier;

public final class MealPlanFlagAction implements Supplier {
    public final int switching_field;
    public final MealPlanAddEntriesFragment2 fragment;

    public MealPlanFlagAction(MealPlanAddEntriesFragment2 fragment, int switching_field) {
        this.switching_field = switching_field;
        this.fragment = fragment;
    }

    @Override
    public final Object execute() {
        switch (this.switching_field) {
            case 0:
                UserDefaults.INSTANCE.setBoolean(
                        "ALDidHideAboutMealPlanPinnedEntriesAddEntriesPromotionKey", true);
                this.fragment.updateAdapter(true);
                break;
            case 1:
                this.fragment.showsAllEventResults = true;
                this.fragment.updateAdapter(true);
                break;
            default:
                this.fragment.showsAllRecipeResults = true;
                this.fragment.updateAdapter(true);
                break;
        }
        return me.l_2.a;
    }
}
