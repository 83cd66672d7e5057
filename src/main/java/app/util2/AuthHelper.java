/*
 * Signs a user in from credentials carried in a binding, and restores a previously signed-in user
 * on later launches. signIn stores the user ID and email in secure prefs, clears the
 * password-entry flag, saves both tokens through TokenManager, and then calls restoreUser.
 * restoreUser reads those prefs back, prepares a per-user files directory and SQLite database,
 * publishes the database and current user, and schedules a background task. After a successful
 * restore, signIn runs the server sync steps when the app is in the foreground, registers the push
 * token and posts an event. Both methods report failures through ErrorReporter and return false
 * instead of throwing.
 */
package app.util2;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.lorribex.anylist.AnyListApp;

import app.shopping.AppContextProvider;
import app.core.AnyListDatabase;
import app.core.BaseTable;
import app.core.TagSearchHelper;
import app.search.ErrorReporter;
import app.search.SecurePrefs;
import app.anylist.api.TokenManager;
import account.CurrentUser;
import app.events.AnalyticsTracker;
import app.events.EventBusHolder;
import app.list.display.ExecutorHolder;
import app.ui.BackgroundTask;
import app.recipe.ui.DispatchTask;
import app.util.Event;
import app.grocery.ui.GroceryHelpers;
import lazy.Pair;
import collections.MapUtils;
import markdown.DateBarBinding;
import com.lorribex.anylist.monitors.ApplicationStateMonitor;
import app.sync.AppNoticesManager;
import app.sync.UserDataManager;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class AuthHelper {

    /**
     * Returns true only when the prefs commit, the user restore and every follow-up step succeed.
     * It returns false when the user ID or either token is missing, when the commit fails, when
     * restoring fails, or when anything inside the try block throws; that exception is reported
     * with the masked params. The email may be null.
     */
    public static boolean signIn(DateBarBinding dateBarBinding) {
        String email = (String) dateBarBinding.primary;
        String userId = (String) dateBarBinding.secondary;
        String accessToken = (String) dateBarBinding.tertiary;
        String refreshToken = (String) dateBarBinding.quaternary;
        // Only whether the fifth slot is set matters here; the DispatchTask below receives the
        // whole binding and reads what it needs from it.
        boolean importDataInfo = dateBarBinding.quinary != null;

        // Tokens are masked so that their values never end up in error reports
        Map params = MapUtils.mapOf(new Pair("email", email != null ? email : ""), new Pair("userID", userId != null ? userId : ""), new Pair("accessToken", accessToken != null ? "<redacted>" : ""), new Pair("refreshToken", refreshToken != null ? "<redacted>" : ""));

        // All three of user ID, access token and refresh token must be non-null, while email is
        // optional. For example, a null refresh token takes the else branch, which reports
        // "missing login credentials" and returns false without writing any prefs.
        if (!((userId == null || accessToken == null) || refreshToken == null)) {
            try {
                boolean success;

                SharedPreferences prefs = SecurePrefs.getSecurePrefs();
                SharedPreferences.Editor prefEditor = prefs.edit();
                prefEditor.putString("ALUserIDKey", userId);
                if (email != null && !email.isEmpty()) {
                    prefEditor.putString("ALEmailKey", email);
                }
                // The flag must be cleared before restoreUser runs. restoreUser returns false
                // while the flag is true, so leaving it set would make this sign in fail.
                prefEditor.remove("ALPasswordEntryRequiredKey");
                // commit writes synchronously and returns its outcome, so the user ID is on disk
                // before restoreUser reads it back. When the commit fails, no tokens are saved.
                success = prefEditor.commit();

                if (!success) {
                    String msg = "failed to commit secure prefs during sign in";
                    ErrorReporter.reportException$default(new RuntimeException(msg), null, params, 2);
                    return false;
                } else {

                    TokenManager.saveAccessToken(accessToken);
                    TokenManager.saveRefreshToken(refreshToken);

                    // Passing true makes a missing saved user ID a reported error rather than a
                    // silent false.
                    success = restoreUser(true);
                    if (success && CurrentUser.currentUser != null) {
                        if (importDataInfo) {
                            int tDepth = BaseTable.transactionDepth;
                            // The data import runs inside a transaction only after restoreUser has
                            // opened the user's database and set the current user.
                            TagSearchHelper.runInTransaction(true, new DispatchTask(dateBarBinding, 24));
                        }

                        ApplicationStateMonitor adState = ApplicationStateMonitor.instance;
                        // The sync steps run only in the foreground and only when the sync manager
                        // has started. Otherwise they are skipped and sign in still succeeds.
                        if ((ApplicationStateMonitor.instance.getState() == ApplicationStateMonitor.State.Foreground)) {
                            UserDataManager uManager = UserDataManager.instance;
                            // A missing sync manager throws IllegalStateException. The outer catch
                            // reports it and returns false, even though the prefs, tokens and
                            // current user are already in place by then.
                            if (uManager == null) {
                                throw new IllegalStateException("called currentSyncManager when no SyncManager is loaded");
                            }
                            if (uManager.started) {
                                if (uManager == null) {
                                    throw new IllegalStateException("called currentSyncManager when no SyncManager is loaded");
                                }
                                UserDataManager.fetchAccountInfo();

                                // The manager is read again before each step, so every call uses
                                // the instance that is current at that moment. The order is
                                // account info, timestamps, manager sync, then user data.
                                uManager = UserDataManager.instance;
                                if (uManager == null) {
                                    throw new IllegalStateException("called currentSyncManager when no SyncManager is loaded");
                                }
                                AppNoticesManager manager = uManager.scheduleManager;
                                manager.sendTimestamps();

                                uManager = UserDataManager.instance;
                                if (uManager == null) {
                                    throw new IllegalStateException("called currentSyncManager when no SyncManager is loaded");
                                }
                                uManager.syncManagers();

                                uManager = UserDataManager.instance;
                                if (uManager == null) {
                                    throw new IllegalStateException("called currentSyncManager when no SyncManager is loaded");
                                }
                                uManager.fetchUserData();
                            }
                        }

                        // Push token registration runs after every successful restore, whether or
                        // not the sync steps ran.
                        PushTokenHelper.registerPushToken();

                    } else {
                        // Separates a failed restore from a restore that reported success but left
                        // no current user; each case gets its own message.
                        if (!success) {
                            String msg = "failed to initialize user";
                            ErrorReporter.reportException$default(new RuntimeException(msg), null, params, 2);
                        } else {
                            String msg = "no user after signing in?!";
                            ErrorReporter.reportException$default(new RuntimeException(msg), null, params, 2);
                        }
                        return false;
                    }
                }
            }catch(Exception exc) {
                ErrorReporter.reportException$default(exc, null, params, 2);
                return false;
            }

            // The event is posted only on the success path, once the try block has finished
            // without returning.
            EventBusHolder.bus.post(new Event(14));
            return true;

        } else {
            String msg = "missing login credentials";
            GroceryHelpers.reportError(msg, null, params, 2);
            return false;
        }
    }

    /**
     * Returns false when password entry is required, when no user ID is saved, when the user
     * directory cannot be created, when the database cannot be opened, or when anything throws.
     * The required flag only decides whether a missing ID is also reported. On success it replaces
     * both the shared database instance and the current user.
     */
    public static boolean restoreUser(boolean required) {
        // Load the previously logged-in user from preferences
        // Returns true if the user is restored successfully

        String emailRet;
        String userId;
        Map params;

        boolean requireResetPassword;

        SharedPreferences prefs = SecurePrefs.getSecurePrefs();
        // An absent key reads as false, so a fresh install goes on to look for a saved user ID.
        requireResetPassword = prefs.getBoolean("ALPasswordEntryRequiredKey", false);

        if (requireResetPassword) {
            // The session cannot be restored while password entry is required
            return false;

        } else {
            try {
                emailRet = prefs.getString("ALEmailKey", null);
                userId = prefs.getString("ALUserIDKey", null);

                // A null email becomes "" only in the report params; emailRet stays null and is
                // passed on to CurrentUser as null.
                String email = emailRet == null ? "" : emailRet;
                params = MapUtils.mapOf(new Pair("email", email), new Pair("userID", userId != null ? userId : ""));
            } catch(Exception exc){
                // The params are not built yet at this point, so this failure is reported without
                // them.
                ErrorReporter.reportException$default(exc, null, null, 2);
                return false;
            }

            try {
                // A missing user ID always ends with false; required only adds the report.
                if (userId == null) {
                    if (required) {
                        String msg = "missing saved user ID!";
                        ErrorReporter.reportException$default(new RuntimeException(msg), null, params, 2);
                        return false;
                    }
                    return false;
                } else {

                    File userDataDir;

                    AnyListApp app = AnyListApp.instance;
                    File filesDir = AppContextProvider.getApp().getFilesDir();

                    // Each user gets a directory named after their user ID under the app's files
                    // directory; user ID "u1" gives filesDir/u1.
                    userDataDir = new File(filesDir, userId);
                    boolean init = userDataDir.exists();

                    if (!init) {
                        // mkdir creates only the last path component. If it fails, the directory
                        // is set to null so the next check returns false.
                        boolean created = userDataDir.mkdir();
                        if (!created) {
                            String msg = "failed to create user data directory";
                            ErrorReporter.reportException$default(new RuntimeException(msg), null, null, 6);
                            userDataDir = null;
                        }
                    }

                    if (userDataDir == null) {
                        return false;

                    } else {
                        // The database name is also derived from the user ID, so "u1" opens
                        // "model_u1.sqlite" and each user keeps a separate database.
                        String db_name = "model_" + userId + ".sqlite";
                        AnyListDatabase anyListDb = new AnyListDatabase(db_name);

                        try {
                            // Any exception while opening is reported with its message and treated
                            // the same as a database that is not open.
                            SQLiteDatabase db = anyListDb.getWritableDatabase();
                            init = db.isOpen();

                        } catch (Exception exc) {
                            String msg = "failed to open database";
                            ErrorReporter.reportException$default(exc, msg, null, 4);
                            init = false;
                        }

                        // The initialized flag is recorded for both outcomes before the instance
                        // is published.
                        anyListDb.initialized = init;
                        if (!init) {
                            String msg = "failed to open database";
                            ErrorReporter.reportException$default(new RuntimeException(msg), null, params, 2);
                            return false;
                        } else {
                            // The shared database is replaced while holding AnyListDatabase.lock,
                            // and this happens before the current user is set, so the user becomes
                            // visible only after its database is open.
                            synchronized (AnyListDatabase.lock) {
                                AnyListDatabase.instance = anyListDb;
                            }

                            String signedUserId = prefs.getString("ALSignedUserIDKey", null);
                            if (signedUserId != null) {
                                // The refreshing flag is set only when a signed user ID is stored;
                                // otherwise it is left unchanged.
                                TokenManager.isRefreshing = true;
                            }

                            CurrentUser user = new CurrentUser(emailRet, userId);
                            // An existing current user is reported but still replaced by the new
                            // one.
                            if (CurrentUser.currentUser != null) {
                                ErrorReporter.reportException$default(new RuntimeException("called setCurrentUser when a user already exists, probably an error"), null, null, 6);
                            }
                            CurrentUser.setCurrentUser(user);
                            AnalyticsTracker.identifyUser();
                            UserSwitcher.switchUser(userId);
                            // The BackgroundTask runs three seconds later on the scheduled
                            // executor, after the user, analytics identity and user switch are all
                            // in place.
                            ExecutorHolder.scheduledExecutor.schedule(new BackgroundTask(10), 3L, TimeUnit.SECONDS);

                            return true;
                        }
                    }
                }

            } catch(Exception exc){
                // Failures after the params exist are reported with them, and the method returns
                // false.
                ErrorReporter.reportException$default(exc, null, params, 2);
                return false;
            }
        }
    }

}
