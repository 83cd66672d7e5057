/*
 * Static helpers that look up recipe tabs by position and build the argument Bundles and the
 * Intent for opening a full recipe or an error screen. A Bundle from recipeArguments or
 * recipeArgumentsFor fits the arguments parameter of fullRecipeIntent.
 */
package app.recipe.ui;

import app.util2.AppLog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorribex.anylist.ui.BaseNavigationActivity;
import com.lorribex.anylist.ui.recipes.FullRecipeActivity;

import views.SignatureEncoder;
import runtime.ClassMappings;
import app.core.ActiveTimer;
import providers.Provider;
import app.crypto.GroceryLogger;

public final class RecipeNavigation implements Provider {
    public static final RecipeNavigation instance = new RecipeNavigation();
    public static final RecipeNavigation secondInstance = new RecipeNavigation();

    /**
     * Both tab lookups read RecipeTab.byPosition the same way; an unknown position logs an error
     * and returns null, so callers must handle null.
     */
    public static RecipeTab getTab(int position) {
        RecipeTab tab = (RecipeTab) RecipeTab.byPosition.get(position);
        if (tab != null) {
            return tab;
        } else {
            AppLog.logError("unknown tab position");
            return null;
        }
    }

    public static RecipeTab getRecipeTab(int position) {
        RecipeTab tab = (RecipeTab) RecipeTab.byPosition.get(position);
        if (tab != null) {
            return tab;
        } else {
            AppLog.logError("unknown tab position");
            return null;
        }
    }

    /**
     * Each optional value is written only when it is non-null, so a missing key means "not given"
     * rather than 0.
     */
    public static Bundle recipeArguments(String recipeId, String eventId, Integer stepNumber, Integer timerId) {
        Bundle args = SignatureEncoder.bundleOf(recipeId, "com.lorribex.anylist.recipe_id", recipeId);
        if (eventId != null) {
            args.putString("com.lorribex.anylist.event_id", eventId);
        }

        if (stepNumber != null) {
            args.putInt("com.lorribex.anylist.step_number", stepNumber);
        }

        if (timerId != null) {
            args.putInt("com.lorribex.anylist.timer_id", timerId);
        }

        return args;
    }

    public static Bundle recipeArgumentsFor(ActiveTimer timer, boolean includeTimerId, boolean includeStepNumber) {
        timer.getClass();
        String recipe_id = timer.recipeId;
        // A timer without a recipe gets no arguments at all, and the caller receives null.
        if (recipe_id == null) {
            return null;
        }
        Integer timer_id = null;
        int step_number = timer.stepNumber;
        Integer number = null;

        // The two flags choose which timer details go in. With only includeTimerId set, the Bundle
        // carries the recipe id, the event id and the timer's notificationId as the timer id, but
        // no step number.
        if (includeStepNumber) {
            number = (Integer) (step_number);
        }

        if (includeTimerId) {
            timer_id = timer.notificationId;
        }

        return recipeArguments(recipe_id, timer.eventId, number, timer_id);
    }

    /**
     * flags is a bit mask: bit 1 drops target_url, bit 2 turns is_network_error off, and bit 8
     * drops the help text. Example: flags 3 gives a null url and is_network_error false but keeps
     * the help text. is_remote_network_error is always false.
     */
    public static Bundle errorArguments(String target_url, int flags, String site_specific_help_text) {
        target_url = (flags & 1) != 0 ? null : target_url;
        boolean is_network_error = (flags & 2) == 0;
        site_specific_help_text = (flags & 8) != 0 ? null : site_specific_help_text;
        Bundle b = new Bundle();
        b.putString("com.lorribex.anylist.target_url", target_url);
        b.putBoolean("com.lorribex.anylist.is_network_error", is_network_error);
        b.putBoolean("com.lorribex.anylist.is_remote_network_error", false);
        b.putString("com.lorribex.anylist.site_specific_help_text", site_specific_help_text);
        return b;
    }

    /**
     * The activity and fragment classes are mapped through ClassMappings and passed with the
     * arguments to b5_2.a, and its result is returned as the Intent.
     */
    public static Intent fullRecipeIntent(Context context, Bundle arguments) {
        context.getClass();
        int navigationRequestCode = BaseNavigationActivity.flags;
        return com.google.android.gms.internal.measurement.b5_2.a(context, ClassMappings.of(FullRecipeActivity.class), ClassMappings.of(FullRecipeFragment.class), arguments);
    }
}
