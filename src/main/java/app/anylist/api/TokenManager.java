/*
 * Keeps the access and refresh tokens in static fields backed by secure prefs. The getters load a
 * field lazily while it is null, and the save methods update the field and the stored key
 * together. refreshAccessToken posts synchronously through its own client, built without the token
 * interceptor or authenticator, and TokenAuthenticator calls it while holding its lock. When
 * isRefreshing is set, the stored signed user ID is traded for a token pair instead of the refresh
 * token. Every failure returns null, and a 401 also posts an event on the shared bus.
 */
package app.anylist.api;

import checks.Preconditions;

import android.content.SharedPreferences;

import okhttp3.Response;
import okhttp3.ResponseBody;

import app.util2.AppLog;
import app.util2.CloseUtils;

import java.util.HashMap;


import app.events.EventBusHolder;

import org.json.JSONObject;

import logging.Logger2;

import account.UserDoesNotExistEvent;

import auth.InvalidRefreshTokenEvent;

import app.search.ErrorReporter;
import app.search.SecurePrefs;

public abstract class TokenManager {
    /**
     * Selects the signed user ID exchange; it is cleared only after that exchange succeeds.
     */
    public static boolean isRefreshing;
    /**
     * An in-memory cache. Null means not loaded yet or nothing stored, so each getter call
     * re-reads prefs until a value appears.
     */
    public static String accessToken;
    public static String refreshToken;
    public static final ApiClient apiClient = new ApiClient(false);

    public static String getAccessToken() {
        if (accessToken == null) {
            accessToken = SecurePrefs.getSecurePrefs().getString("ALAccessTokenKey", null);
            if (accessToken == null) {
                AppLog.warn("Access token requested, but no stored access token was found!");
            }
        }
        return accessToken;
    }

    public static String getRefreshToken() {
        if (refreshToken == null) {
            refreshToken = SecurePrefs.getSecurePrefs().getString("ALRefreshTokenKey", null);
            if (refreshToken == null) {
                AppLog.warn("Refresh token requested, but no stored refresh token was found!");
            }
        }
        return refreshToken;
    }

