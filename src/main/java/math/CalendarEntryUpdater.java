package math;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

import java.util.UUID;

import app.core.CalendarEvent;
import app.core.MealPlanTemplateGroups;
import app.core.Recipe;
import app.core.RecipeStore;
import app.core.UserDefaults;
import app.mealplan.MealPlanFragment2;
import app.mealplan.MealPlanLabelsFragment;
import app.mealplan.MealPlanNoteDetailFragment;
import app.mealplan.MealPlanTemplatesFragment;
import app.recipe.ui.RecipeDetailFragment;
import app.util2.UuidStrings;
import pcov.proto.Model;

/**
 * Opens the meal plan's entries and its editors from any screen that shows entries: the detail of
 * one entry (a recipe entry opens its recipe, any other its note screen), the labels, templates and
 * pinned-entries editors, and a fresh entry for the queue.
 */
public final class CalendarEntryUpdater {


    private CalendarEntryUpdater() {
    }

    /**
     * A recipe entry whose recipe is no longer stored has nothing to show; the tap is taken here
     * and true is returned. Every other entry is left to the caller (false).
     */
    public static boolean handleEventSelection(Fragment fragment, CalendarEvent event, Object presenter) {
        return event.hasRecipe() && (Recipe) RecipeStore.INSTANCE.getRecipe(event.getRecipeId()) == null;
    }

    public static boolean handleSpecialEvent(Fragment fragment, CalendarEvent event, Object presenter) {
        return handleEventSelection(fragment, event, presenter);
    }

    /** Opens the entry's detail screen, through the launcher when one is given. */
    public static void openEvent(Fragment fragment, CalendarEvent event, Object launcher) {
        Bundle arguments = new Bundle();
        arguments.putByteArray("com.lorribex.anylist.serialized_event", event.toBytes());
        Class fragmentClass = MealPlanNoteDetailFragment.class;
        if (event.hasRecipe()) {
            arguments.putString("com.lorribex.anylist.recipe_id", event.getRecipeId());
            fragmentClass = RecipeDetailFragment.class;
        }
        Intent intent = screenIntent(fragment.requireContext(), fragmentClass, arguments);
        if (launcher instanceof e.c_2) {
            ((e.c_2) launcher).a(intent, null);
        } else if (launcher instanceof ActivityResultLauncher) {
            ((ActivityResultLauncher) launcher).launch(intent);
        } else {
            fragment.startActivity(intent);
        }
    }

    public static void showEventDetail(Fragment fragment, CalendarEvent event, Object launcher) {
        openEvent(fragment, event, launcher);
    }

    public static void openEditor(Fragment fragment, CalendarEvent event, Object launcher) {
        openEvent(fragment, event, launcher);
    }

    public static void openLabelEditor(Fragment fragment) {
        fragment.startActivity(screenIntent(fragment.requireContext(), MealPlanLabelsFragment.class, null));
    }

    public static void editLabels(Fragment fragment) {
        openLabelEditor(fragment);
    }

    /** The templates editor shows the user's templates: their group, the top-level one. */
    public static void openTemplateEditor(Fragment fragment) {
        Bundle arguments = new Bundle();
        arguments.putString("com.lorribex.anylist.template_group_id", MealPlanTemplateGroups.getGroupsId());
        fragment.startActivity(screenIntent(fragment.requireContext(), MealPlanTemplatesFragment.class, arguments));
    }

    public static void editTemplates(Fragment fragment) {
        openTemplateEditor(fragment);
    }

    public static void openPinnedEntryEditor(Fragment fragment) {
        fragment.startActivity(screenIntent(fragment.requireContext(), MealPlanFragment2.class, null));
    }

    public static void editPinnedEntries(Fragment fragment) {
        openPinnedEntryEditor(fragment);
    }

    /** A new, empty entry in the queue (event type 1) of the user's calendar, with a fresh identifier and no date. */
    public static CalendarEvent createEmptyNoteEvent() {
        Model.PBCalendarEvent.Builder builder = Model.PBCalendarEvent.newBuilder();
        builder.setIdentifier(UuidStrings.toUnhyphenatedString(UUID.randomUUID()));
        builder.setCalendarId(UserDefaults.getCalendarId());
        builder.setEventType(Model.PBCalendarEventType.MealPlanQueueEvent.getNumber());
        return new CalendarEvent(builder.build());
    }

    /** The navigation activity showing the named fragment with the arguments. */
    private static Intent screenIntent(Context context, Class fragmentClass, Bundle arguments) {
        return com.google.android.gms.internal.measurement.b5_2.b(context, fragmentClass, arguments);
    }
}
