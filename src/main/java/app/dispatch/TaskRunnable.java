/*
 * Runs one deferred piece of work chosen by an integer opcode, using two untyped operands given at
 * construction that each branch casts to the types it needs. The scanner branches act on a barcode
 * scanner fragment. The response branch routes an HTTP result to a listener. The sync branches map
 * server action strings to manager refresh calls, compare two mobile app settings messages and
 * hand a change event to EventBusHolder.bus.e for each difference, or parse protobuf response
 * bodies and pass each section to the matching sub-manager of a UserDataManager. The operands are
 * stored once and only read, so a single instance always performs the same work each time run is
 * called.
 */
package app.dispatch;

import accountevents.DidDeleteAccountEvent;
import account.CurrentUser;
import app.ui.barcode.BarcodeScannerFragment;
import cameraprovider.CameraProvider;
import collections.CollectionUtils2;
import core.CrossOffGestureSettingEvent;
import core.KeepScreenOnChangedEvent;
import core.UnlinkedAlexaListsEvent;
import core.AlexaAccountLinkingStatusEvent;
import core.StarterListsSortOrderSettingEvent;
import core.AppBadgeModeSettingEvent;
import core.RemindersImportSettingEvent;
import core.CellularPhotosSettingEvent;
import core.ShouldUseMetricUnitsSettingEvent;
import core.AlexaNewListsSettingEvent;
import core.DefaultListIdForAlexaEvent;
import core.GoogleAssistantAccountLinkingStatusEvent;
import core.GoogleAssistantNewListsSettingEvent;
import core.OnlineShoppingDisabledSettingEvent;
import core.MealPlanWeekStartDaySettingEvent;
import app.core.PreferenceStore;
import app.core.RecipeCookingStateChangedEvent;
import app.core.SharedInstanceHolder;
import app.core.UserDefaults;
import databinding.BarcodeScannerBinding;
import app.list.display.ExecutorHolder;
import app.list.display.ListDisplayHelpers;
import app.events.EventBusHolder;
import futures.FutureHolder;
import handlers.SyncRequestHandler;
import math.HttpResponse;
import lazy.LazyValue;
import app.util2.AppLog;
import logging.Logger2;
import app.search.ErrorReporter;
import app.anylist.api.ResponseListener;
import app.sync.AppNoticesManager;
import app.sync.CategorizedItemsSync;
import app.sync.ListFoldersSync;
import app.sync.ListSettingsSyncer;
import app.sync.MealPlanSync;
import app.sync.MobileAppSettingsSync;
import app.sync.RecipeDataSync;
import app.sync.ShoppingListManager;
import app.sync.StarterListSettingsSync;
import app.sync.StarterListSyncer;
import app.sync.SyncState;
import app.sync.SyncTask2;
import app.sync.UserCategoriesSync;
import app.sync.UserDataManager;
import checks.Preconditions;



import com.google.protobuf.MessageLite;

