/*
 * Receives the reply to a shopping-lists fetch. A successful response is handed, together with the
 * manager, to a task on the IO executor. A failure other than 304 is logged and moves a manager
 * still in Loading to BadData for status 500, or NetworkError otherwise. A 304 reply changes
 * nothing.
 */
package app.sync;

import app.dispatch.TaskRunnable;
import app.list.display.ExecutorHolder;
import app.anylist.api.ResponseListener;
import app.util2.AppLog;

import math.HttpResponse;

public final class ShoppingListsFetchCallback implements ResponseListener {
    public final ShoppingListManager manager;

    public ShoppingListsFetchCallback(ShoppingListManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(HttpResponse result) {
        // Processing of the response is handed to ioExecutor rather than done inside this
        // callback.
        ExecutorHolder.ioExecutor.execute(new TaskRunnable(18, result, this.manager));
    }

    @Override
    public void onFailure(HttpResponse result) {
        int statusCode = result.statusCode;
        if (statusCode == 304) {
            return;
        }
        AppLog.log("FAILED - fetching shopping list ids with status code " + statusCode);
        ShoppingListManager shoppingListManager = this.manager;
        synchronized (shoppingListManager.state) {
            // Only Loading is downgraded; a manager in any other state keeps it on failure.
            if (shoppingListManager.state == SyncState.Loading) {
                SyncState syncState;
                if (statusCode == 500) {
                    syncState = SyncState.BadData;
                } else {
                    syncState = SyncState.NetworkError;
                }
                shoppingListManager.setState(syncState);
            }
        }
    }
}
