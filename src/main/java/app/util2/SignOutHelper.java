package app.util2;

import android.content.SharedPreferences;
import android.os.Handler;

import java.util.HashMap;

import functions.Callback;
import app.sync.UserDataManager;
import timing.SyncTimer;
import app.anylist.api.ApiClient;
import app.anylist.api.TokenManager;
import app.list.display.ExecutorHolder;
import app.events.PendingIntentQueue;
import app.recipe.ui.DispatchTask;
import app.list.rows.LambdaDispatcher;
import app.webview.EventListItemBinding;
import app.search.SecurePrefs;
import logging.Logger2;

public abstract class SignOutHelper {
    /**
     * Stops sync, cancels API calls and queued work, then completes. The server is told only when
     * notifyServer is true and a refresh token exists.
     */
    public static void signOut(boolean notifyServer, Callback completion) {

        // Cancel all syncing with the server
        UserDataManager manager = UserDataManager.instance;
        if (manager != null) {
            if (manager == null) {
                Logger2.reportIllegalState("called currentSyncManager when no SyncManager is loaded");
                return;
            }
            SyncTimer timer = manager.syncClient;
            if (timer != null) {
                timer.stop();
            }
        }

        // Cancel all outstanding API calls
        ApiClient client;

        client = ApiClient.authenticatedClient;
        // The same client sends the sign-out request below, after this cancel, so that request is
        // not cancelled.
        client.cancelAll();

        // Cancel all tasks
        ExecutorHolder.restartIoExecutor();
        ExecutorHolder.restartScheduledExecutor();
        ((Handler) ExecutorHolder.mainThread.handler).removeCallbacksAndMessages("AL_MAIN_THREAD_TOKEN");
        PendingIntentQueue.pendingIntents.clear();

        // The final callback at the end of sign out.
        DispatchTask mainFinalCallback;
        mainFinalCallback = new DispatchTask(completion, 25);

        // If not notifying the server, complete the sign out without any notifications.
        if (!notifyServer) {
            // Completes without any network call.
            mainFinalCallback.run();
            return;
        }

        // Before completing the sign out, notify the server of the sign out.
        LambdaDispatcher serverCompletionCallback;
        serverCompletionCallback = new LambdaDispatcher(mainFinalCallback, 15);

        HashMap paramsRet = new HashMap();

        // Ensure the refresh token is present
        String key;
        String value;

        value = TokenManager.getRefreshToken();
        if (value != null) {
            key = "refresh_token";
            paramsRet.put(key, value);

            // Include the push token, if present
            SharedPreferences prefs = SecurePrefs.getSecurePrefs();
            String pushToken = prefs.getString("ALFCMTokenKey", null);
            // Push token and its type are sent together, and only when a token is stored.
            if (pushToken != null) {
                key = "push_token";
                paramsRet.put(key, pushToken);

                key = "push_token_type";
                value = "fcm";
                paramsRet.put(key, value);
            }

            String path = "/data/auth/sign-out";
            EventListItemBinding prepareCompletion = new EventListItemBinding(serverCompletionCallback, 26);
            client.postForm(path, paramsRet, prepareCompletion);
            return;
        }

        String rMsg = "No refresh token present during user sign out!";
        AppLog.warn(rMsg);

        // Without a refresh token the server is not contacted, but the completion chain still runs
        // with false.
        serverCompletionCallback.apply(false);
    }
}
