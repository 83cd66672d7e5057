/*
 * Runs deferred work on a FullRecipeFragment that needs an int id. Mode 0 passes the id to
 * addStepRow on the first RecipeDetailFragment5 child it finds. Every other mode looks up the
 * timer with that id and shows its details, doing nothing if no such timer exists.
 */
package app.recipe.ui;

import java.util.List;

import app.core.ActiveTimer;
import app.core.TimerManager;

public final class RecipeTimerTask implements Runnable {
    public final int mode;
    public final FullRecipeFragment fragment;
    public final int id;

    /**
     * The second argument is the id and the third is the mode, which is the reverse of the field
     * order.
     */
    public RecipeTimerTask(FullRecipeFragment fullRecipeFragment, int i, int i2) {
        this.mode = i2;
        this.fragment = fullRecipeFragment;
        this.id = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Hands the value to the first matching child fragment
                for (androidx.fragment.app.Fragment child : this.fragment.e0().c.N()) {
                    if (child instanceof RecipeDetailFragment5) {
                        ((RecipeDetailFragment5) child).addStepRow(this.id);
                        return;
                    }
                }
                return;
            default:
                // A timer that no longer exists gives null, and nothing is shown.
                ActiveTimer timer = TimerManager.getTimer(this.id);
                if (timer != null) {
                    this.fragment.showTimerDetails(timer);
                    return;
                }
                return;
        }
    }
}
