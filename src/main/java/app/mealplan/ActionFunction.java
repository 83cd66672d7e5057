/*
 * A one-argument callback bound to a meal-plan note detail fragment. Kind 0 opens the fragment's
 * date-selection dialog with argument 0, and every other kind starts the fragment's server sync.
 * The passed argument is ignored.
 */
package app.mealplan;

public final class ActionFunction implements ze.l_2 {
    public final int kind;
    public final MealPlanNoteDetailFragment owner;

    public ActionFunction(MealPlanNoteDetailFragment mealPlanNoteDetailFragment, int i) {
        this.kind = i;
        this.owner = mealPlanNoteDetailFragment;
    }

    @Override
    public final Object f(Object obj) {
        switch (this.kind) {
            case 0:
                this.owner.showSelectDateDialog(0);
                break;
            default:
                this.owner.syncWithServer();
                break;
        }
        return me.l_2.a;
    }
}
