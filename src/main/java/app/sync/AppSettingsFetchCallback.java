/*
 * Handles the server's reply to a mobile app settings fetch. A successful body is parsed and saved
 * through the manager. A parse error, or any failure other than 304, moves a manager still in
 * Loading to BadData or NetworkError. A 304 reply is ignored entirely and changes no state.
 */
package app.sync;

import app.util2.AppLog;
import app.search.ErrorReporter;
import app.anylist.api.ResponseListener;

import math.HttpResponse;

import pcov.proto.Model.PBMobileAppSettings;

public final class AppSettingsFetchCallback implements ResponseListener {
    public final MobileAppSettingsSync manager;

    public AppSettingsFetchCallback(MobileAppSettingsSync manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(HttpResponse result) {
        MobileAppSettingsSync manager = this.manager;
        try {
            PBMobileAppSettings settings = PBMobileAppSettings.parseFrom((byte[]) result.body);
            manager.saveSettings(settings);
        } catch (Exception e) {
            ErrorReporter.report(new RuntimeException("AppSettingsManager: failed to parse app settings response from server", e), null, null, 6);
            // Only Loading is downgraded; a manager in any other state keeps it after a bad body.
            if (manager.state == SyncState.Loading) {
                manager.setState(SyncState.BadData);
            }
        }
    }

    @Override
    public void onFailure(HttpResponse result) {
        int statusCode = result.statusCode;
        if (statusCode != 304) {
            AppLog.log("AppSettingsManager: FAILED - fetching app settings");
            if (this.manager.state == SyncState.Loading) {
                // Status 500 becomes BadData, and any other status becomes NetworkError.
                this.manager.setState(Integer.valueOf(statusCode).equals(Integer.valueOf(500)) ? SyncState.BadData : SyncState.NetworkError);
            }
        }
    }
}
