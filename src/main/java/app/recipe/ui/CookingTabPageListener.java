/*
 * Reacts to page changes on the full recipe screen. ViewPager2 reports scroll states, which track
 * whether a drag is in progress. Each selected page feeds a counter for the swipe tip and then
 * writes the chosen tab into the recipe's cooking state. The owner's tabsSelected flag is shared:
 * the owner sets it, and this listener reads it and clears it after each selection.
 */
package app.recipe.ui;

import com.lorribex.anylist.R;

import app.core.Accounts;
import app.core.PreferenceStore;
import app.core.RecipeCookingStateChangedEvent;
import app.core.UserDefaults;

import app.events.EventBusHolder;
import app.grocery.ui.GroceryHelpers;
import androidx.viewpager2.widget.ViewPager2;
import app.sync2.MobileSettingsSync;
import dialogs.StatusBezelDialog;

import pcov.proto.Model;

/**
 * Counts page changes of the full recipe screen, shows the horizontal swipe tip once,
 * and saves the selected tab in the recipe's cooking state.
 */
public final class CookingTabPageListener extends ViewPager2.OnPageChangeCallback {
    /**
     * Counts selections made neither by drag nor by tab tap; it never resets, so the tip check
     * fires only when it equals exactly 3.
     */
    public int pageChangeCount;
    /**
     * Set at drag start (state 1) and cleared at idle (state 0); settling leaves it set, so a
     * drag-driven selection still sees true.
     */
    public boolean wasDragged;

    public final FullRecipeFragment owner;

    public CookingTabPageListener(FullRecipeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (state) {
            case 0:
                this.wasDragged = false;
                break;
            case 1:
                this.wasDragged = true;
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        if (!this.wasDragged && !this.owner.tabsSelected) {
            ++this.pageChangeCount;
        }

        if (this.pageChangeCount == 3) {
            PreferenceStore preferenceStore = UserDefaults.INSTANCE;

            // The stored key keeps the tip from showing again once it has been shown.
            if (!preferenceStore.contains("ALDidShowFullRecipeScreenHorizonalSwipeTipKey")) {
                String message = this.owner.getString(R.string.full_recipe_screen_horizontal_swipe_tip);
                message.getClass();

                StatusBezelDialog.newInstance(message, R.drawable.ic_horizontal_swipe_bezel_icon, 1500L, 28)
                        .show(this.owner.getParentFragmentManager(), null);
                preferenceStore.putBoolean("ALDidShowFullRecipeScreenHorizonalSwipeTipKey", true);
            }
        }

        // Cleared so that a tab tap exempts only the selection it caused.
        this.owner.tabsSelected = false;

        RecipeTab.Companion.getClass();

        int selectedTabId = RecipeNavigation.getTab(position).tabId;

        String currentRecipeId = this.owner.getRecipeID();

        Model.PBRecipeCookingState currentCookingState = Accounts.cookingStateFor(currentRecipeId, this.owner.eventID);

        // Starts from the stored state for this recipe and event, so only the selected tab
        // changes.
        Model.PBRecipeCookingState.Builder builder = Model.PBRecipeCookingState.newBuilder(currentCookingState);
        builder.setSelectedTabId(selectedTabId);
        Model.PBRecipeCookingState updatedState = builder.build();
        updatedState.getClass();

        // Saved locally first, then queued for sync in a settings message holding only this state;
        // the event is posted last.
        Accounts.saveCookingState(updatedState);

        Model.PBMobileAppSettingsOperation.Builder operationBuilder = MobileSettingsSync.newMobileSettingsOperation("save-recipe-cooking-states");
        Model.PBMobileAppSettings.Builder mobileSettingsBuilder = MobileSettingsSync.newMobileSettings();
        mobileSettingsBuilder.addRecipeCookingStates(updatedState);

        Model.PBMobileAppSettingsOperation operation =
                (Model.PBMobileAppSettingsOperation) GroceryHelpers.buildSettingsOperation(operationBuilder, mobileSettingsBuilder.build());

        MobileSettingsSync.enqueueOperation(operation);

        EventBusHolder.bus.post(RecipeCookingStateChangedEvent.INSTANCE);
    }
}
