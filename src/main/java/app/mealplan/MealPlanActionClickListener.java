/*
 * One click handler serves the buttons of a meal plan note detail screen, and the integer given at
 * construction picks what each click does. Codes 0 and 1 close the screen, and 0 hides the
 * keyboard first. Code 2 and any other unlisted code open the date dialog with different
 * arguments. Code 3 opens the adding-entry dialog on the events fragment, but only when a matching
 * entry exists. Code 4 hands the serialized event and a queue-type descriptor to the host activity
 * as its result, then closes the screen.
 */
package app.mealplan;

import android.content.Intent;
import android.view.View;

import app.core.AddEntriesDescriptor;
import app.core.CalendarEvent;
import helpers.FragmentUtils;

import pcov.proto.Model;

public final class MealPlanActionClickListener implements View.OnClickListener {
    public final int switching_field;
    public final MealPlanNoteDetailFragment fragment;

    public MealPlanActionClickListener(MealPlanNoteDetailFragment mealPlanNoteDetailFragment, int i) {
        this.switching_field = i;
        this.fragment = mealPlanNoteDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.switching_field;
        MealPlanNoteDetailFragment mealPlanNoteDetailFragment = this.fragment;
        switch (i) {
            case 0:
                FragmentUtils.hideKeyboard(mealPlanNoteDetailFragment, true);
                FragmentUtils.dismiss(mealPlanNoteDetailFragment);
                return;
            case 1:
                FragmentUtils.dismiss(mealPlanNoteDetailFragment);
                return;
            case 2:
                mealPlanNoteDetailFragment.showSelectDateDialog(0);
                return;
            case 3: {
                CalendarEvent event = mealPlanNoteDetailFragment.getEvent();
                // Each click builds a fresh descriptor for the queue event type, so the match is
                // searched against that type, not against anything stored on the fragment.
                AddEntriesDescriptor addEntriesDescriptor =
                        new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanQueueEvent,
                        null, null, null, 14);
                CalendarEvent matchEvent = addEntriesDescriptor.findMatchingEntry(event);
                // When no matching entry is found, the click does nothing further.
                if (matchEvent != null) {
                    q2.s0_2 parentFragmentManager = mealPlanNoteDetailFragment.e0();
                    q2.a0_2 findFragmentByTag =
                            parentFragmentManager.E("MealPlanActionsFragment");
                    // The events fragment already held under this tag is reused; a new instance is
                    // created only when the lookup yields none, so the dialog always has a
                    // fragment to run on.
                    MealPlanEventsFragment mealPlanActionsFragment =
                            findFragmentByTag instanceof MealPlanEventsFragment
                            ? (MealPlanEventsFragment) findFragmentByTag : null;
                    if (mealPlanActionsFragment == null) {
                        mealPlanActionsFragment = new MealPlanEventsFragment();
                        q2.a_2 backStackRecord = new q2.a_2(parentFragmentManager);
                        backStackRecord.j(0, mealPlanActionsFragment,
                                "MealPlanActionsFragment", 1);
                        backStackRecord.h();
                    }
                    mealPlanActionsFragment.showAddingEntryDialog(
                            event, addEntriesDescriptor, matchEvent);
                }
                return;
            }
            case 4: {
                Intent intent = new Intent();
                // The result carries the event as bytes, and the descriptor under the same key
                // that MealPlanAddEntriesFragment reads its descriptor from.
                intent.putExtra("com.lorribex.anylist.serialized_event",
                        mealPlanNoteDetailFragment.getEvent().toBytes());
                intent.putExtra("com.lorribex.anylist.add_entries_descriptor",
                        new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanQueueEvent,
                        null, null, null, 14));
                mealPlanNoteDetailFragment.S0().setResult(1, intent);
                FragmentUtils.dismiss(mealPlanNoteDetailFragment);
                return;
            }
            default:
                mealPlanNoteDetailFragment.showSelectDateDialog(2);
                return;
        }
    }
}
