/*
 * One-argument callback that applies inset handling for its view to a ViewInsetsController, with
 * actionType choosing the steps. Case 0 adds the view and copies the config with 2, case 1 adds
 * view state with 8 and 14, and other values add state with 0 and 58, then add the view and copy
 * the config.
 */
package app.mealplan;

import android.view.View;

import app.ui.RootInsetConfig;
import app.ui.ViewInsetsController;

public final class MealPlanViewAction implements ze.l_2 {

    public final int actionType;

    public final View view;

    public MealPlanViewAction(View view, int actionType) {
        this.actionType = actionType;
        this.view = view;
    }

    @Override
    public final Object f(Object value) {
        ViewInsetsController controller = (ViewInsetsController) value;
        switch (this.actionType) {
            case 0:
                ViewInsetsController.addView(controller, this.view);
                // The config is replaced by a copy rather than changed in place.
                controller.config = RootInsetConfig.copy$default(controller.config, 2);
                break;
            case 1:
                ViewInsetsController.addViewState(controller, this.view, 8, 14);
                break;
            default:
                // The view state is added before the view itself in this case.
                ViewInsetsController.addViewState(controller, this.view, 0, 58);
                ViewInsetsController.addView(controller, this.view);
                controller.config = RootInsetConfig.copy$default(controller.config, 2);
                break;
        }

        // The same constant is returned for every actionType.
        return me.l_2.a;
    }
}
