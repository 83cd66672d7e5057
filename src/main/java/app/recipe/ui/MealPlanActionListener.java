/*
 * Handles clicks on a RecipeDetailFragment, with the mode fixed at construction choosing the
 * action. Mode 0 opens the date dialog only when the fragment has a calendar entry. Mode 3 opens
 * it with argument 2. Every mode above 3 pops the fragment. Modes 1 and 2 need a current user and
 * feature access; otherwise they log a failure or show the feature-unavailable dialog. Mode 1
 * looks for a meal-plan queue entry matching the fragment's event, or a freshly built one, and
 * shows the adding dialog. Mode 2 hands the serialized event and a descriptor back as a result and
 * pops the fragment.
 */
package app.recipe.ui;

import android.content.Intent;
import android.view.View;

import java.util.UUID;

import pcov.proto.Model;

import account.CurrentUser;
import app.core.AddEntriesDescriptor;
import app.core.BaseItem;
import app.core.CalendarEvent;
import app.core.CalendarEventBuilder;
import app.core.Recipe;
import app.core.UserDefaults;
import logging.Logger2;
import app.mealplan.MealPlanEventsFragment;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.util2.UuidStrings;

public final class MealPlanActionListener implements View.OnClickListener {
    public final int mode;
    public final RecipeDetailFragment fragment;

    public MealPlanActionListener(RecipeDetailFragment recipeDetailFragment, int i) {
        this.mode = i;
        this.fragment = recipeDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        RecipeDetailFragment recipeDetailFragment = this.fragment;
        switch (i) {
            case 0:
                // With no calendar entry the click is silently ignored.
                if (recipeDetailFragment.getCalendarEntry() != null) {
                    recipeDetailFragment.showSelectDateDialog(0);
                    return;
                }
                return;
            case 1:
                // The user check comes first because the failure message states that the current
                // user may only be read once a user exists. Without one, the click only logs.
                if (CurrentUser.instance == null) {
                    Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
                    return;
                }
                if (CurrentUser.hasFeatureAccess()) {
                    CalendarEvent calendarEntry = recipeDetailFragment.getCalendarEntry();
                    if (calendarEntry == null) {
                        // No event yet: build a new one for this recipe
                        Recipe recipe = recipeDetailFragment.getRecipe();
                        // If getRecipe returned null, this throws before any event is built.
                        recipe.getClass();
                        Model.PBCalendarEvent.Builder newBuilder = Model.PBCalendarEvent.newBuilder();
                        UUID randomUUID = UUID.randomUUID();
                        // The new event gets a random UUID without hyphens as its identifier and
                        // the calendar id from UserDefaults. It is then copied into a
                        // CalendarEventBuilder, which sets the recipe id, the scale factor and the
                        // event type.
                        newBuilder.setIdentifier(UuidStrings.toUnhyphenatedString(randomUUID));
                        UserDefaults.INSTANCE.getClass();
                        newBuilder.setCalendarId(UserDefaults.getCalendarId());
                        CalendarEventBuilder calendarEventBuilder = new CalendarEventBuilder(newBuilder.build());
                        String recipeId = recipe.getId();
                        Model.PBCalendarEvent.Builder builder = calendarEventBuilder.builder;
                        builder.setRecipeId(recipeId);
                        builder.setRecipeScaleFactor(recipe.getScaleFactor());
                        builder.setEventType(1);
                        calendarEntry = calendarEventBuilder.buildEvent();
                    }
                    // The descriptor targets MealPlanQueueEvent entries. When findMatchingEntry
                    // returns null, the click ends with no dialog.
                    AddEntriesDescriptor addEntriesDescriptor = new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanQueueEvent, null, null, null, 14);
                    CalendarEvent b = addEntriesDescriptor.findMatchingEntry(calendarEntry);
                    if (b != null) {
                        q2.s0_2 fragmentManager = recipeDetailFragment.e0();
                        fragmentManager.getClass();
                        // Looks up the fragment by the tag "MealPlanActionsFragment" so repeated
                        // clicks reuse one instance. When the lookup finds nothing, or finds a
                        // fragment of another type, a new MealPlanEventsFragment is added under
                        // the same tag.
                        q2.a0_2 existing = fragmentManager.E("MealPlanActionsFragment");
                        MealPlanEventsFragment mealPlanEventsFragment = null;
                        if (existing instanceof MealPlanEventsFragment) {
                            mealPlanEventsFragment = (MealPlanEventsFragment) existing;
                        }
                        if (mealPlanEventsFragment == null) {
                            MealPlanEventsFragment mealPlanEventsFragment2 = new MealPlanEventsFragment();
                            q2.a_2 transaction = new q2.a_2(fragmentManager);
                            transaction.j(0, mealPlanEventsFragment2, "MealPlanActionsFragment", 1);
                            transaction.h();
                            mealPlanEventsFragment = mealPlanEventsFragment2;
                        }
                        // Receives both the source event and the matched entry so the dialog can
                        // work with each.
                        mealPlanEventsFragment.showAddingEntryDialog(calendarEntry, addEntriesDescriptor, b);
                        return;
                    }
                    return;
                }
                DialogHelper.showFeatureUnavailableDialog(recipeDetailFragment.U0());
                return;
            case 2:
                // The keyboard is dismissed before the user and access checks, so it hides even
                // when the action is refused.
                FragmentUtils.dismissKeyboard(recipeDetailFragment, true);
                if (CurrentUser.instance == null) {
                    Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
                    return;
                }
                if (CurrentUser.hasFeatureAccess()) {
                    Intent intent = new Intent();
                    BaseItem baseItem = recipeDetailFragment.getCalendarEntry();
                    // The serialized event and descriptor travel under fixed extra keys; whatever
                    // reads this result must use the same keys. The descriptor matches the one
                    // mode 1 builds.
                    intent.putExtra("com.lorribex.anylist.serialized_event", baseItem.toBytes());
                    intent.putExtra("com.lorribex.anylist.add_entries_descriptor", new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanQueueEvent, null, null, null, 14));
                    recipeDetailFragment.S0().setResult(1, intent);
                    FragmentUtils.popFragment(recipeDetailFragment);
                } else {
                    DialogHelper.showFeatureUnavailableDialog(recipeDetailFragment.U0());
                }
                return;
            case 3:
                recipeDetailFragment.showSelectDateDialog(2);
                return;
            default:
                // Mode 4 and any higher value pop the fragment with no further work.
                FragmentUtils.popFragment(recipeDetailFragment);
                return;
        }
    }
}
