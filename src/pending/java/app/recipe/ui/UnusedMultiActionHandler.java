package app.recipe.ui;

import app.sync.UserDataManager;
import kotlin.Unit;
import logging.Logger2;
import markdown.DateBarBinding;
import app.ui.ResultCallback;
import utils.NetworkCheck;
import account.ResultCode;

/**
 * MultiActionHandler's kind 21, moved here unchanged and not built: a user-data refresh that reports
 * through a ResultCallback with account.ResultCode after a utils.NetworkCheck, three types that stand
 * nowhere; no caller constructs kind 21.
 */
final class UnusedMultiActionHandler {
    final int kind;
    final Object first;
    final Object second;

    UnusedMultiActionHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 21: {
                DateBarBinding dateBarBinding = (DateBarBinding) this.first;
                ResultCallback resultCallback = (ResultCallback) this.second;
                // Offline reports UNKNOWN_ERROR without fetching.
                if (NetworkCheck.isOnline(dateBarBinding)) {
                    UserDataManager userDataManager = UserDataManager.instance;
                    if (userDataManager != null) {
                        userDataManager.fetchUserData();
                        // SUCCESS means the fetch was started, not that it finished.
                        resultCallback.onResult(ResultCode.SUCCESS, null);
                        return Unit.INSTANCE;
                    }
                    Logger2.warn("called currentSyncManager when no SyncManager is loaded");
                    return null;
                }
                resultCallback.onResult(ResultCode.UNKNOWN_ERROR, null);
                return Unit.INSTANCE;
            }
            default:
                return null;
        }
    }
}
