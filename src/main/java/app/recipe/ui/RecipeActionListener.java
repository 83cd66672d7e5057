/*
 * Handles clicks on a recipe detail screen, with one listener per button and the action number
 * chosen at construction selecting what a click does. Actions 0 to 5 open the collection chooser,
 * the collection picker dialog, the label chooser, the recipe's source page, the full-screen photo
 * and the cooking view; any other number opens the rating dialog. Every branch reads the recipe
 * through the fragment's current detail state at click time, so the listener keeps no recipe of
 * its own. The cooking branch also prunes and adds recipe cooking states in the mobile settings,
 * saving them locally and queueing sync operations while the settings queue is paused.
 */
package app.recipe.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.internal.measurement.b5_2;
import com.lorribex.anylist.R;

import app.ui.RateRecipeFragment;
import runtime.ClassMappings;
import checks.Preconditions;
import app.support2.PhotoViewerIntents;
import app.mealplan.MealPlanDialogClickListener;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import dialogs.AlertParams;
import app.grocery.ui.GroceryHelpers;
import collections.CollectionUtils2;
import app.events.AnalyticsTracker;
import app.events.EventBusHolder;
import app.core.Accounts;
import app.core.CalendarEvent;
import app.core.Label;
import app.core.LabelStore;
import app.core.MealPlanEventTable;
import app.core.RecipeCollectionModel;
import app.core.RecipeCookingStateChangedEvent;
import app.core.UserDefaults;
import logging.Logger2;
import account.CurrentUser;
import dialogs.ListDialogBuilder;
import app.sync.UserDataManager;
import app.sync2.ListOperations;
import app.sync2.MobileSettingsSync;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import pcov.proto.Model;

/**
 * Holds no state beyond its two final fields, so one fragment can own several listeners that
 * differ only in action.
 */
public final class RecipeActionListener implements View.OnClickListener {
    public final int action;
    public final RecipeDetailFragment4 fragment;

