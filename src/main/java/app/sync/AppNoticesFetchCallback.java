/*
 * Handles the server's reply to an app-notices fetch. A successful body is parsed as a notices
 * response and handed to the manager to apply. A parse error or a non-304 failure moves a manager
 * that is still Loading into an error state. The manager's lastFetchTime is stamped only after a
 * successful apply or a 304 reply, so every other outcome leaves it unchanged.
 */
package app.sync;

import app.search.ErrorReporter;
import app.anylist.api.ResponseListener;
import app.util2.AppLog;

import math.HttpResponse;

import pcov.proto.Model.PBAppNoticesResponse;

public final class AppNoticesFetchCallback implements ResponseListener {
    public final AppNoticesManager manager;

    public AppNoticesFetchCallback(AppNoticesManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(HttpResponse result) {
        AppNoticesManager manager = this.manager;
        try {
            PBAppNoticesResponse response = PBAppNoticesResponse.parseFrom((byte[]) result.body);
            manager.applyResponse(response);
        } catch (Exception e) {
            ErrorReporter.report(new RuntimeException("AppNoticesManager: failed to parse app notices response from server", e), null, null, 6);
            // Only a manager still in Loading is downgraded; a manager in any other state keeps
            // it.
            if (manager.state == SyncState.Loading) {
                manager.setState(SyncState.BadData);
            }
            return;
        }
        manager.lastFetchTime = System.currentTimeMillis();
    }

    @Override
    public void onFailure(HttpResponse result) {
        int statusCode = result.statusCode;
        AppNoticesManager appNoticesManager = this.manager;
        // 304 means the server has nothing newer, so it counts as a completed fetch for
        // lastFetchTime and is not logged as a failure.
        if (statusCode == 304) {
            appNoticesManager.lastFetchTime = System.currentTimeMillis();
            return;
        }
        AppLog.log("AppNoticesManager: FAILED - fetching app notices");
        if (appNoticesManager.state == SyncState.Loading) {
            // Status 500 maps to BadData, and every other non-304 status maps to NetworkError.
            appNoticesManager.setState(Integer.valueOf(statusCode).equals(Integer.valueOf(500)) ? SyncState.BadData : SyncState.NetworkError);
        }
    }
}
