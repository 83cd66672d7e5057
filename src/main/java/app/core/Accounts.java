/*
 * Reads and updates the mobile app settings message that UserDefaults holds under the key
 * "ALAppSettings". Every getter fetches the message afresh through getAppSettings, and
 * saveRecipeCookingState writes a rebuilt copy back under the same key. Getters fill in defaults
 * when a field is unset: the tap gesture, week start day 0, or a unit choice based on the locale.
 * Recipe cooking states form a list keyed by recipe id plus event id, and the save and lookup
 * methods search it the same way. Most public methods are extra names that forward to one
 * implementation, so a change in behavior belongs in the method they forward to.
 */
package app.core;

import checks.Preconditions;
import kotlin.collections.EmptyList;
import com.google.protobuf.MessageLite;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import pcov.proto.Model;

public abstract class Accounts {
    public static final int defaultWeekStartDay = 0;
    public static final double timestamp;

    /**
     * Gets the saved cross-off gesture.
     * @return A crossoff gesture string from the PBMobileAppSettings, or the tap gesture if none is set.
     */
    // The settings under the names most callers use.
    public static String getCrossOffGesture() {
        return getCrossOffGesture2();
    }

    public static Model.PBMobileAppSettings.KeepScreenOnBehavior getKeepScreenOnBehavior() {
        return getKeepScreenOnBehavior2();
    }

    public static int getMealPlanWeekStartDay() {
        return getMealPlanWeekStartDay2();
    }

    public static boolean isAlexaLinked() {
        return isAccountLinkedToAlexaSkill();
    }

    public static String getCrossOffGesture2() {
        String crossOffGesture = getAppSettings().getCrossOffGesture();
        // An empty string counts as unset; any non-empty value is returned unchecked.
        if (crossOffGesture.length() == 0) {
            return "ALCrossOffGestureTap";
        } else {
            return crossOffGesture;
        }
    }

    public static Model.PBMobileAppSettings.KeepScreenOnBehavior getKeepScreenOnBehavior2() {
        Model.PBMobileAppSettings.KeepScreenOnBehavior behavior;
        // The explicit enum field takes precedence, then the boolean autolock flag (true gives
        // Always, false gives Never). With neither set, the result is WhileCooking. forNumber maps
        // the stored number to the enum and yields null for a number it does not know.
        if (getAppSettings().hasKeepScreenOnBehavior()) {
            behavior = Model.PBMobileAppSettings.KeepScreenOnBehavior.forNumber(getAppSettings().getKeepScreenOnBehavior());
        } else if (getAppSettings().hasShouldPreventScreenAutolock()) {
            if (getAppSettings().getShouldPreventScreenAutolock()) {
                behavior = Model.PBMobileAppSettings.KeepScreenOnBehavior.Always;
            } else {
                behavior = Model.PBMobileAppSettings.KeepScreenOnBehavior.Never;
            }
        } else {
            behavior = Model.PBMobileAppSettings.KeepScreenOnBehavior.WhileCooking;
        }

        return behavior;
    }

    public static String getListIdForRecipeIngredients2() {
        return getAppSettings().getListIdForRecipeIngredients();
    }

    public static int getMealPlanWeekStartDay2() {
        // An unset field gives 0, the same value as defaultWeekStartDay. A stored value is
        // returned as is, with no range check.
        return getAppSettings().hasMealPlanWeekStartDay() ?
                getAppSettings().getMealPlanWeekStartDay() :
                0;
    }

    public static List getRecipeCookingStates() {
        List<Model.PBRecipeCookingState> stateList = getAppSettings().getRecipeCookingStatesList();
        // When present, the settings' own list is returned, so callers copy it before changing it,
        // as saveRecipeCookingState does.
        return stateList == null ? EmptyList.INSTANCE : stateList;
    }

    public static ShoppingListWrapper getRecipeIngredientList() {
        String listId = getListIdForRecipeIngredients2();
        ShoppingListWrapper ingredientList;
        // Only a null id skips the lookup; an empty id is still passed to ShoppingListTable,
        // unlike getCurrentUserId, which maps empty to null. The lookup result is returned as is.
        if (listId != null) {
            ingredientList = (ShoppingListWrapper) ShoppingListTable.instance.getById(listId);
        } else {
            ingredientList = null;
        }

        return ingredientList;
    }

