/*
 * Keeps the user's mobile app settings in step between the local preference store and the
 * app-settings sync queue. Each setter first updates local data: either the full settings message
 * stored under the ALAppSettings key, or a recipe cooking state saved through Accounts. It then
 * builds an operation whose metadata names a handler, and a settings message holding the user id,
 * the timestamp and only the changed field. It joins the two through
 * GroceryHelpers.buildSettingsOperation and queues the result. Most setters then post an event on
 * the shared bus.
 */
package app.sync2;

import account.CurrentUser;

import app.core.Accounts;
import core.CrossOffGestureSettingEvent;
import app.core.PreferenceStore;
import app.core.RecipeCookingStateChangedEvent;
import app.core.SharedInstanceHolder;
import app.core.UserDefaults;

import app.events.EventBusHolder;

import app.grocery.ui.GroceryHelpers;

import app.sync.SyncEntity;
import app.sync.UserDataManager;

import checks.Preconditions;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import app.util2.UuidStrings;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import logging.Logger2;

import pcov.proto.Model;

public abstract class MobileSettingsSync {
    // Постановка операции в очередь синхронизации
    public static void enqueueOperation(Model.PBMobileAppSettingsOperation operation) {
        // The operation goes to the app-settings entity's queue on the global UserDataManager;
        // when no manager is loaded, it is only logged and never queued.
        UserDataManager manager = UserDataManager.instance;
        if (manager != null) {
            SyncEntity handler = manager.appSettingsManager;
            handler.getOperationsQueue().addEntry(operation);
            return;
        }
        Logger2.warn("called currentSyncManager when no SyncManager is loaded");
    }

    // Создание операции настроек приложения
    public static Model.PBMobileAppSettingsOperation.Builder newMobileSettingsOperation(String handlerId) {
        Model.PBMobileAppSettingsOperation.Builder value = Model.PBMobileAppSettingsOperation.newBuilder();
        CurrentUser currentUser = CurrentUser.current;
        // A null user ends with a warning and a null builder; otherwise the metadata gets a fresh
        // random id, the user id and the handler id.
        if (currentUser != null) {
            String userID = currentUser.userId;
            Model.PBOperationMetadata.OperationClass operationClass = Model.PBOperationMetadata.OperationClass.UndefinedOperation;
            int defaultClass = operationClass.getNumber();
            Model.PBOperationMetadata.Builder metadata = Model.PBOperationMetadata.newBuilder();
            UUID uuid = UUID.randomUUID();
            metadata.setOperationId(UuidStrings.toUnhyphenatedString(uuid));
            metadata.setUserId(userID);
            metadata.setHandlerId(handlerId);
            if (defaultClass != operationClass.getNumber()) {
                metadata.setOperationClass(defaultClass);
            }
            GeneratedMessageLite builtMetadata = metadata.build();
            value.setMetadata((Model.PBOperationMetadata) builtMetadata);
            return value;
        }
        Logger2.warn("currentUserID should only be called when a user exists (check currentUserExists property)");
        return null;
    }

    // Создание Builder настроек приложения
    public static Model.PBMobileAppSettings.Builder newMobileSettings() {
        Model.PBMobileAppSettings.Builder settings = Model.PBMobileAppSettings.newBuilder();
        CurrentUser user = CurrentUser.current;
        if (user != null) {
            // The user id doubles as the settings record identifier.
            settings.setIdentifier(user.userId);
            // The timestamp is read from the Accounts.timestamp field, not taken from the clock at
            // this call.
            settings.setTimestamp(Accounts.timestamp);
            return settings;
        }
        Logger2.warn("currentUserID should only be called when a user exists (check currentUserExists property)");
        return null;
    }

