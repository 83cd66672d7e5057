/*
 * Handles two shortcut clicks on a FullRecipeFragment. Mode 0 opens a CookingStateDialogFragment
 * with the selected recipe or event id and makes it the fragment's recent-recipes callbacks. Every
 * other mode opens the timer editor in create mode when no timers are active, or otherwise the
 * active-timers dialog. Both dialogs are given the recipe id and, when present, the event id.
 */
package app.recipe.ui;

import android.os.Bundle;
import android.view.View;

import app.core.ActiveTimer;
import app.core.TimerManager;
import app.grocery.ui.GroceryHelpers;
import app.timers.editor.ActiveTimersDialogFragment;
import app.timers.editor.TimerEditorMode;
import app.timers.editor.TimerEditorFragment;

public final class RecipeShortcutClickListener implements View.OnClickListener {
    public final int mode;
    public final FullRecipeFragment fragment;

    public RecipeShortcutClickListener(FullRecipeFragment fullRecipeFragment, int i) {
        this.mode = i;
        this.fragment = fullRecipeFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        FullRecipeFragment fullRecipeFragment = this.fragment;
        switch (i) {
            case 0:
                String str = fullRecipeFragment.eventID;
                // The recipe id is sent only when the event id is null or empty. With a non-empty
                // event id, only the event id identifies the selection.
                String recipeID = str == null || str.length() == 0 ? fullRecipeFragment.getRecipeID() : null;
                Bundle bundle = new Bundle();
                if (recipeID != null) {
                    bundle.putString("com.lorribex.anylist.selected_recipe_id", recipeID);
                }
                // This is a null check only, so an empty event id is still put into the bundle
                // alongside the recipe id.
                if (str != null) {
                    bundle.putString("com.lorribex.anylist.selected_event_id", str);
                }
                CookingStateDialogFragment cookingStateDialogFragment = new CookingStateDialogFragment();
                cookingStateDialogFragment.Y0(bundle);
                // The dialog is registered as the callbacks before it is shown under its tag.
                fullRecipeFragment.setRecentRecipesCallbacks(cookingStateDialogFragment);
                fullRecipeFragment.showFragment(cookingStateDialogFragment, "recent_recipes_fragment_tag");
                return;
            default:
                TimerManager timerManager = TimerManager.INSTANCE;
                // With no active timers, a new ActiveTimer for this recipe and event opens in
                // create mode on the parent fragment manager under "timer_creator".
                if (TimerManager.getActiveTimers().isEmpty()) {
                    String recipeID2 = fullRecipeFragment.getRecipeID();
                    String str2 = fullRecipeFragment.eventID;
                    TimerEditorFragment.newInstance(TimerEditorMode.CREATE, new ActiveTimer(recipeID2, str2), true).show(fullRecipeFragment.getParentFragmentManager(), "timer_creator");
                    return;
                }
                String recipeID3 = fullRecipeFragment.getRecipeID();
                String str3 = fullRecipeFragment.eventID;
                ActiveTimersDialogFragment activeTimersFragment = new ActiveTimersDialogFragment();
                // The recipe id is always included, while the event id is added only when it is
                // non-null.
                Bundle bundleOf = GroceryHelpers.bundleOf("recipe_id", recipeID3);
                if (str3 != null) {
                    bundleOf.putString("event_id", str3);
                }
                activeTimersFragment.Y0(bundleOf);
                fullRecipeFragment.showFragment(activeTimersFragment, "active_timers_fragment_tag");
                return;
        }
    }
}
