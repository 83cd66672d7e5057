/*
 * Receives the reply to an ordered starter-list-ids fetch. A 304 is ignored, and other failures
 * are only logged with their status code without changing sync state. A success is handed to
 * ResponseParseTask in mode 0 on the IO executor.
 */
package app.sync;

import math.HttpResponse;

import app.util2.AppLog;

import app.list.display.ExecutorHolder;
import app.anylist.api.ResponseListener;

public final class OrderedIdsFetchCallback implements ResponseListener {
    public final StarterListSyncer owner;

    public OrderedIdsFetchCallback(StarterListSyncer listSync) {
        this.owner = listSync;
    }

    @Override
    public final void onFailure(HttpResponse response) {
        int statusCode = response.statusCode;
        if (statusCode == 304) {
            return;
        }
        AppLog.log("FAILED - fetching starter list ids with status code " + statusCode);
    }

    @Override
    public final void onSuccess(HttpResponse response) {
        ExecutorHolder.ioExecutor.execute(new ResponseParseTask(response, owner, 0));
    }
}
