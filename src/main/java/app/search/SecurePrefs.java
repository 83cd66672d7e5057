package app.search;

import android.content.SharedPreferences;

import app.core.Accounts;
import app.core.ValueFactory;

/**
 * The app's encrypted preferences ("anylist_preferences"): the signed-in account's keys and
 * tokens and the server's switches for linked services. They are opened on first use.
 */
public final class SecurePrefs {
    /** The preferences, opened on first use. */
    public static final me.i preferences = new me.i(new ValueFactory(23));
    public static final me.i delegate = preferences;

    private SecurePrefs() {
    }

    public static SharedPreferences getSecurePrefs() {
        return (SharedPreferences) preferences.getValue();
    }

    public static SharedPreferences get() {
        return getSecurePrefs();
    }

    public static SharedPreferences getPrefs() {
        return getSecurePrefs();
    }

    public static void putString(String key, String value) {
        getSecurePrefs().edit().putString(key, value).apply();
    }

    /** Turns the switch under the key on. */
    public static void setFlag(String key) {
        getSecurePrefs().edit().putBoolean(key, true).apply();
    }

    public static void remove(String key) {
        getSecurePrefs().edit().remove(key).apply();
    }

    /** Keeps the server's online-shopping retailer promotions (JSON); null forgets them. */
    public static void setRetailerPromotions(String promotions) {
        if (promotions == null) {
            remove("ShopOnlineRetailerPromotions");
        } else {
            putString("ShopOnlineRetailerPromotions", promotions);
        }
    }

    public static boolean isAccountLinkedToGoogleAssistant() {
        // Also false when the Google Assistant linking UI has been hidden through secure prefs,
        // even if the account is linked.
        return Accounts.getAppSettings().getIsAccountLinkedToGoogleAssistant() && !SecurePrefs.getSecurePrefs().getBoolean("ALShouldHideGoogleAssistantLinkingUI", false);
    }
}
