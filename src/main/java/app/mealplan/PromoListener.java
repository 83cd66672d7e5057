/*
 * Turns a MealPlanTemplatesAdapter's promotion callbacks into a no-argument call. Kind 0 goes to
 * the dismiss listener and any other kind goes to the action listener, both with the
 * AboutMealPlanTemplates page. When the chosen listener is null, no callback runs.
 */
package app.mealplan;

public final class PromoListener implements ze.a_2 {
    public final int kind;
    public final MealPlanTemplatesAdapter owner;

    public PromoListener(MealPlanTemplatesAdapter adapter, int kind) {
        this.kind = kind;
        this.owner = adapter;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                MealPlanActionHandler dismissListener = owner.onDismissPromotionListener;
                if (dismissListener != null) {
                    dismissListener.f(MealPlanHelpPage.AboutMealPlanTemplates);
                } else {
                    // If this call returns, throw null still ends the call with a
                    // NullPointerException.
                    af.k_2.f("onDismissFeaturePromotionListener");
                    throw null;
                }
                break;
            default:
                ActionFunction2 actionListener = owner.onPromotionActionListener;
                if (actionListener != null) {
                    actionListener.f(MealPlanHelpPage.AboutMealPlanTemplates);
                } else {
                    af.k_2.f("onFeaturePromotionActionListener");
                    throw null;
                }
                break;
        }
        return me.l_2.a;
    }
}
