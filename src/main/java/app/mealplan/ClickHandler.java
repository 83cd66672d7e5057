/*
 * Routes a click to one of many screen actions, chosen by the kind number given at construction,
 * with target as the object the action works on. Each case casts target to the type that case
 * expects, so a kind must be paired with a matching target or the cast throws. Most cases delegate
 * to a method on the fragment or action object, and a few build dialogs, intents or navigation
 * steps inline. Kinds above 27 match no case, and the click then does nothing.
 */
package app.mealplan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.core.AddEntriesDescriptor;
import app.core.MealPlanEventTable;

import app.recipe.ui.BaseRecipeCollectionsFragment;
import app.recipe.ui.CollectionEditFragment;
import app.recipe.ui.CollectionSettingsSupplier;
import app.recipe.ui.EditIngredientsFragment;
import app.recipe.ui.EditPrepStepsFragment;
import app.recipe.ui.IngredientEditFragment;
import app.recipe.ui.RecipeCollectionFragment;
import app.recipe.ui.RecipeEditFragment;
import app.recipe.ui.RecipeImportFailedFragment;
import app.recipe.ui.RecipeSourceEditFragment;
import app.recipe.ui.ScaleRecipeFragment;
import app.recipe.ui.SearchRecipesFragment;
import app.recipe.ui.SelectRecipesBaseFragment;

import app.ui.NavigationFragment;
import app.ui.pickers.FullScreenEditFragment;
import app.ui.barcode.CreateItemDialogFragment;
import app.ui.settings.AlexaListPermissionsFragment;

import app.timers.editor.ViewActionRunnable;
import app.timers.editor.TimerRowViewHolder;
import app.timers.editor.TimerCompletedFragment;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.timers.InlineTimerInputView;

import helpers.DialogHelper;
import helpers.FragmentUtils;

import com.lorribex.anylist.ui.BaseNavigationActivity;

import runtime.ClassMappings;

import runtime.Checks;

import account.CurrentUser;

import pcov.proto.Model;

import accessory.ButtonAction;
import accessory.ClickAction;
import accessory.CustomAction;
import accessory.MoreAction;


