/*
 * Zero-argument callback for a feature promotion row. It forwards its AboutSection to one of two
 * listeners on the events adapter: actionType 0 calls the dismiss listener, and any other value
 * calls the action listener.
 */
package app.mealplan;

public final class FeaturePromotionDispatcher implements ze.a_2 {

    /**
     * 0 selects dismissal; every other value selects the promotion's action.
     */
    public final int actionType;

    public final MealPlanEventsAdapter owner;

    public final AboutSection listener;

    public FeaturePromotionDispatcher(MealPlanEventsAdapter owner,
                                      AboutSection listener,
                                      int index) {
        this.actionType = index;
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final Object a() {
        switch (this.actionType) {
            case 0: {
                // The listener is read when the callback runs, so one assigned after this object
                // was built is still used.
                af.j_2 dismissListener = this.owner.onDismissFeaturePromotionListener;
                if (dismissListener == null) {
                    // A missing listener calls af.k_2.f, and throw null then ends the call with an
                    // exception.
                    af.k_2.f("onDismissFeaturePromotionListener");
                    throw null;
                }

                ((ze.l_2) dismissListener).f(this.listener);
                break;
            }
            default: {
                af.j_2 actionListener = this.owner.onFeaturePromotionActionListener;
                if (actionListener == null) {
                    af.k_2.f("onFeaturePromotionActionListener");
                    throw null;
                }

                ((ze.l_2) actionListener).f(this.listener);
                break;
            }
        }

        return me.l_2.a;
    }
}
