/*
 * Handles the server reply to a list-settings fetch for one ListSettingsSyncer. A success body is
 * parsed as a PBListSettingsList and handed to the syncer's handleSettingsList. A failure or an
 * unparsable body can move the syncer out of Loading into an error state, and a 304 reply changes
 * nothing.
 */
package app.sync;

import math.HttpResponse;

import app.util2.AppLog;

import pcov.proto.Model;

import views.SignatureEncoder;
import app.search.ErrorReporter;
import app.anylist.api.ResponseListener;

public final class ListSettingsFetchCallback implements ResponseListener {
    public final ListSettingsSyncer entity;

    public ListSettingsFetchCallback(ListSettingsSyncer listSync) { this.entity = listSync; }


    @Override
    public final void onFailure(HttpResponse response) {
        int statusCode = response.statusCode;
        if (statusCode == 304) {
            return;
        }
        ListSettingsSyncer entity = this.entity;
        AppLog.log("FAILED - fetching " + entity.getOperationKey());
        // Only a syncer still Loading is downgraded, so a failed refresh keeps data that is
        // already loaded usable. Status 500 becomes BadData, and any other code, such as 404,
        // becomes NetworkError.
        if(entity.state == SyncState.Loading) {
            SyncState state = statusCode != 500 ?
                    SyncState.NetworkError :
                    SyncState.BadData;

            entity.setState(state);
        }
    }

    @Override
    public final void onSuccess(HttpResponse response) {
        Model.PBListSettingsList settingsList;
        ListSettingsSyncer syncer = this.entity;

        try {
            settingsList = Model.PBListSettingsList.parseFrom((byte[]) response.body);
        } catch (Exception e) {
            ErrorReporter.report(new RuntimeException(SignatureEncoder.concat(syncer.getOperationKey(), ": failed to parse settings response from server"), (Throwable) e), null, null, 6);
            if (syncer.state == SyncState.Loading) {
                syncer.setState(SyncState.BadData);
            }
            return;
        }
        syncer.handleSettingsList(settingsList);
    }

}
