/*
 * Supplies a value or performs an action for a target object, with callbackId choosing the branch
 * that a() runs. Many branches read an ID, flag, list item, date or step list from the target's
 * argument Bundle in n0. When a required value is absent they call Logger2.fail and return null.
 * Other branches close a screen with result 0, hide a meal-plan promotion through UserDefaults and
 * refresh its rows, rebind a RecyclerView adapter, or schedule or launch follow-up work. Branches
 * that only act return me.l_2.a. Any callbackId without its own case, including 3 and 6, reaches
 * the default branch.
 */
package app.ui;

import android.os.Bundle;

import a2.DelayedRunnable;
import app.core.ListItem;
import app.core.ListStore;
import app.core.ListFolderRegistry;
import app.core.PreferenceStore;
import app.core.UserDefaults;
import logging.Logger2;
import app.list.display.ExecutorHolder;
import app.mealplan.AboutSection;
import app.mealplan.BaseMealPlanCalendarFragment;
import app.mealplan.EditLabelFragment;
import app.mealplan.FeaturePromotionFragment;
import app.mealplan.MealPlanAboutType;
import app.mealplan.MealPlanEventListAdapter;
import app.mealplan.MealPlanFragment2;
import app.mealplan.MealPlanIdeasFragment;
import app.mealplan.MealPlanIdeasMode;
import app.mealplan.MealPlanActionHandler;
import app.mealplan.MealPlanNoteDetailFragment;
import app.mealplan.MealPlanNotesPromoFragment;
import app.mealplan.MealPlanTemplateFragment;
import app.mealplan.TitleRowRefresher;
import app.recipe.ui.EditPrepStepsFragment;
import app.recipe.ui.IngredientEditFragment;
import app.recipe.ui.MealPlanSharingOptionsFragment;
import app.recipe.ui.PrepStepsPreviewFragment;
import app.recipe.ui.RecipeDetailFragment2;
import app.recipe.ui.RecipeIngredientsFragment;
import app.recipe.ui.RecipeSourceEditFragment;
import app.sync2.MobileSettingsSync;
import app.tasks.IntentFactory;
import app.ui.lists.AdvancedCategorySettingsFragment;
import app.ui.lists.EditListItemFragment;
import app.ui.lists.ItemEditorFragment;
import app.ui.lists.ListSearchFragment;
import app.ui.lists.StoreListFragment;
import app.ui.lists.StorePickerFragment;
import helpers.FragmentUtils;

import java.util.Date;
import java.util.List;

import pcov.proto.Model;

import com.lorribex.anylist.R;

public final class ValueSupplier implements ze.a_2 {

    /**
     * Selects the branch in a(). Each branch casts target to a different type, so the two must
     * match or the cast throws ClassCastException.
     */
    public final int callbackId;

    public final Object target;

    public ValueSupplier(Object target, int callbackId) {
        this.callbackId = callbackId;
        this.target = target;
    }

