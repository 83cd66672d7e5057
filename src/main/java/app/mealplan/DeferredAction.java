/*
 * Runs one of three deferred steps on a MealPlanCalendarFragment, with the action code given at
 * construction choosing the step.
 */
package app.mealplan;

import app.browse.rows.MealPlanAdapter;

public final class DeferredAction implements Runnable {

    public final int action;
    public final MealPlanCalendarFragment owner;

    public DeferredAction(MealPlanCalendarFragment mealPlanCalendarFragment, int i) {
        action = i;
        owner = mealPlanCalendarFragment;
    }

    @Override
    public final void run() {
        switch (action) {
            // Clears needsInitialScroll and selects currentDate, but only while the fragment still
            // has a view; if the runnable fires after the view is gone, it does nothing.
            case 0: {
                MealPlanCalendarFragment fragment = owner;
                if (fragment.getView() != null) {
                    fragment.needsInitialScroll = false;
                    fragment.selectDateWhenReady(fragment.currentDate, false);
                }
                return;
            }
            case 1: {
                MealPlanCalendarFragment fragment = owner;
                // The flag is cleared before the reload, and any pending row is handled on both
                // sides of it.
                fragment.pendingRangeSync = false;
                MealPlanAdapter eventRows = fragment.eventController;
                String pendingScrollId = eventRows.pendingIdentifier;
                // The identifier and isReorderable are both read before the reload, so the cancel
                // and the reselect both use the state from before the rows change.
                boolean readyToScroll = eventRows.isReorderable();
                if (pendingScrollId != null && readyToScroll) {
                    eventRows.cancelReorder();
                }
                fragment.reloadCalendarEvents();
                // Restart the pending drag at its row after the rows were rebuilt
                if (pendingScrollId != null && readyToScroll) {
                    int index = eventRows.indexOfIdentifier(pendingScrollId);
                    // An index of -1 means the row is gone after the reload, so nothing is
                    // selected.
                    if (index != -1) {
                        eventRows.selectItem(index);
                    }
                }
                return;
            }
            default: {
                // Unlike case 0, this step selects currentDate without checking for a view and
                // leaves needsInitialScroll alone.
                MealPlanCalendarFragment fragment = owner;
                fragment.selectDateWhenReady(fragment.currentDate, false);
                return;
            }
        }
    }
}
