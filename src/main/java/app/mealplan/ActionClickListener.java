/*
 * Click handler for the add-entries screen, where the action code picks what a click does. Action
 * 0 hides the keyboard and dismisses the fragment. Any other code first checks the name; if that
 * passes, it puts the serialized event and the add-entries descriptor into an intent, sets that
 * intent as the host's result and dismisses the screen.
 */
package app.mealplan;

import android.content.Intent;
import android.view.View;

import helpers.FragmentUtils;

import app.core.AddEntriesDescriptor;
import app.core.BaseItem;

public final class ActionClickListener implements View.OnClickListener {
    public ActionClickListener(MealPlanAddEntriesFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                MealPlanAddEntriesFragment addEntriesFragment = fragment;
                FragmentUtils.hideKeyboard(addEntriesFragment, false);
                FragmentUtils.dismissFragment(addEntriesFragment);
                return;
            }
            default: {
                MealPlanAddEntriesFragment addEntriesFragment = fragment;
                // When the name check fails, no result is set and the screen stays open.
                if (addEntriesFragment.validateNameBeforeSave()) {
                    BaseItem item = addEntriesFragment.getEvent();
                    Intent intent = new Intent();
                    intent.putExtra("com.lorribex.anylist.serialized_event", item.toBytes());
                    AddEntriesDescriptor descriptor = addEntriesFragment.addEntriesDescriptor;
                    // A null descriptor is reported through af.k_2.f, and then the method throws,
                    // so the descriptor must be set before a save.
                    if (descriptor == null) {
                        af.k_2.f("mAddEntriesDescriptor");
                        throw null;
                    }
                    intent.putExtra("com.lorribex.anylist.add_entries_descriptor", descriptor);
                    // -1 is the value of Activity.RESULT_OK, so the host receives the intent as a
                    // successful result.
                    addEntriesFragment.S0().setResult(-1, intent);
                    FragmentUtils.dismissFragment(addEntriesFragment);
                }
                return;
            }
        }
    }

    public final int action;
    public final MealPlanAddEntriesFragment fragment;
}