    public static boolean shouldUseMetricUnits() {
        // A stored choice wins over the locale. The device's default locale decides only when the
        // field is unset.
        if (getAppSettings().hasShouldUseMetricUnits()) {
            return getAppSettings().getShouldUseMetricUnits();
        } else {
            String country = Locale.getDefault().getCountry();
            if (country != null) {
                // Liberia, Myanmar and the United States default to imperial units
                boolean usesImperialUnits = false;
                // The switch matches String.hashCode and then confirms with equals, because
                // different codes can share a hash; for example, "US" hashes to 85 * 31 + 83 =
                // 2718. Any other country, including an empty code, falls through to metric.
                switch (country.hashCode()) {
                    case 2438:
                        if (country.equals("LR")) {
                            usesImperialUnits = true;
                        }
                        break;
                    case 2464:
                        if (country.equals("MM")) {
                            usesImperialUnits = true;
                        }
                        break;
                    case 2718:
                        if (country.equals("US")) {
                            usesImperialUnits = true;
                        }
                }

                // The flag is inverted on return: an imperial country gives false, meaning metric
                // units are not used.
                if (usesImperialUnits) {
                    return false;
                }
            }

            return true;
        }
    }

    public static boolean isAccountLinkedToAlexaSkill() {
        return getAppSettings().getIsAccountLinkedToAlexaSkill();
    }

    /**
     * Returns true if the user has disabled online shopping for their account.
     */
    public static boolean isOnlineShoppingDisabled() {
        return getAppSettings().getIsOnlineShoppingDisabled();
    }

    public static void saveRecipeCookingState(Model.PBRecipeCookingState cookingState) {
        String recipeId = cookingState.getRecipeId();
        String eventId = cookingState.getEventId();
        List states = getRecipeCookingStates();
        // The stored list is copied into an ArrayList so it can be edited; the settings message
        // itself is not changed in place.
        ArrayList list = new ArrayList<>(states);
        int size = list.size();
        int matchIndex = 0;
        int position = 0;

        // A linear search for an entry with the same recipe id and event id; a null event id on
        // the new state is compared as "", which is what an unset proto string reads as.
        // matchIndex ends as the zero-based index of the match, or -1 when there is none. For
        // entries [A, B, C] matching B: A misses and matchIndex becomes 1, then B matches and the
        // loop stops with 1.
        while (true) {
            if (position >= size) {
                matchIndex = -1;
                break;
            }
            Model.PBRecipeCookingState existingState = (Model.PBRecipeCookingState) list.get(position);
            position++;
            if (Preconditions.areEqual(existingState.getRecipeId(), recipeId) && Preconditions.areEqual(existingState.getEventId(), eventId != null ? eventId : "")) {
                break;
            }
            matchIndex++;
        }

        // This keeps one entry per recipe id and event id pair: a match is replaced at its
        // position, and a new pair is appended at the end.
        if (matchIndex != -1) {
            list.set(matchIndex, cookingState);
        } else {
            list.add(cookingState);
        }

        // The whole cooking-state list is cleared and re-added on a builder built from the current
        // settings, so every other setting carries over. The result replaces the stored message
        // under "ALAppSettings", the key getAppSettings reads.
        Model.PBMobileAppSettings.Builder appSettingsBuilder = Model.PBMobileAppSettings.newBuilder(getAppSettings());
        appSettingsBuilder.clearRecipeCookingStates();
        appSettingsBuilder.addAllRecipeCookingStates((Iterable) list);
        Model.PBMobileAppSettings appSettings = appSettingsBuilder.build();
        UserDefaults.INSTANCE.setMessage(appSettings, "ALAppSettings");
    }

    public static Model.PBRecipeCookingState getRecipeCookingState(String recipeId, String eventId) {
        List list = Accounts.getRecipeCookingStates();
        Iterator states = list.iterator();
        int index = 0;

        // Same search as in saveRecipeCookingState: the recipe id must match, and the event id
        // must equal the given one, with null treated as "". index counts the entries passed
        // before the match, or is -1 when there is none.
        while (true) {
            if (!states.hasNext()) {
                index = -1;
                break;
            }
            Model.PBRecipeCookingState cookingState = (Model.PBRecipeCookingState) states.next();
            if (Preconditions.areEqual(cookingState.getRecipeId(), recipeId)) {
                String eventID;
                if (eventId == null) {
                    eventID = "";
                } else {
                    eventID = eventId;
                }

                if (Preconditions.areEqual(cookingState.getEventId(), eventID)) {
                    break;
                }
            }
            index++;
        }

        // On a hit, the stored entry is returned. On a miss, a fresh state is built with only the
        // recipe id, plus the event id when it is non-empty, and returned without being saved;
        // callers pass it to saveRecipeCookingState to keep it.
        if (index != -1) {
            return (Model.PBRecipeCookingState) list.get(index);
        } else {
            String nonEmptyEventId;
            Model.PBRecipeCookingState.Builder builtCookingState = Model.PBRecipeCookingState.newBuilder();
            builtCookingState.setRecipeId(recipeId);
            if (eventId != null && eventId.length() > 0) {
                nonEmptyEventId = eventId;
            } else {
                nonEmptyEventId = null;
            }

            if (nonEmptyEventId != null) {
                builtCookingState.setEventId(eventId);
            }

            Model.PBRecipeCookingState newCookingState = builtCookingState.build();
            return newCookingState;
        }
    }

