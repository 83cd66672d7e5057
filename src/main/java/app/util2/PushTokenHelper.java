/*
 * Sends the device's push token to the server for the signed-in user. The token comes from secure
 * prefs, or is fetched from Firebase Messaging when none is stored there; storePushToken writes a
 * token into that store.
 */
package app.util2;

import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.concurrent.Executor;

import account.CurrentUser;
import app.search.SecurePrefs;
import app.anylist.api.ApiClient;
import app.core.TagSearchHelper;
import tasks.TaskSource;
import app.camera.TaskRunnable;
import listeners.CompletionListener;
import app.grocery.ui.GroceryHelpers;

public abstract class PushTokenHelper {

    /**
     * Does nothing when no user is signed in. Otherwise it posts the form fields operation=add,
     * push-token and type=fcm to "/data/update-push-token" through the authenticated client.
     */
    public static void uploadPushToken( String pushToken) {

        if (CurrentUser.currentUser != null) {
            HashMap paramsRet = new HashMap();

            // Specify the operation as 'add'
            String key = "operation";
            String value = "add";
            paramsRet.put(key, value);

            // Include the push token string
            key = "push-token";
            paramsRet.put(key, pushToken);

            // Specify the push token type as FCM
            key = "type";
            value = "fcm";
            paramsRet.put(key, value);

            // Send the 'update-push-token' request to the server
            ApiClient client = ApiClient.authenticatedClient;

            String path = "/data/update-push-token";
            TagSearchHelper callback = new TagSearchHelper();
            client.postForm(path, paramsRet, callback);
        }
    }

    public static void registerPushToken() {

        String pushToken;

        SharedPreferences prefs = SecurePrefs.getSecurePrefs();
        pushToken = prefs.getString("ALFCMTokenKey", null);

        // A stored token is uploaded directly, with no fetch from Firebase.
        if (pushToken != null) {
            PushTokenHelper.uploadPushToken(pushToken);
            return;

        } else {
            // When no token is stored, the fetch task runs on the messaging instance's executor,
            // and a CompletionListener attached to the resulting task handles the outcome.
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            messaging.getClass();
            TaskSource taskSource = new TaskSource();

            Executor executor = messaging.f;
            executor.execute(new TaskRunnable(4,messaging, taskSource));
            taskSource.task.addListener(new CompletionListener(28));
        }
    }

    public static void storePushToken( String pushToken) {
        // A null token throws NullPointerException before prefs are touched.
        pushToken.getClass();

        SharedPreferences prefs;
        prefs = SecurePrefs.getSecurePrefs();

        SharedPreferences.Editor prefEditor = prefs.edit();
        prefEditor.putString("ALFCMTokenKey", pushToken);
        boolean success = prefEditor.commit();

        // A failed commit is only reported; the token is not kept anywhere else and the write is
        // not retried.
        if (!success) {
            String msg = "failed to commit secure prefs during push token update";
            GroceryHelpers.reportError(msg, null, null, 6);
        }
    }
}