import pcov.proto.Model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runnable that performs one of several small tasks, selected by {@code opcode},
 * on the two objects it was created with.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Picks the branch in run. Only 9, 10, 14, 15, 17, 18 and 19 have cases; any other value makes
     * run return without doing anything.
     */
    public final int opcode;
    /**
     * Its expected type depends on opcode, for example the fragment for 9 and 10 and the response
     * for 18 and 19. A wrong type shows up only as a ClassCastException at the cast inside run.
     */
    public final Object first;
    /**
     * Cast per opcode just like first. For opcode 9 it must be a FutureHolder whose get result is
     * a CameraProvider.
     */
    public final Object second;

    /**
     * Every case ends in a return, so no branch falls through into the next one.
     */
    @Override
    public final void run() {
        switch (this.opcode) {
            case 9: {
                BarcodeScannerFragment fragment = (BarcodeScannerFragment) this.first;
                // The provider is stored on the fragment before bindCamera is called, so it is
                // already in place when that call runs. The cast fails if the future yields
                // another type.
                fragment.cameraProvider = (CameraProvider) ((FutureHolder) this.second).get();
                fragment.bindCamera();
                return;
            }
            case 10: {
                BarcodeScannerFragment fragment = (BarcodeScannerFragment) this.first;
                String text = (String) this.second;
                BarcodeScannerBinding binding = fragment.binding;
                // These bare getClass calls, here and throughout run, act only as null checks:
                // they throw NullPointerException when the reference is null and their result is
                // never used.
                binding.getClass();
                binding.hintText.setText(text);
                BarcodeScannerBinding binding2 = fragment.binding;
                binding2.getClass();
                // The text is set before the fade starts, so the new hint is what becomes visible.
                // Alpha animates from the view's current value to fully opaque over 150 ms.
                binding2.hintText.animate().alpha(1.0f).setDuration(150L).start();
                return;
            }
            case 14: {
                ResponseListener listener = (ResponseListener) this.first;
                HttpResponse response = (HttpResponse) this.second;
                // isSuccessful alone decides the callback, so exactly one of onSuccess or
                // onFailure runs for each response.
                if (response.isSuccessful()) {
                    listener.onSuccess(response);
                } else {
                    listener.onFailure(response);
                }
                return;
            }
            case 15: {
                SyncRequestHandler handler = (SyncRequestHandler) this.first;
                String action = (String) this.second;
                // When the handler has no client, the action is dropped silently, unlike the
                // missing-manager case below, which logs a warning.
                if (((CurrentUser) handler.client) == null) {
                    return;
                }
                // The shared instance is read once. Every action except did-delete-account goes
                // through one of its sub-manager fields, and all actions, that one included, need
                // it to be non-null.
                UserDataManager sm = UserDataManager.instance;
                if (sm != null) {
                    // A String switch throws NullPointerException on a null action. Unknown action
                    // strings reach default and are ignored.
                    switch (action) {
                        case "refresh-account-info":
                            // Both the account-info and subscription-info actions make the same
                            // static fetchAccountInfo call, so they have an identical effect.
                            UserDataManager.fetchAccountInfo();
                            return;
                        case "refresh-subscription-info":
                            UserDataManager.fetchAccountInfo();
                            return;
                        case "refresh-app-notices":
                            // Some actions send stored timestamps, others fetch or sync directly;
                            // the method called on each sub-manager differs by action.
                            AppNoticesManager mgr = sm.scheduleManager;
                            mgr.getClass();
                            mgr.sendTimestamps();
                            return;
                        case "refresh-mobile-app-settings":
                            MobileAppSettingsSync mgr2 = sm.appSettingsManager;
                            mgr2.getClass();
                            mgr2.syncFromServer();
                            return;
                        case "refresh-shopping-lists":
                            ShoppingListManager mgr3 = sm.shoppingListManager;
                            mgr3.getClass();
                            mgr3.sync();
                            return;
                        case "refresh-list-folders":
                            ListFoldersSync mgr4 = sm.folderManager;
                            mgr4.getClass();
                            mgr4.fetchFromServer();
                            return;
                        case "refresh-user-recipe-data":
                            RecipeDataSync mgr5 = sm.recipeContentManager;
                            mgr5.getClass();
                            mgr5.fetchAll();
                            return;
                        case "refresh-meal-plan-calendar":
                            MealPlanSync mgr6 = sm.mealPlanningManager;
                            mgr6.getClass();
                            mgr6.fetchCalendar();
                            return;
                        case "refresh-user-categories":
                            UserCategoriesSync mgr7 = sm.categoryManager;
                            mgr7.getClass();
                            mgr7.fetchFromServer();
                            return;
                        case "refresh-categorized-items":
                            CategorizedItemsSync mgr8 = sm.categorizedItemsManager;
                            mgr8.getClass();
                            mgr8.fetchFromServer();
                            return;
                        case "refresh-list-settings":
                            ListSettingsSyncer mgr9 = sm.listSettingsManager;
                            mgr9.getClass();
                            // The list-settings and starter-list-settings actions call the same
                            // method name on two different fields of the manager.
                            mgr9.sendSettingsTimestamp();
                            return;
                        case "refresh-starter-lists":
                            StarterListSyncer mgr10 = sm.starterListManager;
                            mgr10.getClass();
                            mgr10.sendListTimestamps();
                            return;
                        case "refresh-ordered-starter-list-ids":
                            StarterListSyncer mgr11 = sm.starterListManager;
                            mgr11.getClass();
                            mgr11.sendOrderedIdsTimestamp();
                            return;
                        case "refresh-starter-list-settings":
                            ListSettingsSyncer mgr12 = sm.starterListSettingsManager;
                            mgr12.getClass();
                            mgr12.sendSettingsTimestamp();
                            return;
                        case "did-delete-account":
                            // A fresh DidDeleteAccountEvent is created for each call rather than
                            // reusing a singleton like the settings events do.
                            EventBusHolder.bus.e(new DidDeleteAccountEvent());
                            return;
                        default:
                            return;
                    }
                } else {
                    // Reached only when a client exists but no UserDataManager is loaded; the
                    // action is then lost.
                    Logger2.warn("called currentSyncManager when no SyncManager is loaded");
                    return;
                }
            }
            case 17: {
                // Posts a change event for every mobile app setting that differs between the two settings objects.
                Model.PBMobileAppSettings newSettings = (Model.PBMobileAppSettings) this.first;
                Model.PBMobileAppSettings currentSettings = (Model.PBMobileAppSettings) this.second;
                // These three singletons are fetched once because each is used by more than one
                // check below.
                KeepScreenOnChangedEvent screenLockEvent = KeepScreenOnChangedEvent.INSTANCE;
                UnlinkedAlexaListsEvent alexaListsEvent = UnlinkedAlexaListsEvent.INSTANCE;
                AlexaAccountLinkingStatusEvent alexaEvent = AlexaAccountLinkingStatusEvent.INSTANCE;
                Model.PBMobileAppSettings newSettings2 = newSettings;
                Model.PBMobileAppSettings currentSettings2 = currentSettings;
                // Object-valued fields are compared with Preconditions.areEqual, while primitive
                // fields use != directly.
                if (!Preconditions.areEqual(newSettings2.getCrossOffGesture(), currentSettings2.getCrossOffGesture())) {
                    EventBusHolder.bus.e(CrossOffGestureSettingEvent.INSTANCE);
                }
                if (!Preconditions.areEqual(newSettings2.getStarterListsSortOrder(), currentSettings2.getStarterListsSortOrder())) {
                    EventBusHolder.bus.e(StarterListsSortOrderSettingEvent.INSTANCE);
                }
                if (!Preconditions.areEqual(newSettings2.getAppBadgeMode(), currentSettings2.getAppBadgeMode())) {
                    EventBusHolder.bus.e(AppBadgeModeSettingEvent.INSTANCE);
                }
                if (!Preconditions.areEqual(newSettings2.getListIdForRecipeIngredients(), currentSettings2.getListIdForRecipeIngredients())) {
                    // A change in the recipe-ingredients list id goes out as
                    // SharedInstanceHolder.INSTANCE rather than an event class of its own.
                    EventBusHolder.bus.e(SharedInstanceHolder.INSTANCE);
                }
                // The two reminders flags are checked separately, so if both changed,
                // RemindersImportSettingEvent is passed to the bus twice.
                if (newSettings2.getRemindersAppImportEnabled() != currentSettings2.getRemindersAppImportEnabled()) {
                    EventBusHolder.bus.e(RemindersImportSettingEvent.INSTANCE);
                }
                if (newSettings2.getShouldAutoImportReminders() != currentSettings2.getShouldAutoImportReminders()) {
                    EventBusHolder.bus.e(RemindersImportSettingEvent.INSTANCE);
                }
                // Likewise, the autolock flag and the keep-screen-on behaviour can each pass
                // screenLockEvent, which gives two deliveries when both differ.
                if (newSettings2.getShouldPreventScreenAutolock() != currentSettings2.getShouldPreventScreenAutolock()) {
                    EventBusHolder.bus.e(screenLockEvent);
                }
                if (newSettings2.getKeepScreenOnBehavior() != currentSettings2.getKeepScreenOnBehavior()) {
                    EventBusHolder.bus.e(screenLockEvent);
                }
                if (newSettings2.getPromptToLoadPhotosOverCellularData() != currentSettings2.getPromptToLoadPhotosOverCellularData()) {
                    EventBusHolder.bus.e(CellularPhotosSettingEvent.INSTANCE);
                }
                if (newSettings2.getShouldUseMetricUnits() != currentSettings2.getShouldUseMetricUnits()) {
                    EventBusHolder.bus.e(ShouldUseMetricUnitsSettingEvent.INSTANCE);
                }
                // The link and permission flags, the onboarding flag and the endpoint are chained
                // with else-if, so at most one link-status event goes out however many of them
                // changed.
                if (newSettings2.getIsAccountLinkedToAlexaSkill() != currentSettings2.getIsAccountLinkedToAlexaSkill() || newSettings2.getAlexaSkillHasListReadPermission() != currentSettings2.getAlexaSkillHasListReadPermission() || newSettings2.getAlexaSkillHasListWritePermission() != currentSettings2.getAlexaSkillHasListWritePermission()) {
                    EventBusHolder.bus.e(alexaEvent);
                } else if (newSettings2.getClientHasShownAlexaOnboarding() != currentSettings2.getClientHasShownAlexaOnboarding()) {
                    EventBusHolder.bus.e(alexaEvent);
                } else if (!Preconditions.areEqual(newSettings2.getAlexaApiEndpoint(), currentSettings2.getAlexaApiEndpoint())) {
                    EventBusHolder.bus.e(alexaEvent);
                }
                // Unlinked lists are compared in up to three passes, by identifiers, then names,
                // then states. Each later pass runs only when the earlier one matched, so at most
                // one alexaListsEvent is sent.
                List<Model.PBAlexaList> nameList = newSettings2.getUnlinkedAlexaListsList();
                nameList.getClass();
                // The withCapacity result only sets the initial ArrayList capacity; it has no
                // effect on contents.
                List listWithCapacity = new ArrayList(CollectionUtils2.withCapacity(nameList, 10));
                Object iterator = nameList.iterator();
                while (((Iterator) iterator).hasNext()) {
                    listWithCapacity.add(((Model.PBAlexaList) ((Iterator) iterator).next()).getIdentifier());
                }
                List<Model.PBAlexaList> oldIds = currentSettings2.getUnlinkedAlexaListsList();
                oldIds.getClass();
                List oldIds2 = new ArrayList(CollectionUtils2.withCapacity(oldIds, 10));
                for (Model.PBAlexaList item : oldIds) {
                    oldIds2.add(item.getIdentifier());
                }
                // ArrayList.equals compares size and elements in order. An added or removed list
                // changes the result, and so does a reordering: identifiers [a, b] against [b, a]
                // count as a change.
                if (!listWithCapacity.equals(oldIds2)) {
                    EventBusHolder.bus.e(alexaListsEvent);
                } else {
                    List<Model.PBAlexaList> nameList2 = newSettings2.getUnlinkedAlexaListsList();
                    nameList2.getClass();
                    List namesList = new ArrayList(CollectionUtils2.withCapacity(nameList2, 10));
                    for (Model.PBAlexaList item2 : nameList2) {
                        namesList.add(item2.getName());
                    }
                    List<Model.PBAlexaList> oldNames = currentSettings2.getUnlinkedAlexaListsList();
                    oldNames.getClass();
                    List oldNames2 = new ArrayList(CollectionUtils2.withCapacity(oldNames, 10));
                    for (Model.PBAlexaList item3 : oldNames) {
                        oldNames2.add(item3.getName());
                    }
                    if (!namesList.equals(oldNames2)) {
                        EventBusHolder.bus.e(alexaListsEvent);
                    } else {
                        List<Model.PBAlexaList> nameList3 = newSettings2.getUnlinkedAlexaListsList();
                        nameList3.getClass();
                        List stateNames = new ArrayList(CollectionUtils2.withCapacity(nameList3, 10));
                        for (Model.PBAlexaList item4 : nameList3) {
                            stateNames.add(item4.getState());
                        }
                        List<Model.PBAlexaList> oldListIds = currentSettings2.getUnlinkedAlexaListsList();
                        oldListIds.getClass();
                        List oldListIds2 = new ArrayList(CollectionUtils2.withCapacity(oldListIds, 10));
                        for (Model.PBAlexaList item5 : oldListIds) {
                            oldListIds2.add(item5.getState());
                        }
                        if (!stateNames.equals(oldListIds2)) {
                            EventBusHolder.bus.e(alexaListsEvent);
                        }
                    }
                }
                // From here on each setting is checked independently, so several of these events
                // can go out in one run.
                if (newSettings2.getShouldExcludeNewListsFromAlexaByDefault() != currentSettings2.getShouldExcludeNewListsFromAlexaByDefault()) {
                    EventBusHolder.bus.e(AlexaNewListsSettingEvent.INSTANCE);
                }
                if (!Preconditions.areEqual(newSettings2.getDefaultListIdForAlexa(), currentSettings2.getDefaultListIdForAlexa())) {
                    EventBusHolder.bus.e(DefaultListIdForAlexaEvent.INSTANCE);
                }
                if (newSettings2.getIsAccountLinkedToGoogleAssistant() != currentSettings2.getIsAccountLinkedToGoogleAssistant()) {
                    EventBusHolder.bus.e(GoogleAssistantAccountLinkingStatusEvent.INSTANCE);
                }
                if (newSettings2.getShouldNotLinkNewListsWithGoogleAssistantByDefault() != currentSettings2.getShouldNotLinkNewListsWithGoogleAssistantByDefault()) {
                    EventBusHolder.bus.e(GoogleAssistantNewListsSettingEvent.INSTANCE);
                }
                // The cooking states trigger the event on a size difference alone. Otherwise they
                // are walked pairwise by position.
                List newRecipeStates = newSettings2.getRecipeCookingStatesList();
                newRecipeStates.getClass();
                List oldRecipeStates = currentSettings2.getRecipeCookingStatesList();
                oldRecipeStates.getClass();
                if (newRecipeStates.size() != oldRecipeStates.size()) {
                    EventBusHolder.bus.e(RecipeCookingStateChangedEvent.instance);
                } else {
                    int index = 0;
                    Object iterator6 = newRecipeStates.iterator();
                    while (((Iterator) iterator6).hasNext()) {
                        Object newState = ((Iterator) iterator6).next();
                        int index2 = index + 1;
                        // index follows the iterator's position. The equal sizes checked above
                        // keep get(index) within range.
                        Model.PBRecipeCookingState oldState = (Model.PBRecipeCookingState) oldRecipeStates.get(index);
                        Model.PBRecipeCookingState newState2 = (Model.PBRecipeCookingState) newState;
                        newState2.getClass();
                        oldState.getClass();
                        // Six fields are compared per pair. The first mismatch passes the event
                        // once and breaks; for example, if only the second of three states has a
                        // different selected step number, the loop stops at that pair.
                        if (Preconditions.areEqual(newState2.getRecipeId(), oldState.getRecipeId()) && Preconditions.areEqual(newState2.getEventId(), oldState.getEventId()) && newState2.getLastOpenedTimestamp() == oldState.getLastOpenedTimestamp() && newState2.getSelectedTabId() == oldState.getSelectedTabId() && Preconditions.areEqual(newState2.getCheckedIngredientIdsList(), oldState.getCheckedIngredientIdsList()) && newState2.getSelectedStepNumber() == oldState.getSelectedStepNumber()) {
                            index = index2;
                        } else {
                            EventBusHolder.bus.e(RecipeCookingStateChangedEvent.instance);
                            break;
                        }
                    }
                }
                if (newSettings2.getIsOnlineShoppingDisabled() != currentSettings2.getIsOnlineShoppingDisabled()) {
                    EventBusHolder.bus.e(OnlineShoppingDisabledSettingEvent.INSTANCE);
                }
                if (newSettings2.getMealPlanWeekStartDay() != currentSettings2.getMealPlanWeekStartDay()) {
                    EventBusHolder.bus.e(MealPlanWeekStartDaySettingEvent.INSTANCE);
                    // This return and the one below have the same effect; the week-start check is
                    // the last comparison in either case.
                    return;
                }
                return;
            }
            case 18: {
                HttpResponse response = (HttpResponse) this.first;
                ShoppingListManager mgr = (ShoppingListManager) this.second;
                // Failures while parsing and exceptions thrown by handleListsResponse are both
                // caught and reported here, so neither escapes run.
                try {
                    // A body that is not a byte array throws ClassCastException inside the try and
                    // is reported like a parse failure.
                    byte[] bytes = (byte[]) response.body;
                    Model.ShoppingListsResponse parsed = Model.ShoppingListsResponse.parseFrom(bytes);
                    if (parsed != null) {
                        mgr.handleListsResponse(parsed);
                    }
                } catch (Exception e2) {
                    ErrorReporter.report(e2, "failed to parse shopping list data from server", null, 4);
                }
                return;
            }
            case 19: {
                HttpResponse response = (HttpResponse) this.first;
                UserDataManager sm = (UserDataManager) this.second;
                // parsedData stays null when parsing fails. That skips all section handling, but
                // SyncTask2 is still scheduled at the end.
                Model.PBUserDataResponse parsedData = null;
                try {
                    byte[] body = (byte[]) response.body;
                    parsedData = Model.PBUserDataResponse.parseFrom(body);
                } catch (Exception ex) {
                    AppLog.logError("failed to parse PBUserDataResponse");
                }
                // Each fallback below applies only when that manager's state is not yet Loaded, so
                // a response without a section does not overwrite data loaded earlier.
                SyncState loaded = SyncState.Loaded;
                if (parsedData != null) {
                    if (parsedData.hasMobileAppSettingsResponse()) {
                        MobileAppSettingsSync mas = sm.appSettingsManager;
                        mas.getClass();
                        Model.PBMobileAppSettings settings = parsedData.getMobileAppSettingsResponse();
                        settings.getClass();
                        mas.saveSettings(settings);
                    } else {
                        MobileAppSettingsSync mas2 = sm.appSettingsManager;
                        mas2.getClass();
                        // With no settings section in the response, the settings saved under the
                        // ALAppSettings key are reapplied, but only if the stored message really
                        // is a PBMobileAppSettings. Otherwise nothing is applied.
                        if (mas2.state != loaded) {
                            PreferenceStore store = UserDefaults.INSTANCE;
                            MessageLite stored = store.getMessage("ALAppSettings");
                            Model.PBMobileAppSettings saved = null;
                            if (stored instanceof Model.PBMobileAppSettings) {
                                saved = (Model.PBMobileAppSettings) stored;
                            }
                            if (saved != null) {
                                MobileAppSettingsSync masDef = sm.appSettingsManager;
                                masDef.getClass();
                                masDef.saveSettings(saved);
                            }
                        }
                    }
                    if (parsedData.hasShoppingListsResponse()) {
                        ShoppingListManager slm = sm.shoppingListManager;
                        slm.getClass();
                        Model.ShoppingListsResponse list = parsedData.getShoppingListsResponse();
                        list.getClass();
                        slm.handleListsResponse(list);
                    } else {
                        ShoppingListManager slm2 = sm.shoppingListManager;
                        slm2.getClass();
                        if (slm2.state != loaded) {
                            // An empty ShoppingListsResponse is handed over, so the manager
                            // processes a result even when the server sent no lists section.
                            Model.ShoppingListsResponse list = Model.ShoppingListsResponse.newBuilder().build();
                            list.getClass();
                            ShoppingListManager slmDef = sm.shoppingListManager;
                            slmDef.getClass();
                            slmDef.handleListsResponse(list);
                        }
                    }
                    // Folders, recipe data, the calendar and user categories have no fallback:
                    // when their section is absent, their managers are not called at all.
                    if (parsedData.hasListFoldersResponse()) {
                        ListFoldersSync lfs = sm.folderManager;
                        lfs.getClass();
                        Model.PBListFoldersResponse resp = parsedData.getListFoldersResponse();
                        resp.getClass();
                        ListFoldersSync.handleListFoldersResponse(lfs, resp);
                    }
                    if (parsedData.hasRecipeDataResponse()) {
                        RecipeDataSync rds = sm.recipeContentManager;
                        rds.getClass();
                        Model.PBRecipeDataResponse resp = parsedData.getRecipeDataResponse();
                        resp.getClass();
                        // The false argument is passed through to handleResponse unchanged by this
                        // code.
                        rds.handleResponse(resp, false);
                    }
                    if (parsedData.hasMealPlanningCalendarResponse()) {
                        MealPlanSync mps = sm.mealPlanningManager;
                        mps.getClass();
                        Model.PBCalendarResponse resp = parsedData.getMealPlanningCalendarResponse();
                        resp.getClass();
                        mps.handleCalendarResponse(resp);
                    }
                    if (parsedData.hasUserCategoriesResponse()) {
                        UserCategoriesSync ucs = sm.categoryManager;
                        ucs.getClass();
                        Model.PBUserCategoryData resp = parsedData.getUserCategoriesResponse();
                        resp.getClass();
                        ucs.onCategoriesReceived(resp);
                    }
                    if (parsedData.hasCategorizedItemsResponse()) {
                        CategorizedItemsSync cis = sm.categorizedItemsManager;
                        cis.getClass();
                        Model.PBCategorizedItemsList resp = parsedData.getCategorizedItemsResponse();
                        resp.getClass();
                        cis.onItemsReceived(resp);
                    } else {
                        CategorizedItemsSync cis = sm.categorizedItemsManager;
                        cis.getClass();
                        if (cis.state != loaded) {
                            // As with shopping lists, an empty categorized-items message is
                            // delivered when the section is absent and the manager is not yet
                            // loaded.
                            Model.PBCategorizedItemsList list = Model.PBCategorizedItemsList.newBuilder().build();
                            list.getClass();
                            CategorizedItemsSync cisDef = sm.categorizedItemsManager;
                            cisDef.getClass();
                            cisDef.onItemsReceived(list);
                        }
                    }
                    if (parsedData.hasListSettingsResponse()) {
                        ListSettingsSyncer lss = sm.listSettingsManager;
                        lss.getClass();
                        // List settings have no fallback when absent.
                        lss.handleSettingsList(parsedData.getListSettingsResponse());
                    }
                    if (parsedData.hasStarterListSettingsResponse()) {
                        StarterListSettingsSync sts = sm.starterListSettingsManager;
                        sts.getClass();
                        sts.handleSettingsList(parsedData.getStarterListSettingsResponse());
                    } else {
                        StarterListSettingsSync sts = sm.starterListSettingsManager;
                        sts.getClass();
                        if (sts.state != loaded) {
                            ListSettingsSyncer stsDef = sm.starterListSettingsManager;
                            stsDef.getClass();
                            // The starter-list-settings fallback passes null rather than an empty
                            // message, unlike the other fallbacks.
                            stsDef.handleSettingsList(null);
                        }
                    }
                    // Starter lists themselves have no fallback when absent.
                    if (parsedData.hasStarterListsResponse()) {
                        StarterListSyncer sls = sm.starterListManager;
                        sls.getClass();
                        Model.StarterListsResponseV2 resp = parsedData.getStarterListsResponse();
                        resp.getClass();
                        sls.handleListsResponse(resp);
                    }
                    if (parsedData.hasOrderedStarterListIdsResponse()) {
                        StarterListSyncer sls = sm.starterListManager;
                        sls.getClass();
                        Model.PBIdentifierList list = parsedData.getOrderedStarterListIdsResponse();
                        list.getClass();
                        // The ordered ids and their timestamp are stored only when
                        // orderedIdsSyncer has no queued operations: pending local reorders win.
                        if (!sls.orderedIdsSyncer.hasQueuedOperations()) {
                            PreferenceStore store = UserDefaults.INSTANCE;
                            // The identifier list and its timestamp are written together, so the
                            // stored order and its timestamp stay in step.
                            store.putList("ALOrderedStarterListIDsKey", list.getIdentifiersList());
                            store.putDouble(list.getTimestamp(), "ALOrderedStarterListIDsTimestampKey");
                        }
                    }
                }
                // Runs whether parsing succeeded, failed or produced no sections, on
                // ExecutorHolder.monitor with the manager and the constant 2.
                ExecutorHolder.monitor.execute(new SyncTask2(sm, 2));
                return;
            }
        }
    }

    /**
     * Stores the operands as given. Nothing is checked here; type mismatches surface only when run
     * casts them.
     */
    public TaskRunnable(int opcode, Object arg1, Object arg2) {
        this.opcode = opcode;
        this.first = arg1;
        this.second = arg2;
    }
}
