/*
 * Runs one of two actions on a MealPlanQueueFragment when get() is called, chosen by type, and
 * returns Unit. Type 0 stores the queue promotion as hidden, updates the fragment's promoType and
 * reloads its events. Any other type launches the list-picker intent through the fragment's
 * selectDateLauncher.
 */
package app.mealplan;

import android.os.Bundle;

import com.lorribex.anylist.R;

import app.core.ListFolderRegistry;
import app.core.PreferenceStore;
import app.core.UserDefaults;
import app.tasks.IntentFactory;
import app.ui.lists.ListPicker;
import app.inject.Supplier;
import kotlin.Unit;

public final class MealPlanPromoAction implements Supplier {
    public final int type;

    public final MealPlanQueueFragment owner;

    public MealPlanPromoAction(MealPlanQueueFragment mealPlanQueueFragment, int i) {
        type = i;
        owner = mealPlanQueueFragment;
    }

    @Override
    public final Object get() {
        Unit unit = Unit.INSTANCE;
        MealPlanQueueFragment fragment = owner;
        switch (type){
            case 0:
            {
                PreferenceStore preferences = UserDefaults.INSTANCE;
                preferences.setBoolean("ALDidHideAboutMealPlanQueuePromotionKey", true);
                // The flag is read back right after it is written, so with a store that returns
                // what it was given this sets None.
                if (!preferences.getBoolean("ALDidHideAboutMealPlanQueuePromotionKey")) {
                    fragment.promoType = AboutSection.AboutMealPlanningQueue;
                } else {
                    fragment.promoType = AboutSection.None;
                }
                fragment.reloadEvents(true);
                return unit;
            }
            default:
            {
                // The picker starts at the root folder and is titled with the recipe-ingredients
                // list string.
                Bundle args = ListPicker.createArgs(ListFolderRegistry.getRootFolderId(),
                        null, fragment.getString(R.string.list_for_recipe_ingredients),
                        null, null, 26);
                fragment.launchActivity(IntentFactory.createIntent(fragment.requireContext(), args), fragment.selectDateLauncher, null);
                return unit;
            }
        }
    }
}
