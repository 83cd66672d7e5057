/*
 * Base for syncers of list-setting records. Subclasses supply the operation key, store, timestamp
 * identifier and parsing, and this class runs the fetch-and-reply cycle. sendSettingsTimestamp
 * posts the stored timestamp to the all-path, and handleSettingsList applies the returned settings
 * in a transaction and marks the state Loaded. Edit responses run a timestamp update task and,
 * when that task raises its flag, start a new fetch.
 */
package app.sync;

import app.anylist.api.ApiClient;
import app.core.BaseTable;
import app.core.ListSettingsModel;
import app.core.TableMapper;
import app.core.TimestampRow;
import app.core.TimestampRepository;
import app.core.TagSearchHelper;
import app.recipe.ui.DispatchTask;

import java.util.HashMap;
import java.util.List;

import pcov.proto.Model;

public abstract class ListSettingsSyncer extends SyncEntity {

    public final Class settingsClass = Model.PBListSettingsOperationList.class;

    public ListSettingsSyncer(String identifier) {
        super(identifier);
    }

    public abstract String getOperationKey();

    public abstract TableMapper getStore();

    public abstract String getTimestampIdentifier();

    @Override
    public final Class getOperationsListClass() {
        return this.settingsClass;
    }

    public final void sendSettingsTimestamp() {
        ApiClient apiClient = ApiClient.authenticatedClient;
        String allPath = getAllPath();
        OperationQueue operationsQueue = this.getOperationsQueue();
        // No fetch is sent while local operations are still queued or a request to the same path
        // is in flight, so a fetch does not race unsent edits or duplicate a request.
        if (operationsQueue.hasQueuedOperations() || apiClient.hasPendingRequestFor(allPath)) {
            return;
        }
        HashMap<String, byte[]> params = new HashMap<String, byte[]>();

        // Before the first load no timestamp is read, so the request goes out with no timestamp
        // part.
        if (this.state == SyncState.Loaded) {
            TimestampRow timestamp = (TimestampRow) TimestampRepository.INSTANCE.getById(this.getTimestampIdentifier());
            if (timestamp != null) {
                params.put("timestamp", timestamp.proto.toByteArray());
            }
        }
        ListSettingsFetchCallback callback = new ListSettingsFetchCallback(this);
        apiClient.postMultipart(allPath, params, callback);
    }

    @Override
    public final void onEditResponse(OperationQueue queue, Model.PBEditOperationResponse editResponse) {
        // The first original timestamp is taken, so the response must contain at least one.
        double originalTimestamp = editResponse.getOriginalTimestampsList().get(0).getTimestamp();

        app.refs.FlagHolder hasMoreData = new app.refs.FlagHolder();
        TimestampUpdateTask task = new TimestampUpdateTask(this, originalTimestamp, editResponse, hasMoreData, 0);
        int c = BaseTable.transactionDepth;
        TagSearchHelper.runInTransaction(false, task);
        // The task sets this flag inside the transaction; when it is set, a fresh settings fetch
        // follows.
        if (hasMoreData.flag) {
            this.sendSettingsTimestamp();
        }
    }

    public abstract ListSettingsModel parseSettings(Model.PBListSettings pbSettings);

    public final void handleSettingsList(Model.PBListSettingsList settingsList) {
        OperationQueue queue = this.getOperationsQueue();
        // Incoming settings are dropped while local operations are still queued.
        if (queue.hasQueuedOperations()) {
            return;
        }
        // A null list on a syncer that has never loaded stores a zero timestamp under its
        // identifier and marks it Loaded, so later fetches carry a timestamp. An already loaded
        // syncer ignores a null list.
        if (settingsList == null) {
            if (this.state != SyncState.Loaded) {
                Model.PBTimestamp.Builder builder = Model.PBTimestamp.newBuilder();
                builder.setIdentifier(this.getTimestampIdentifier());
                builder.setTimestamp(0.0);
                Model.PBTimestamp pbTimestamp = builder.build();
                TimestampRow timestamp = new TimestampRow(pbTimestamp);
                int c = BaseTable.transactionDepth;
                TagSearchHelper.runInTransaction(false, new DispatchTask(timestamp, 27));
                this.setState(SyncState.Loaded);
            }
            return;
        }
        Model.PBTimestamp timestamp = settingsList.getTimestamp();
        boolean isMaster = af.k_2.a(timestamp.getIdentifier(), "all");
        List<Model.PBListSettings> settings = settingsList.getSettingsList();
        SyncTask updateTask = new SyncTask(isMaster, this, settings, timestamp, 0);
        int c = BaseTable.transactionDepth;
        TagSearchHelper.runInTransaction(true, updateTask);

        if (this.state != SyncState.Loaded) {
            this.setState(SyncState.Loaded);
        }
    }
}
