/*
 * Receives the reply to a starter-list fetch. A success hands the response to ResponseParseTask in
 * mode 1 on the IO executor. A failure other than 304 is logged and, unless the owner is already
 * Loaded, sets BadData for status 500 or NetworkError for any other code.
 */
package app.sync;

import math.HttpResponse;

import app.util2.AppLog;

import app.list.display.ExecutorHolder;
import app.anylist.api.ResponseListener;

public final class StarterListIdsFetchCallback implements ResponseListener {
    public final StarterListSyncer owner;

    public StarterListIdsFetchCallback (StarterListSyncer listSync) { this.owner = listSync; }


    @Override
    public final void onFailure(HttpResponse response) {
        int statusCode = response.statusCode;
        if (statusCode == 304) {
            return;
        }
        AppLog.log("FAILED - fetching starter list ids with status code " + statusCode);
        SyncEntity entity = owner;
        synchronized (entity.state) {
            if (entity.state != SyncState.Loaded) {
                entity.setState(statusCode == 500 ? SyncState.BadData : SyncState.NetworkError);
            }
        }
    }


    @Override
    public final void onSuccess(HttpResponse response) {
        ExecutorHolder.ioExecutor.execute(new ResponseParseTask(response, owner, 1));
    }
}
