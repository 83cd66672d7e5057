/*
 * Runs one deferred action on a FullRecipeFragment, chosen by the int given at construction. Code
 * 1 looks up the timer whose id is value and shows its details only if one exists. Code 0 and
 * every other code scroll the fragment to the step numbered value.
 */
package app.recipe.ui;

import app.core.ActiveTimer;
import app.core.TimerManager;

public final class RecipeEditorRunnable implements Runnable {
    public final int action;
    public final FullRecipeFragment fragment;
    public final Integer value;

    public RecipeEditorRunnable(FullRecipeFragment fullRecipeFragment, Integer num, int i) {
        this.action = i;
        this.fragment = fullRecipeFragment;
        this.value = num;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                // value is unboxed here, so it must be non-null for the scroll actions.
                int step = value;
                fragment.scrollToStep(step);
                return;
            }
            case 1: {
                ActiveTimer timer = TimerManager.getTimer(value);
                if (timer != null) {
                    fragment.showTimerDetails(timer);
                }
                return;
            }
            default: {
                int step = value;
                fragment.scrollToStep(step);
                return;
            }
        }
    }

}
