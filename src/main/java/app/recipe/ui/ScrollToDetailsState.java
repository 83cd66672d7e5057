/*
 * Immutable state value holding one flag for whether meal plan details should be scrolled to. Two
 * instances are equal exactly when their flags match, and hashCode and toString come from that
 * flag alone, so equal states hash alike.
 */
package app.recipe.ui;

import app.ui.BaseHandler;

public final class ScrollToDetailsState extends BaseHandler {
    public final boolean shouldScrollMealPlanDetails;

    public ScrollToDetailsState(boolean shouldScrollMealPlanDetails) {
        this.shouldScrollMealPlanDetails = shouldScrollMealPlanDetails;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScrollToDetailsState)) {
            return false;
        }
        return this.shouldScrollMealPlanDetails == ((ScrollToDetailsState) other).shouldScrollMealPlanDetails;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.shouldScrollMealPlanDetails);
    }

    @Override
    public final String toString() {
        return "Showing(shouldScrollMealPlanDetails=" + this.shouldScrollMealPlanDetails + ")";
    }
}
