/*
 * Runs one of the two feature-promotion callbacks of a MealPlanIdeasAdapter when invoked, chosen
 * by the id given at construction, and always passes MealPlanIdeasMode.AboutMealPlanningIdeas.
 */
package app.mealplan;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class FeaturePromotionCallback2 implements Function0, app.inject.Supplier {

      /**
       * Selector: 0 picks the dismiss listener, and any other value picks the action listener.
       */
      public final int $id;

      public final MealPlanIdeasAdapter this$0;

      public FeaturePromotionCallback2(MealPlanIdeasAdapter adapter, int id) {
            this.$id = id;
            this.this$0 = adapter;
      }

      @Override
      public final Object invoke() {
            // The chosen listener must be set on the adapter before invocation, or an
            // uninitialized-property exception is thrown; the result is always Unit.
            switch (this.$id) {
                  case 0:
                        MealPlanActionHandler dismissHandler = this.this$0.onDismissFeaturePromotionListener;
                        if (dismissHandler == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("onDismissFeaturePromotionListener");
                        }

                        dismissHandler.invoke(MealPlanIdeasMode.AboutMealPlanningIdeas);
                        break;
                  default:
                        MealPlanActionHandler actionHandler = this.this$0.onFeaturePromotionActionListener;
                        if (actionHandler == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("onFeaturePromotionActionListener");
                        }

                        actionHandler.invoke(MealPlanIdeasMode.AboutMealPlanningIdeas);
                        break;
            }

            return Unit.INSTANCE;
      }
}