public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick and stays fixed for the handler's lifetime.
     */
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MealPlanQueueFragment fragment = (MealPlanQueueFragment) this.target;
                // Editing is ended before any of the checks, so it happens even when a check stops
                // the add.
                fragment.endEditing();
                // Order matters: user existence is checked before premium status, and both before
                // the size limit, so a missing user fails the check and returns without touching
                // premium or the cache.
                if (CurrentUser.user == null) {
                    Checks.fail("currentUser should only be called when a user exists (check currentUserExists property)");
                    return;
                } else if (!CurrentUser.hasPremium()) {
                    DialogHelper.showPremiumRequiredAlert(fragment.requireContext());
                    return;
                } else if (MealPlanEventTable.cache.getTypeOneEvents().size() >= 1000) {
                    String title = fragment.getString(R.string.meal_plan_queue_max_entry_limit_alert_title);
                    // getClass is called only so that a null string throws here; its result is
                    // unused.
                    title.getClass();
                    String message = fragment.formatString(new Object[]{1000}, R.string.meal_plan_queue_already_full_error_msg);
                    message.getClass();
                    DialogHelper.showAlert(fragment.requireContext(), title, message, null);
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    // Opens the add-entries screen in a new activity, passing a descriptor for
                    // queue events under the add_entries_descriptor key.
                    bundle.putParcelable("com.lorribex.anylist.add_entries_descriptor", new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanQueueEvent, null, null, null, 14));
                    fragment.startActivity(BaseNavigationActivity.createIntent(fragment.requireContext(), ClassMappings.forClass(MealPlanAddEntriesFragment.class), bundle), null);
                    return;
                }
            case 1:
                // Leaving search pops the top fragment off the enclosing navigation stack;
                // getClass throws if no navigation fragment was found.
                NavigationFragment navigation = FragmentUtils.navigationFragment((MealPlanSearchFragment) this.target);
                navigation.getClass();
                navigation.popFragment(false);
                return;
            case 2:
                ((MealPlanTemplatesFragment) this.target).addNewTemplate();
                return;
            case 3:
                ((BaseRecipeCollectionsFragment) this.target).closeSearch();
                return;
            case 4:
                ((RecipeEditFragment) this.target).confirmDiscardChanges();
                return;
            case 5:
                ((IngredientEditFragment) this.target).confirmDiscardAndExit();
                return;
            case 6:
                ((EditIngredientsFragment) this.target).finishWithResult();
                return;
            case 7:
                ((EditPrepStepsFragment) this.target).finishWithResult();
                return;
            case 8:
                ((RecipeSourceEditFragment) this.target).confirmDiscardOrExit();
                return;
            case 9:
                ((RecipeCollectionFragment) this.target).resetSearch();
                return;
            case 10:
                CollectionEditFragment fragment2 = (CollectionEditFragment) this.target;
                FragmentUtils.hideKeyboard(fragment2, true);
                // Unsaved edits need a discard confirmation; with nothing to save, the screen is
                // dismissed at once.
                if (fragment2.isSaveRequired()) {
                    String message2 = fragment2.getString(R.string.confirm_discard_changes_message);
                    message2.getClass();
                    Context context = fragment2.getContext();
                    // With no attached context, no dialog is shown and the screen stays open.
                    if (context != null) {
                        String string = fragment2.getString(R.string.discard);
                        string.getClass();
                        // The supplier built with kind 3 is passed as the action for the discard
                        // button.
                        DialogHelper.showConfirmation(context, null, message2, string, new CollectionSettingsSupplier(fragment2, 3), 16);
                        return;
                    }
                    return;
                }
                FragmentUtils.dismiss(fragment2);
                return;
            case 11:
                RecipeImportFailedFragment recipeImportFailedFragment = (RecipeImportFailedFragment) this.target;
                // SENDTO with a bare mailto URI targets email apps; the body carries the error
                // type and the failed URL for diagnosis.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"team@pantrio.example"});
                intent.putExtra("android.intent.extra.SUBJECT", "Pantrio Recipe Web Import (Android) Feedback");
                intent.putExtra("android.intent.extra.TEXT", "********\nDiagnostic Info\nError: " + (recipeImportFailedFragment.isNetworkError ? "Network error" : "Failed to find recipe") + "\nURL: " + recipeImportFailedFragment.targetUrl + "\n********\n\n\n\n");
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, so the mail app opens in its own
                // task.
                intent.setFlags(268435456);
                // If no app can handle the intent, resolveActivity returns null and the click does
                // nothing instead of throwing.
                if (intent.resolveActivity(recipeImportFailedFragment.requireActivity().getPackageManager()) != null) {
                    recipeImportFailedFragment.startActivity(intent, null);
                    return;
                }
                return;
            case 12:
                NavigationFragment navigation2 = FragmentUtils.navigationFragment((SearchRecipesFragment) this.target);
                navigation2.getClass();
                navigation2.popFragment(false);
                return;
            case 13:
                ScaleRecipeFragment scaleRecipeFragment = (ScaleRecipeFragment) this.target;
                // Result 0 is Activity.RESULT_CANCELED, so the caller sees the scaling as
                // cancelled.
                scaleRecipeFragment.requireActivity().setResult(0);
                FragmentUtils.dismiss(scaleRecipeFragment);
                return;
            case 14:
                FragmentUtils.dismiss((androidx.fragment.app.Fragment) this.target);
                return;
            case 15:
                FragmentUtils.closeFragment((SelectRecipesBaseFragment) this.target);
                return;
            case 16:
                ((CustomAction) this.target).onClick.invoke(view);
                return;
            case 17:
                ((FullScreenEditFragment) this.target).confirmDiscardOrClose();
                return;
            case 18:
                ((ButtonAction) this.target).onClick.invoke();
                return;
            case 19:
                ((ClickAction) this.target).action.invoke();
                return;
            case 20:
                ((MoreAction) this.target).onClick.invoke(view);
                return;
            case 21:
                ((CustomAction) this.target).onClick.invoke(view);
                return;
            case 22:
                FragmentUtils.close((androidx.fragment.app.Fragment) this.target);
                return;
            case 23:
                ((AlexaListPermissionsFragment) this.target).confirmDiscardOrClose();
                return;
            case 24:
                InlineTimerInputView inputView = (InlineTimerInputView) this.target;
                // The click acts only when no field has focus; the runnable is posted to the
                // minutes field so it runs after the current click handling finishes.
                if (inputView.focusedEditText == null) {
                    inputView.minutesEditText.post(new ViewActionRunnable(inputView, 2));
                }
                return;
            case 25:
                ((TimerCompletedFragment) this.target).dismissAlerts();
                return;
            case 26:
                ((TimerRowViewHolder) this.target).rowContentView.performClick();
                return;
            case 27:
                CreateItemDialogFragment createItemDialogFragment = (CreateItemDialogFragment) this.target;
                // The keyboard is hidden before dismissing so it does not stay open over the
                // screen below.
                FragmentUtils.hideKeyboard(createItemDialogFragment, true);
                createItemDialogFragment.dismissDialog(false);
                return;
        }
    }
}
