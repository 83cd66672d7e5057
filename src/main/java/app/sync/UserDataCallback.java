/*
 * Receives the reply to a user-data fetch. A success is handed to the I/O executor as a
 * TaskRunnable for processing. A failure other than 304 is logged and, if the manager has not
 * loaded, puts each unloaded syncer into an error state.
 */
package app.sync;

import app.anylist.api.ResponseListener;
import app.dispatch.TaskRunnable;
import app.list.display.ExecutorHolder;
import app.util2.AppLog;

import java.util.List;

import math.HttpResponse;

public final class UserDataCallback implements ResponseListener {

    public final UserDataManager syncer;

    public UserDataCallback(UserDataManager manager) {
        this.syncer = manager;
    }

    @Override
    public final void onFailure(final HttpResponse response) {
        int statusCode = response.statusCode;

        final int NOT_MODIFIED = 304;
        // HTTP 304 means the data is unchanged, so it is not treated as a failure.
        if (statusCode != NOT_MODIFIED) {
            StringBuilder msg = new StringBuilder("FAILED - fetching user data with status code ");
            msg.append(statusCode);
            String logMsg = msg.toString();
            AppLog.error(logMsg);
            UserDataManager managerist = this.syncer;

            SyncState loadState = managerist.loadState;
            SyncState loaded = SyncState.Loaded;
            if (loadState != loaded) {
            	// Status 500 maps to BadData and any other code to NetworkError; for example, 503
            	// gives NetworkError. Syncers already Loaded keep their state.
            	SyncState errorState = statusCode == 500 ? 
                SyncState.BadData : 
                SyncState.NetworkError;
            	for (SyncEntity sync : (List<SyncEntity>) managerist.getManagers()) {
            		SyncState state = sync.state;
            		if (state != loaded) {
            			sync.setState(errorState);
            		}
            	}
            }
        }
    }

    @Override
    public final void onSuccess(HttpResponse response) {
        TaskRunnable task = new TaskRunnable(
        		19, 
        		response, 
        		this.syncer);
        ExecutorHolder.ioExecutor.execute(task);
    }
}