    /**
     * While isRefreshing is set, the stored signed user ID is exchanged for a token pair;
     * otherwise the refresh token is sent. Returns the new access token, or null on failure. A 401
     * posts InvalidRefreshTokenEvent, or UserDoesNotExistEvent when the reason header says so.
     */
    public static String refreshAccessToken() {
        try {
            String currentRefreshToken = getRefreshToken();
            // While isRefreshing is set, a missing refresh token is no error because the exchange
            // does not use it.
            if (currentRefreshToken == null && !isRefreshing) {
                AppLog.warn("Attempt to refresh access token, but we have no refresh token!");
                return null;
            }
            if (isRefreshing) {
                // Exchange the stored signed user ID for a new token pair.
                HashMap hashMap = new HashMap();
                SharedPreferences securePrefs = SecurePrefs.getSecurePrefs();
                String string = securePrefs.getString("ALSignedUserIDKey", null);
                if (string == null) {
                    Logger2.warn("SIGNED_USER_ID_KEY must not be null");
                    return null;
                }
                hashMap.put("signed_user_id", string);
                // Blocks the calling thread until the server answers.
                Response postFormSync = apiClient.postFormSync("/auth/token/exchange-signed-user-id", hashMap);
                String string2;
                try {
                    if (!postFormSync.isSuccessful()) {
                        AppLog.warn(String.format("unsuccessful signed user ID exchange! %s", postFormSync));
                        // Only a 401 posts an event; any other failure just returns null, and the
                        // authenticator then gives up.
                        if (postFormSync.code() == 401) {
                            AppLog.warn("invalid signed user ID detected!");
                            EventBusHolder.bus.post(new InvalidRefreshTokenEvent());
                        }
                        postFormSync.close();
                        return null;
                    }
                    ResponseBody responseBody = postFormSync.body();
                    // string() reads the whole body and consumes it.
                    String bodyString = responseBody != null ? responseBody.string() : null;
                    if (bodyString == null) {
                        ErrorReporter.recordExceptionWithDefaults(new IllegalStateException("refreshAccessToken: empty responseBody"), null, null, 6);
                        postFormSync.close();
                        return null;
                    }
                    JSONObject jSONObject = new JSONObject(bodyString);
                    // getString throws when a key is missing; the catch below then passes the
                    // response and the error to closeFinally before rethrowing.
                    string2 = jSONObject.getString("access_token");
                    String string3 = jSONObject.getString("refresh_token");
                    saveAccessToken(string2);
                    saveRefreshToken(string3);
                    // Clearing the flag sends later refreshes down the refresh-token path, and the
                    // signed user ID is then deleted from prefs.
                    isRefreshing = false;
                    SharedPreferences.Editor edit = securePrefs.edit();
                    edit.remove("ALSignedUserIDKey");
                    // If this commit fails the ID stays stored, but the cleared flag keeps this
                    // process from using it again.
                    if (!edit.commit()) {
                        ErrorReporter.recordExceptionWithDefaults(new RuntimeException("failed to save secure prefs"), null, null, 6);
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        CloseUtils.closeFinally(postFormSync, th);
                    }
                }
                postFormSync.close();
                return string2;
            }
            if (currentRefreshToken != null) {
                HashMap hashMap2 = new HashMap();
                hashMap2.put("refresh_token", currentRefreshToken);
                Response postFormSync2 = apiClient.postFormSync("/auth/token/refresh", hashMap2);
                String string4;
                try {
                    if (!postFormSync2.isSuccessful()) {
                        AppLog.warn(String.format("unsuccessful token refresh call! %s", postFormSync2));
                        if (postFormSync2.code() == 401) {
                            AppLog.warn("invalid refresh token detected!");
                            // A reason header of "user_does_not_exist" gives
                            // UserDoesNotExistEvent; any other 401 gives InvalidRefreshTokenEvent.
                            if (Preconditions.areEqual(postFormSync2.header("X-Invalid-AnyList-Auth-Token-Reason"), "user_does_not_exist")) {
                                EventBusHolder.bus.post(new UserDoesNotExistEvent());
                            } else {
                                EventBusHolder.bus.post(new InvalidRefreshTokenEvent());
                            }
                        }
                        postFormSync2.close();
                        return null;
                    }
                    ResponseBody responseBody2 = postFormSync2.body();
                    String bodyString2 = responseBody2 != null ? responseBody2.string() : null;
                    if (bodyString2 == null) {
                        ErrorReporter.recordExceptionWithDefaults(new IllegalStateException("refreshAccessToken: empty responseBody"), null, null, 6);
                        postFormSync2.close();
                        return null;
                    }
                    JSONObject jSONObject2 = new JSONObject(bodyString2);
                    string4 = jSONObject2.getString("access_token");
                    String string5 = jSONObject2.getString("refresh_token");
                    // Both tokens are replaced, so the server's new refresh token supersedes the
                    // one just sent.
                    saveAccessToken(string4);
                    saveRefreshToken(string5);
                } catch (Throwable th2) {
                    try {
                        throw th2;
                    } finally {
                        CloseUtils.closeFinally(postFormSync2, th2);
                    }
                }
                postFormSync2.close();
                return string4;
            }
            return null;
        } catch (Throwable undeclared) {
            // Checked exceptions such as an IOException from postFormSync or a JSONException leave
            // unchanged, not wrapped.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Memory is updated before the write, so even a failed commit leaves the new token in use for
     * this process; null deletes the stored key.
     */
    public static void saveAccessToken(String str) {
        accessToken = str;
        SharedPreferences.Editor edit = SecurePrefs.getSecurePrefs().edit();
        if (str != null) {
            edit.putString("ALAccessTokenKey", str);
        } else {
            edit.remove("ALAccessTokenKey");
        }
        if (edit.commit()) {
            return;
        }
        ErrorReporter.reportException("failed to commit access token to secure prefs!", null, null, 6);
    }

    /**
     * Follows the same rules as saveAccessToken, for the refresh token key.
     */
    public static void saveRefreshToken(String str) {
        refreshToken = str;
        SharedPreferences.Editor edit = SecurePrefs.getSecurePrefs().edit();
        if (str != null) {
            edit.putString("ALRefreshTokenKey", str);
        } else {
            edit.remove("ALRefreshTokenKey");
        }
        if (edit.commit()) {
            return;
        }
        ErrorReporter.reportException("failed to commit refresh token to secure prefs!", null, null, 6);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