    // Удаление состояния готовки блюда
    public static void removeRecipeCookingState(String recipeId, String eventId) {
        List existingStates = Accounts.getRecipeCookingStates();
        // The stored list is copied into an ArrayList, so one entry can be removed without
        // changing the list Accounts returned.
        ArrayList newStates = new ArrayList<>(existingStates);
        Model.PBRecipeCookingState removedState = null;
        // Поиск состояния для рецепта и события
        for (int i = newStates.size() - 1; -1 < i; --i) {
            Model.PBRecipeCookingState recipeState = (Model.PBRecipeCookingState) newStates.get(i);
            // A null event id is matched as the empty string, which is what an unset proto string
            // field reads as.
            if (Preconditions.equal(recipeState.getRecipeId(), recipeId) && Preconditions.equal(recipeState.getEventId(), eventId == null ? "" : eventId)) {
                removedState = recipeState;
                newStates.remove(i);
                break;
            }
        }

        // When no state matched, nothing is saved, queued or posted.
        if (removedState != null) {
            // Rebuilds the full stored settings with the shortened list in place of the old one,
            // then writes them back under ALAppSettings.
            Model.PBMobileAppSettings.Builder newSettings = Model.PBMobileAppSettings.newBuilder(Accounts.getAppSettings());
            newSettings.clearRecipeCookingStates();
            newSettings.addAllRecipeCookingStates(newStates);
            UserDefaults.INSTANCE.putMessage(newSettings.build(), "ALAppSettings");
        }

        // Отправка операции удаления
        if (removedState != null) {
            // The remove operation carries only the removed state, not the remaining ones.
            Model.PBMobileAppSettingsOperation.Builder operation = newMobileSettingsOperation("remove-recipe-cooking-states");
            Model.PBMobileAppSettings.Builder settings = newMobileSettings();
            settings.addRecipeCookingStates(removedState);
            enqueueOperation((Model.PBMobileAppSettingsOperation) GroceryHelpers.buildSettingsOperation(operation, settings.build()));
            EventBusHolder.bus.post(RecipeCookingStateChangedEvent.instance);
        }
    }

    // Сохранение выделенных ингридиентов в локальной базе данных и передача операции на сервер
    public static void saveRecipeCookingIngredients(String recipeId, String eventId, List namesOfIngredient) {
        // Starts from the stored state for this recipe and event, so fields other than the checked
        // ingredients are kept.
        Model.PBRecipeCookingState.Builder newSelectionState = Model.PBRecipeCookingState.newBuilder(Accounts.getRecipeCookingState(recipeId, eventId));
        // Clearing first replaces the checked set instead of appending to it; an empty list leaves
        // no ingredient checked.
        newSelectionState.clearCheckedIngredientIds();
        // Добавляем новые выбранные ингридиенты
        newSelectionState.addAllCheckedIngredientIds(namesOfIngredient);
        Model.PBRecipeCookingState newState = newSelectionState.build();
        // The state is saved locally before the operation is built, so local data is updated even
        // when no sync manager is loaded and the operation is not queued.
        Accounts.saveRecipeCookingState(newState);
        Model.PBMobileAppSettingsOperation.Builder operation = newMobileSettingsOperation("save-recipe-cooking-states");
        Model.PBMobileAppSettings.Builder settings = newMobileSettings();
        // The whole updated cooking state, not just the ingredient ids, goes into the payload.
        settings.addRecipeCookingStates(newState);
        enqueueOperation((Model.PBMobileAppSettingsOperation) GroceryHelpers.buildSettingsOperation(operation, settings.build()));
        EventBusHolder.bus.post(RecipeCookingStateChangedEvent.instance);
    }

    /**
     * Same flow as saveRecipeCookingIngredients, except that it changes only the last-opened
     * timestamp and sends the full updated state.
     */
    public static void saveRecipeLastOpened(String recipeId, String eventId, double lastOpened) {
        Model.PBRecipeCookingState.Builder lastOpenedState = Model.PBRecipeCookingState.newBuilder(Accounts.getRecipeCookingState(recipeId, eventId));
        lastOpenedState.setLastOpenedTimestamp(lastOpened);
        Model.PBRecipeCookingState newState = lastOpenedState.build();
        Accounts.saveRecipeCookingState(newState);
        Model.PBMobileAppSettingsOperation.Builder cookingState = newMobileSettingsOperation("save-recipe-cooking-states");
        Model.PBMobileAppSettings.Builder newSettings = newMobileSettings();
        newSettings.addRecipeCookingStates(newState);
        enqueueOperation((Model.PBMobileAppSettingsOperation) GroceryHelpers.buildSettingsOperation(cookingState, newSettings.build()));
        EventBusHolder.bus.post(RecipeCookingStateChangedEvent.instance);
    }

    /**
     * Same flow again, for the selected step number; the number is stored as given, with no range
     * check.
     */
    public static void saveRecipeStepNumber(String recipeId, int selectNumber, String eventId) {
        Model.PBRecipeCookingState.Builder stepState = Model.PBRecipeCookingState.newBuilder(Accounts.getRecipeCookingState(recipeId, eventId));
        stepState.setSelectedStepNumber(selectNumber);
        Model.PBRecipeCookingState newState = stepState.build();
        Accounts.saveRecipeCookingState(newState);
        Model.PBMobileAppSettingsOperation.Builder operation = newMobileSettingsOperation("save-recipe-cooking-states");
        Model.PBMobileAppSettings.Builder settings = newMobileSettings();
        settings.addRecipeCookingStates(newState);
        enqueueOperation((Model.PBMobileAppSettingsOperation) GroceryHelpers.buildSettingsOperation(operation, settings.build()));
        EventBusHolder.bus.post(RecipeCookingStateChangedEvent.instance);
    }

