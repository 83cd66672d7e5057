package listeners;

import app.util2.AppLog;
import app.util2.PushTokenHelper;
import tasks.TaskSource;

/**
 * The completion listeners that the code passes as `new CompletionListener(kind)`; kind 28 takes
 * the push token that the messaging service fetched, keeps it and sends it to the server.
 */
public final class CompletionListener implements TaskSource.Listener {
    public final int kind;

    public CompletionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(TaskSource.Task task) {
        if (!task.isSuccessful() || task.result == null) {
            AppLog.error("failed to fetch the push token: " + task.exception);
            return;
        }
        String pushToken = (String) task.result;
        PushTokenHelper.storePushToken(pushToken);
        PushTokenHelper.uploadPushToken(pushToken);
    }
}