    public RecipeActionListener(RecipeDetailFragment4 fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // An action outside 0 to 5 falls through to the rating branch rather than being ignored.
        switch (this.action) {
            case 0:
                // Collects the IDs of the collections that already hold the recipe and passes them
                // under the selected-IDs key, with the recipe name as subtitle; for example, two
                // containing collections give a two-element string array.
                ArrayList collections = fragment.getDetailState().recipe.getListsWithRecipe();
                ArrayList collectionIds = new ArrayList(CollectionUtils2.sizeOrDefault(collections, 10));
                Iterator it = collections.iterator();
                while (it.hasNext()) {
                    collectionIds.add(((RecipeCollectionModel) it.next()).getId());
                }
                String subtitle = fragment.getDetailState().recipe.getName();
                Bundle bundle = new Bundle();
                bundle.putStringArray("com.lorribex.anylist.selected_recipe_collection_ids", (String[]) collectionIds.toArray(new String[0]));
                bundle.putString("com.lorribex.anylist.subtitle", subtitle);
                Intent pickerIntent = b5_2.b(fragment.requireContext(), ClassMappings.getKotlinClass(RecipeCollectionSelectFragment.class), bundle);
                // Started through the fragment's photoLauncher, so its result returns to that
                // launcher's callback.
                fragment.launchActivity(pickerIntent, fragment.photoLauncher, null);
                break;
            case 1:
                Bundle arguments = GroceryHelpers.bundleOf("com.lorribex.anylist.recipe_id", fragment.getRecipeId());
                RecipeCollectionPickerDialog recipeCollectionPickerDialog = new RecipeCollectionPickerDialog();
                recipeCollectionPickerDialog.setArguments(arguments);
                RecipeDetailFragment4 detailFragment = fragment;
                // The fragment is set as the dialog's collection adapter holder before the dialog
                // is shown, so the dialog can reach it.
                recipeCollectionPickerDialog.collectionAdapterHolder = detailFragment;
                detailFragment.showFragment(recipeCollectionPickerDialog, "last_prepared_fragment");
                break;
            case 2:
                // Reading the current user needs the CurrentUser singleton; when it is absent the
                // click only logs an error.
                if (CurrentUser.instance != null) {
                    // Without a signed-in user, a login-required dialog is shown instead of the
                    // label chooser.
                    if (!CurrentUser.currentUserExists()) {
                        DialogHelper.showLoginRequiredDialog(fragment.requireContext());
                    } else {
                        LabelStore.INSTANCE.getClass();
                        Iterable labels = LabelStore.getLabels();
                        ArrayList labelNames = new ArrayList(CollectionUtils2.sizeOrDefault(labels, 10));
                        Iterator it2 = labels.iterator();
                        while (it2.hasNext()) {
                            labelNames.add(((Label) it2.next()).getName());
                        }
                        // The options are the label names in store order followed by None and
                        // Create label. With three labels, None sits at index 3 and Create label
                        // at index 4. The click listener gets this list and the label iterable to
                        // map a picked index back.
                        ArrayList labelOptions = new ArrayList(labelNames);
                        String noneTitle = fragment.getString(R.string.none);
                        noneTitle.getClass();
                        labelOptions.add(noneTitle);
                        String createTitle = fragment.getString(R.string.create_label);
                        createTitle.getClass();
                        labelOptions.add(createTitle);
                        ListDialogBuilder listDialogBuilder = new ListDialogBuilder(fragment.requireContext());
                        CharSequence[] items = (CharSequence[]) labelOptions.toArray(new CharSequence[0]);
                        MealPlanDialogClickListener mealPlanDialogClickListener = new MealPlanDialogClickListener(labelOptions, fragment, labels, 1);
                        // The item array and click listener are set directly on the builder's
                        // params before show.
                        AlertParams dialogParams = (AlertParams) listDialogBuilder.params;
                        dialogParams.items = items;
                        dialogParams.onClickListener = mealPlanDialogClickListener;
                        listDialogBuilder.show();
                    }
                } else {
                    Logger2.logError("currentUser should only be called when a user exists (check currentUserExists property)");
                }
                break;
            case 3:
                // Only a non-null valid source URL is opened, through a VIEW intent; otherwise the
                // click does nothing.
                String url = fragment.getDetailState().recipe.getValidSourceUrl();
                if (url != null) {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)), null);
                    break;
                }
                break;
            case 4:
                ImageView photoView = fragment.getImageView2();
                String photoId = fragment.getDetailState().recipe.getPhotoId();
                // The viewer opens only when the recipe has a photo ID and that photo's file
                // already exists in the cache. Otherwise the click does nothing, and a missing
                // sync manager is only logged.
                if (photoId != null) {
                    UserDataManager userDataManager = UserDataManager.instance;
                    if (userDataManager != null) {
                        userDataManager.cacheManager.getClass();
                        if (userDataManager.cacheManager.getPhotoFile(photoId).exists()) {
                            Intent photoIntent = PhotoViewerIntents.createIntent(fragment.requireContext(), PhotoViewerIntents.createArguments(photoId, 14, null));
                            String transitionName = fragment.getString(R.string.full_screen_photo_image_transition);
                            transitionName.getClass();
                            // The shared-element transition runs from the detail image view to the
                            // viewer under the same transition name.
                            fragment.startActivity(photoIntent, FragmentUtils.createSharedElementTransition(fragment, photoView, transitionName));
                            break;
                        }
                    } else {
                        Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                        break;
                    }
                }
                break;
            case 5:
                String recipeUid = fragment.getRecipeId();
                CalendarEvent calendarEvent = fragment.getDetailState().calendarEvent;
                // A calendar event for which no descriptor can be built is dropped, so the cooking
                // view then opens without an event ID.
                if (calendarEvent != null && ListOperations.buildCalendarDescriptor(calendarEvent, MealPlanEventTable.INSTANCE) == null) {
                    calendarEvent = null;
                }
                UserDataManager syncManager = UserDataManager.instance;
                // The settings queue stays paused from here until every cooking-state change and
                // the last-opened time have been queued below. Without a sync manager, both the
                // pause and the cooking view are skipped.
                if (syncManager != null) {
                    syncManager.appSettingsManager.setQueuePaused(true);
                    ArrayList remainingStates = new ArrayList(Accounts.getRecipeCookingStates());
                    ArrayList staleStates = new ArrayList();
                    // Cooking states last opened more than 12 hours ago are dropped
                    double staleCutoff = (System.currentTimeMillis() / 1000.0) - ((double) 43200);
                    // Timestamps are in seconds: at now = 100000 the cutoff is 56800, so a state
                    // opened at 50000 is stale. Walking backwards lets remove(index) drop an item
                    // without shifting the ones still to be visited.
                    for (int index = remainingStates.size() - 1; index >= 0; index--) {
                        Model.PBRecipeCookingState state = (Model.PBRecipeCookingState) remainingStates.get(index);
                        if (state.getLastOpenedTimestamp() < staleCutoff) {
                            staleStates.add(state);
                            remainingStates.remove(index);
                        }
                    }
                    // Local settings are rewritten only when something was pruned: the stored
                    // cooking states are replaced by the survivors and saved under ALAppSettings.
                    if (staleStates.size() > 0) {
                        Model.PBMobileAppSettings.Builder settingsBuilder = Model.PBMobileAppSettings.newBuilder(Accounts.getMobileAppSettings());
                        settingsBuilder.getClass();
                        settingsBuilder.clearRecipeCookingStates();
                        settingsBuilder.addAllRecipeCookingStates(remainingStates);
                        UserDefaults.INSTANCE.putProto(settingsBuilder.build(), "ALAppSettings");
                    }
                    RecipeCookingStateChangedEvent cookingStatesEvent = RecipeCookingStateChangedEvent.INSTANCE;
                    // The removal is also queued as a sync operation carrying only the stale
                    // states, and a cooking-state changed event is posted.
                    if (staleStates.size() != 0) {
                        Model.PBMobileAppSettingsOperation removeOperation = (Model.PBMobileAppSettingsOperation) GroceryHelpers.buildSettingsOperation(MobileSettingsSync.newMobileSettingsOperation("remove-recipe-cooking-states"), MobileSettingsSync.newMobileSettings().addAllRecipeCookingStates(staleStates).build());
                        MobileSettingsSync.enqueueOperation(removeOperation);
                        EventBusHolder.bus.post(cookingStatesEvent);
                    }
                    // The event ID is taken before the date check, so an event whose date does not
                    // parse still reaches the last-opened record and the cooking view.
                    String eventId = calendarEvent != null ? calendarEvent.getIdentifier() : null;
                    if (calendarEvent != null) {
                        Date eventDate = calendarEvent.parseDate();
                        if (eventDate != null) {
                            int settingsRevision = Accounts.settingsRevision;
                            ArrayList newStates = new ArrayList();
                            // Existing states are keyed as eventId:recipeId so that a recipe
                            // already tracked for the same event is not added twice; for example,
                            // event e1 with recipe r1 gives the key e1:r1.
                            ArrayList existingKeys = new ArrayList();
                            for (Model.PBRecipeCookingState existingState : (List<Model.PBRecipeCookingState>) Accounts.getRecipeCookingStates()) {
                                existingKeys.add(existingState.getEventId() + ":" + existingState.getRecipeId());
                            }
                            MealPlanEventTable.INSTANCE.getClass();
                            // Every planned event on the same date as the clicked event gets a
                            // cooking state, not only the clicked one; events with an empty recipe
                            // ID are skipped.
                            for (CalendarEvent plannedEvent : (List<CalendarEvent>) MealPlanEventTable.cache.getEventsForDate(eventDate)) {
                                String plannedRecipeId = plannedEvent.getRecipeId();
                                if (plannedRecipeId.length() != 0) {
                                    String plannedEventId = plannedEvent.getIdentifier();
                                    if (!existingKeys.contains(plannedEventId + ":" + plannedRecipeId)) {
                                        Model.PBRecipeCookingState.Builder stateBuilder = Model.PBRecipeCookingState.newBuilder();
                                        stateBuilder.setEventId(plannedEventId);
                                        stateBuilder.setRecipeId(plannedRecipeId);
                                        Model.PBRecipeCookingState newState = stateBuilder.build();
                                        newState.getClass();
                                        newStates.add(newState);
                                    }
                                }
                            }
                            // New states are appended to the stored settings, then queued as a
                            // save operation and announced with the same changed event.
                            if (newStates.size() > 0) {
                                Model.PBMobileAppSettings.Builder saveSettingsBuilder = Model.PBMobileAppSettings.newBuilder(Accounts.getMobileAppSettings());
                                saveSettingsBuilder.getClass();
                                saveSettingsBuilder.addAllRecipeCookingStates(newStates);
                                UserDefaults.INSTANCE.putProto(saveSettingsBuilder.build(), "ALAppSettings");
                            }
                            if (newStates.size() != 0) {
                                Model.PBMobileAppSettingsOperation saveOperation = (Model.PBMobileAppSettingsOperation) GroceryHelpers.buildSettingsOperation(MobileSettingsSync.newMobileSettingsOperation("save-recipe-cooking-states"), MobileSettingsSync.newMobileSettings().addAllRecipeCookingStates(newStates).build());
                                MobileSettingsSync.enqueueOperation(saveOperation);
                                EventBusHolder.bus.post(cookingStatesEvent);
                            }
                        }
                    }
                    // Records this recipe, with the event ID or null, as opened now (in seconds)
                    // before the queue is resumed.
                    MobileSettingsSync.saveRecipeLastOpened(recipeUid, eventId, System.currentTimeMillis() / 1000.0);
                    syncManager.appSettingsManager.setQueuePaused(false);
                    Bundle recipeArguments = RecipeNavigation.recipeArguments(recipeUid, eventId, null, null);
                    Intent fullRecipeIntent = RecipeNavigation.fullRecipeIntent(fragment.requireContext(), recipeArguments);
                    fragment.startActivity(fullRecipeIntent, null);
                    // The analytics tracker must already be initialized; if it is missing, an
                    // uninitialized-property error is thrown after the cooking view has started.
                    kc.o_2 analytics = AnalyticsTracker.mixpanel;
                    if (analytics == null) {
                        Preconditions.throwUninitialized("mMixpanel");
                        throw null;
                    }
                    analytics.h("clicked cook recipe button", null);
                    break;
                } else {
                    Logger2.logError("called currentSyncManager when no SyncManager is loaded");
                    break;
                }
            default:
                RecipeDetailFragment4 ratedFragment = fragment;
                // The rating dialog opens with the recipe's stored rating, and its callback is
                // bound to the fragment's didRateRecipe method, which takes an int.
                float rating = ratedFragment.getDetailState().recipe.recipe.getRating();
                Bundle ratingArguments = new Bundle();
                ratingArguments.putFloat("com.lorribex.anylist.rating", rating);
                RateRecipeFragment rateRecipeFragment = new RateRecipeFragment();
                rateRecipeFragment.setArguments(ratingArguments);
                rateRecipeFragment.callback = new SwitchLambda(1, ratedFragment, RecipeDetailFragment4.class, "didRateRecipe", "didRateRecipe(I)V", 0, 0, 3);
                ratedFragment.showFragment(rateRecipeFragment, "rate_recipe_fragment");
                break;
        }
    }
}