    public static void setCrossOffGesture(String crossOfGesture) {
        // Returns early when the gesture already matches, so a repeated value is not stored,
        // queued or posted.
        if (Accounts.getCrossOffGesture2().equals(crossOfGesture)) {
            return;
        }
        PreferenceStore store = UserDefaults.INSTANCE;
        // Reads the full stored settings, changes one field and writes the whole message back
        // under the same key.
        MessageLite storedSettings = store.getMessage("ALAppSettings");
        Model.PBMobileAppSettings.Builder settings = Model.PBMobileAppSettings.newBuilder((Model.PBMobileAppSettings) storedSettings);
        settings.setCrossOffGesture(crossOfGesture);
        store.putMessage(settings.build(), "ALAppSettings");
        Model.PBMobileAppSettingsOperation.Builder gestureState = newMobileSettingsOperation("set-cross-off-gesture");
        Model.PBMobileAppSettings.Builder newSettings = newMobileSettings();
        // The queued payload holds only the gesture, not the whole stored settings.
        newSettings.setCrossOffGesture(crossOfGesture);
        enqueueOperation((Model.PBMobileAppSettingsOperation) GroceryHelpers.buildSettingsOperation(gestureState, newSettings.build()));
        EventBusHolder.bus.post(CrossOffGestureSettingEvent.INSTANCE);
    }

    public static void setAlexaOnboardingShown() {
        // Works as a one-way flag: once it is true, later calls return here and send nothing. No
        // bus event is posted on this path.
        if (Accounts.getAppSettings().getClientHasShownAlexaOnboarding()) {
            return;
        }
        PreferenceStore store = UserDefaults.INSTANCE;
        MessageLite storedSettings = store.getMessage("ALAppSettings");
        Model.PBMobileAppSettings.Builder settings = Model.PBMobileAppSettings.newBuilder((Model.PBMobileAppSettings) storedSettings);
        settings.setClientHasShownAlexaOnboarding(true);
        store.putMessage(settings.build(), "ALAppSettings");
        Model.PBMobileAppSettingsOperation.Builder onboarding = newMobileSettingsOperation("set-client-has-shown-alexa-onboarding");
        Model.PBMobileAppSettings.Builder newSettings = newMobileSettings();
        newSettings.setClientHasShownAlexaOnboarding(true);
        enqueueOperation((Model.PBMobileAppSettingsOperation) GroceryHelpers.buildSettingsOperation(onboarding, newSettings.build()));
    }

    /**
     * There is no equality check, so every call rewrites the stored settings and queues an
     * operation, even for an unchanged list id.
     */
    public static void setRecipeIngredientListId(String listId) {
        PreferenceStore store = UserDefaults.INSTANCE;
        MessageLite storedSettings = store.getMessage("ALAppSettings");
        Model.PBMobileAppSettings.Builder settings = Model.PBMobileAppSettings.newBuilder((Model.PBMobileAppSettings) storedSettings);
        settings.setListIdForRecipeIngredients(listId);
        store.putMessage(settings.build(), "ALAppSettings");
        Model.PBMobileAppSettingsOperation.Builder listState = newMobileSettingsOperation("set-list-id-for-recipe-ingredients");
        Model.PBMobileAppSettings.Builder newSettings = newMobileSettings();
        newSettings.setListIdForRecipeIngredients(listId);
        enqueueOperation((Model.PBMobileAppSettingsOperation) GroceryHelpers.buildSettingsOperation(listState, newSettings.build()));
        EventBusHolder.bus.post(SharedInstanceHolder.INSTANCE);
    }

    // The same calls under the names the data migration uses.

    public static Model.PBMobileAppSettingsOperation.Builder newOperationBuilder(String handlerId) {
        // Pure delegation, so the behaviour, including the null return without a user, matches
        // newMobileSettingsOperation.
        return newMobileSettingsOperation(handlerId);
    }

    public static Model.PBMobileAppSettings.Builder newSettingsBuilder() {
        return newMobileSettings();
    }

    public static void sendOperation(Model.PBMobileAppSettingsOperation operation) {
        enqueueOperation(operation);
    }
}