    // The settings under the other names the Alexa screens use.
    public static Model.PBMobileAppSettings getCurrent() {
        return getAppSettings();
    }

    public static Model.PBMobileAppSettings current() {
        return getAppSettings();
    }

    public static Model.PBMobileAppSettings getCurrentUser() {
        return getAppSettings();
    }

    public static Model.PBMobileAppSettings getUserData() {
        return getAppSettings();
    }

    public static Model.PBMobileAppSettings getAppSettings() {
        // Every getter goes through here, so each call reads the currently stored message. The
        // cast requires the value under "ALAppSettings" to be a PBMobileAppSettings.
        MessageLite message = UserDefaults.INSTANCE.getMessage("ALAppSettings");
        return (Model.PBMobileAppSettings) message;
    }

    static {
        // Runs once, when the class is first initialized, so timestamp reflects the settings at
        // that moment and later saves do not change it.
        timestamp = getAppSettings().getTimestamp();
    }

    /** Read by callers just before they use the settings; nothing depends on them. */
    public static final int code = 0, defaultTab = 0, flags = 0, settingsRevision = 0, storeState = 0;

    // The settings under the names other callers use.
    public static String getListIdForRecipeIngredients() {
        return getListIdForRecipeIngredients2();
    }

    /** The list that recipe ingredients go to, as the recipe and meal plan screens name it; null when none is chosen. */
    public static String getCurrentUserId() {
        String listId = getListIdForRecipeIngredients2();
        // Null and empty ids both come back as null, so callers need only a null check.
        return listId == null || listId.isEmpty() ? null : listId;
    }

    public static String getUserId() {
        // This and the next two names return exactly what getCurrentUserId returns.
        return getCurrentUserId();
    }

    public static String getCurrentAccountId() {
        return getCurrentUserId();
    }

    public static String getAccountId() {
        return getCurrentUserId();
    }

    public static ShoppingListWrapper getCurrentList() {
        // These four names all return getRecipeIngredientList's result, the list found through
        // getListIdForRecipeIngredients2.
        return getRecipeIngredientList();
    }

    public static ShoppingListWrapper getShoppingList() {
        return getRecipeIngredientList();
    }

    public static ShoppingListWrapper getActiveList() {
        return getRecipeIngredientList();
    }

    public static ShoppingListWrapper currentShoppingList() {
        return getRecipeIngredientList();
    }

    public static Model.PBMobileAppSettings getMobileAppSettings() {
        return getAppSettings();
    }

    public static Model.PBMobileAppSettings getSettings() {
        return getAppSettings();
    }

    public static Model.PBMobileAppSettings getAlexaAccount() {
        return getAppSettings();
    }

    public static boolean usesMetricUnits() {
        return shouldUseMetricUnits();
    }

    public static boolean isGoogleAssistantLinked() {
        return getAppSettings().getIsAccountLinkedToGoogleAssistant();
    }

    public static boolean isGoogleAssistantSyncEnabled() {
        // Sync is reported as the link flag itself; no separate sync setting is read, here or in
        // isAlexaSyncEnabled.
        return isGoogleAssistantLinked();
    }

    public static boolean isAlexaSyncEnabled() {
        return isAccountLinkedToAlexaSkill();
    }

    public static boolean isSignedIn() {
        // Depends only on whether account.CurrentUser.current is set, not on the settings message.
        return account.CurrentUser.current != null;
    }

    public static List getCookingStates() {
        return getRecipeCookingStates();
    }

    public static void saveCookingState(Model.PBRecipeCookingState cookingState) {
        saveRecipeCookingState(cookingState);
    }

    public static Model.PBRecipeCookingState getCookingState(String recipeId, String eventId) {
        // This and the following five names all call getRecipeCookingState, so each may return a
        // fresh, unsaved state.
        return getRecipeCookingState(recipeId, eventId);
    }

    public static Model.PBRecipeCookingState cookingStateFor(String recipeId, String eventId) {
        return getRecipeCookingState(recipeId, eventId);
    }

    public static Model.PBRecipeCookingState getRecipeState(String recipeId, String eventId) {
        return getRecipeCookingState(recipeId, eventId);
    }

    public static Model.PBRecipeCookingState getRecipeData(String recipeId, String eventId) {
        return getRecipeCookingState(recipeId, eventId);
    }

    public static Model.PBRecipeCookingState getTabSelection(String recipeId, String eventId) {
        return getRecipeCookingState(recipeId, eventId);
    }

    public static Model.PBRecipeCookingState checkedIngredientState(String recipeId, String eventId) {
        return getRecipeCookingState(recipeId, eventId);
    }
}