    @Override
    public final Object a() {
        int id = this.callbackId;
        // Starts as AboutMealPlanNotes and is shared by cases 19 and 20. Case 19 passes it on
        // unchanged, and case 20 may replace it with None.
        MealPlanAboutType mealPlanAboutType = MealPlanAboutType.AboutMealPlanNotes;
        // Returned by the step-list branches when no array is stored, and saved as the ingredient
        // list in case 27.
        List emptyList = ne.r_2.C;
        Object obj = this.target;
        switch (id) {
            case 0:
                ((h.k_2) obj).finish();
                return me.l_2.a;
            case 1:
                EditCategoryFragment editCategoryFragment = (EditCategoryFragment) obj;
                // 0 is Activity.RESULT_CANCELED, so the host activity reports a cancel before the
                // fragment is dismissed. Cases 14, 23 and 26 follow the same order.
                editCategoryFragment.S0().setResult(0);
                FragmentUtils.dismiss(editCategoryFragment);
                return me.l_2.a;
            case 2:
                q2.a0_2 argsHolder = (q2.a0_2) obj;
                // A missing bundle and a missing key are handled alike: both fall through to
                // Logger2.fail, and null is returned if that call returns. Cases 7, 8, 10 to 13
                // and 22 repeat this shape with their own keys.
                Bundle bundle2 = argsHolder.n0;
                if (bundle2 != null) {
                    String string = bundle2.getString("com.lorribex.anylist.photo_id");
                    if (string != null) {
                        return string;
                    }
                }
                Logger2.fail("PHOTO_ID_KEY must not be null");
                return null;
            case 4:
                RateAppDialog listFragmentB = (RateAppDialog) obj;
                listFragmentB.c1(false, false);
                return me.l_2.a;
            case 5:
                WhatsNewFragment argsHolder2 = (WhatsNewFragment) obj;
                Bundle bundle3 = argsHolder2.n0;
                if (bundle3 != null) {
                    // An absent key also gives false, since Bundle.getBoolean defaults to it, so
                    // this branch never logs a failure.
                    return Boolean.valueOf(bundle3.getBoolean("com.lorribex.anylist.should_show_logo_page"));
                }
                return false;
            case 7:
                AdvancedCategorySettingsFragment advancedCategorySettingsFragment = (AdvancedCategorySettingsFragment) obj;
                Bundle bundle4 = advancedCategorySettingsFragment.n0;
                if (bundle4 != null) {
                    String string2 = bundle4.getString("com.lorribex.anylist.list_id");
                    if (string2 != null) {
                        return string2;
                    }
                }
                Logger2.fail("listID must not be null");
                return null;
            case 8:
                ItemEditorFragment itemEditorFragment = (ItemEditorFragment) obj;
                Bundle bundle5 = itemEditorFragment.n0;
                if (bundle5 != null) {
                    String string3 = bundle5.getString("com.lorribex.anylist.associated_list_id_key");
                    if (string3 != null) {
                        return string3;
                    }
                }
                Logger2.fail("ASSOCIATED_LIST_ID_KEY must not be null");
                return null;
            case 9:
                EditListItemFragment editListItemFragment = (EditListItemFragment) obj;
                Bundle bundle6 = editListItemFragment.n0;
                if (bundle6 != null) {
                    byte[] byteArray = bundle6.getByteArray("com.lorribex.anylist.list_item");
                    if (byteArray != null) {
                        try {
                            // The bytes are parsed as a Model.ListItem message and wrapped. A
                            // parse failure is rethrown unchanged through sneakyThrow rather than
                            // logged.
                            return new ListItem(Model.ListItem.parseFrom(byteArray));
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    }
                }
                Logger2.fail("LIST_ITEM_KEY must not be null");
                return null;
            case 10:
                StoreListFragment storeListFragment = (StoreListFragment) obj;
                Bundle bundle7 = storeListFragment.n0;
                if (bundle7 != null) {
                    String string4 = bundle7.getString("com.lorribex.anylist.list_id");
                    if (string4 != null) {
                        return string4;
                    }
                }
                Logger2.fail("LIST_ID_KEY must not be null");
                return null;
            case 11:
                StorePickerFragment storePickerFragment = (StorePickerFragment) obj;
                Bundle bundle8 = storePickerFragment.n0;
                if (bundle8 != null) {
                    String string5 = bundle8.getString("com.lorribex.anylist.list_id");
                    if (string5 != null) {
                        return string5;
                    }
                }
                Logger2.fail("listID must not be null");
                return null;
            case 12:
                ListSearchFragment listSearchFragment = (ListSearchFragment) obj;
                Bundle bundle9 = listSearchFragment.n0;
                if (bundle9 != null) {
                    String string6 = bundle9.getString("com.lorribex.anylist.folder_id");
                    if (string6 != null) {
                        return string6;
                    }
                }
                Logger2.fail("FOLDER_ID_KEY must not be null");
                return null;
            case 13:
                q2.a0_2 alexaListFragment = (q2.a0_2) obj;
                Bundle bundle10 = alexaListFragment.n0;
                if (bundle10 != null) {
                    String string7 = bundle10.getString("com.lorribex.anylist.list_id");
                    if (string7 != null) {
                        return string7;
                    }
                }
                Logger2.fail("listID must not be null");
                return null;
            case 14:
                EditLabelFragment editLabelFragment = (EditLabelFragment) obj;
                editLabelFragment.S0().setResult(0);
                FragmentUtils.dismiss(editLabelFragment);
                return me.l_2.a;
            case 15:
                BaseMealPlanCalendarFragment baseMealPlanCalendarFragment = (BaseMealPlanCalendarFragment) obj;
                baseMealPlanCalendarFragment.getClass();
                ListFolderRegistry.INSTANCE.getClass();
                // The arguments start at the root folder ID from ListFolderRegistry and use the
                // recipe-ingredients list string as their title. The resulting intent is then
                // launched with selectDateLauncher.
                Bundle bundleP = IntentFactory.createArguments(ListFolderRegistry.getRootFolderId(), null, baseMealPlanCalendarFragment.l0(R.string.list_for_recipe_ingredients), null, null, 26);
                baseMealPlanCalendarFragment.launchActivity(IntentFactory.createIntent(baseMealPlanCalendarFragment.U0(), bundleP), baseMealPlanCalendarFragment.selectDateLauncher, null);
                return me.l_2.a;
            case 16:
                MealPlanIdeasFragment mealPlanIdeasFragment = (MealPlanIdeasFragment) obj;
                PreferenceStore preferenceStore = UserDefaults.INSTANCE;
                // The hide flag is stored first and then read back, so the promotion type comes
                // from the stored value before the rows are rebuilt. Cases 20 and 21 do the same
                // with their own keys.
                preferenceStore.setBoolean("ALDidHideAboutMealPlanIdeasPromotionKey", true);
                mealPlanIdeasFragment.getClass();
                if (!preferenceStore.getBoolean("ALDidHideAboutMealPlanIdeasPromotionKey")) {
                    mealPlanIdeasFragment.promoType = MealPlanIdeasMode.AboutMealPlanningIdeas;
                } else {
                    mealPlanIdeasFragment.promoType = MealPlanIdeasMode.None;
                }
                mealPlanIdeasFragment.updateRows(true);
                return me.l_2.a;
            case 17:
                FeaturePromotionFragment featurePromotionFragment = (FeaturePromotionFragment) obj;
                // Clearing the adapter and then setting the same fragment back makes the
                // RecyclerView drop its current views and bind every row again. A null view skips
                // both steps.
                androidx.recyclerview.widget.RecyclerView recyclerView = featurePromotionFragment.recyclerView;
                if (recyclerView != null) {
                    recyclerView.setAdapter(null);
                }
                androidx.recyclerview.widget.RecyclerView recyclerView2 = featurePromotionFragment.recyclerView;
                if (recyclerView2 != null) {
                    recyclerView2.setAdapter(featurePromotionFragment);
                }
                return me.l_2.a;
            case 18:
                MealPlanNoteDetailFragment mealPlanNoteDetailFragment = (MealPlanNoteDetailFragment) obj;
                // The title refresh runs 100 ms later rather than during this call.
                ExecutorHolder.monitor.postDelayed(new TitleRowRefresher(mealPlanNoteDetailFragment, 1), 100L);
                return me.l_2.a;
            case 19:
                MealPlanActionHandler mealPlanActionHandler = ((MealPlanEventListAdapter) obj).onDidClickPromoListener;
                if (mealPlanActionHandler != null) {
                    mealPlanActionHandler.invoke(mealPlanAboutType);
                    return me.l_2.a;
                }
                // With no listener set, af.k_2.f receives the field name, and throw null raises a
                // NullPointerException if that call returns.
                af.k_2.f("onDismissFeaturePromotionListener");
                throw null;
            case 20:
                MealPlanNotesPromoFragment mealPlanNotesPromoFragment = (MealPlanNotesPromoFragment) obj;
                PreferenceStore preferenceStore2 = UserDefaults.INSTANCE;
                preferenceStore2.setBoolean("ALDidHideAboutMealPlanNotesPromotionKey", true);
                mealPlanNotesPromoFragment.getClass();
                // A true flag replaces AboutMealPlanNotes with None. Otherwise the notes promotion
                // stays selected when updateNotes runs.
                if (preferenceStore2.getBoolean("ALDidHideAboutMealPlanNotesPromotionKey")) {
                    mealPlanAboutType = MealPlanAboutType.None;
                }
                mealPlanNotesPromoFragment.promoState = mealPlanAboutType;
                mealPlanNotesPromoFragment.updateNotes(true);
                return me.l_2.a;
            case 21:
                MealPlanFragment2 mealPlanFragment2 = (MealPlanFragment2) obj;
                PreferenceStore preferenceStore3 = UserDefaults.INSTANCE;
                preferenceStore3.setBoolean("ALDidHideAboutMealPlanPinnedEntriesPromotionKey", true);
                mealPlanFragment2.getClass();
                if (!preferenceStore3.getBoolean("ALDidHideAboutMealPlanPinnedEntriesPromotionKey")) {
                    mealPlanFragment2.promoType = AboutSection.AboutMealPlanPinnedEntries;
                } else {
                    mealPlanFragment2.promoType = AboutSection.None;
                }
                // Refreshes through the static refreshEvents, after promoType is set, so the
                // rebuilt events reflect the new promotion state.
                MealPlanFragment2.refreshEvents(mealPlanFragment2);
                return me.l_2.a;
            case 22:
                MealPlanTemplateFragment mealPlanTemplateFragment = (MealPlanTemplateFragment) obj;
                Bundle bundle11 = mealPlanTemplateFragment.n0;
                if (bundle11 != null) {
                    String string8 = bundle11.getString("com.lorribex.anylist.template_id");
                    if (string8 != null) {
                        return string8;
                    }
                }
                Logger2.fail("TEMPLATE_ID_KEY must not be null");
                return null;
            case 23:
                IngredientEditFragment ingredientEditFragment = (IngredientEditFragment) obj;
                ingredientEditFragment.S0().setResult(0);
                FragmentUtils.dismiss(ingredientEditFragment);
                return me.l_2.a;
            case 24:
                RecipeIngredientsFragment recipeIngredientsFragment = (RecipeIngredientsFragment) obj;
                androidx.recyclerview.widget.RecyclerView recyclerView3 = recipeIngredientsFragment.recyclerView;
                if (recyclerView3 != null) {
                    recyclerView3.setAdapter(null);
                }
                androidx.recyclerview.widget.RecyclerView recyclerView4 = recipeIngredientsFragment.recyclerView;
                if (recyclerView4 != null) {
                    recyclerView4.setAdapter(recipeIngredientsFragment);
                }
                return me.l_2.a;
            case 25:
                EditPrepStepsFragment editPrepStepsFragment = (EditPrepStepsFragment) obj;
                Bundle bundle12 = editPrepStepsFragment.n0;
                if (bundle12 != null) {
                    String[] stringArray = bundle12.getStringArray("com.lorribex.anylist.prep_steps");
                    if (stringArray != null) {
                        // ne.h_2.j receives the stored steps array. Without the array, the list
                        // from ne.r_2.C is returned and nothing is logged.
                        return ne.h_2.j(stringArray);
                    }
                }
                return emptyList;
            case 26:
                RecipeSourceEditFragment recipeSourceEditFragment = (RecipeSourceEditFragment) obj;
                recipeSourceEditFragment.S0().setResult(0);
                FragmentUtils.dismiss(recipeSourceEditFragment);
                return me.l_2.a;
            case 27:
                RecipeDetailFragment2 recipeDetailFragment2 = (RecipeDetailFragment2) obj;
                // Stores the list from ne.r_2.C as the cooking ingredients for this recipe ID and
                // eventId.
                MobileSettingsSync.saveRecipeCookingIngredients(recipeDetailFragment2.getRecipeId(), recipeDetailFragment2.eventId, emptyList);
                return me.l_2.a;
            case 28:
                MealPlanSharingOptionsFragment mealPlanSharingOptionsFragment = (MealPlanSharingOptionsFragment) obj;
                Bundle bundle13 = mealPlanSharingOptionsFragment.n0;
                if (bundle13 != null) {
                    // A missing key gives 0 from Bundle.getLong, producing a Date at millisecond 0
                    // rather than a failure. Only a missing bundle reaches Logger2.fail.
                    return new Date(bundle13.getLong("com.lorribex.anylist.date"));
                }
                Logger2.fail("date must not be null");
                return null;
            default:
                // Reached by every id without its own case. It mirrors case 25 but reads the steps
                // key.
                PrepStepsPreviewFragment prepStepsPreviewFragment = (PrepStepsPreviewFragment) obj;
                Bundle bundle14 = prepStepsPreviewFragment.n0;
                if (bundle14 != null) {
                    String[] stringArray2 = bundle14.getStringArray("com.lorribex.anylist.steps");
                    if (stringArray2 != null) {
                        return ne.h_2.j(stringArray2);
                    }
                }
                return emptyList;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
