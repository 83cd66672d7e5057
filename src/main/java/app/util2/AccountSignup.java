/*
 * Starts account creation by posting a multipart form to /data/signup through the shared
 * authenticated ApiClient, with a BillingFlow receiving the reply. The form always asks for token
 * auth and for no default list or recipes. It also carries the email, an optional password, the
 * device locale and a preferred user ID kept in secure preferences.
 */
package app.util2;

import app.search.ErrorReporter;

import android.content.SharedPreferences;

import app.anylist.api.ApiClient;
import app.billing.BillingFlow;
import app.grocery.ui.GroceryHelpers;
import app.search.SecurePrefs;
import app.ui.ActionHandler;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Helper class for creating new account.
 */
public abstract class AccountSignup {
    public static void signUp(String email, String password, ActionHandler actionHandler) {
        ApiClient client = ApiClient.authenticatedClient;
        Map params = new LinkedHashMap();
        params.put("use_token_auth", "1");
        params.put("create_default_list", "0");
        params.put("create_default_recipes", "0");
        params.put("email", email);
        // An empty password is left out of the form entirely, while a null password throws
        // NullPointerException here.
        if (password.length() > 0) {
            params.put("password", password);
        }
        SharedPreferences securePrefs = SecurePrefs.getSecurePrefs();
        String preferredUserID = securePrefs.getString("ALPreferredUseIDKey", null);
        if (preferredUserID == null) {
            preferredUserID = GroceryHelpers.randomId();
            SharedPreferences.Editor editor = securePrefs.edit();
            editor.putString("ALPreferredUseIDKey", preferredUserID);
            // commit() writes synchronously, and if it fails the ID is dropped, so the form
            // carries no ID rather than one the device did not save.
            if (!editor.commit()) {
                ErrorReporter.reportException("failed to save preferredUserID", null, null, 6);
                preferredUserID = null;
            }
        }
        if (preferredUserID != null && preferredUserID.length() > 0) {
            params.put("preferred_user_id", preferredUserID);
        }
        Locale locale = Locale.getDefault();
        locale.getClass();
        params.put("locale", LocaleStrings.format(locale, "-"));
        client.postMultipart("/data/signup", params, new BillingFlow(13, actionHandler, email));
    }
}
