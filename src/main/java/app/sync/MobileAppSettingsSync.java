/*
 * Keeps the mobile app settings message stored under the preference key "ALAppSettings" in step
 * with the server. The constructor makes sure an entry exists. saveSettings writes local edits and
 * schedules a follow-up task, onEditResponse advances the stored timestamp after the server
 * accepts an edit, and syncFromServer posts a fetch to the by-id path. Both syncFromServer and
 * saveSettings do nothing while the operation queue holds unsent operations.
 */
package app.sync;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.util.HashMap;
import java.util.Objects;

import pcov.proto.Model;

import app.core.Accounts;
import app.core.PreferenceStore;
import app.core.UserDefaults;
import app.dispatch.TaskRunnable;
import app.list.display.ExecutorHolder;
import app.anylist.api.ApiClient;

public final class MobileAppSettingsSync extends SyncEntity {

    public final String updatePath = "/data/mobile-app-settings/update";
    public final String byIdPath = "/data/mobile-app-settings/by-id";
    public final String operationsKey = "mobile-app-setting-operations";
    private static final String timestampKey = "mobile-app-settings-timestamp";
    public final Class operationsListClass = Model.PBMobileAppSettingsOperationList.class;

    public MobileAppSettingsSync(String identifier) {
        super(identifier);
        PreferenceStore preferenceStore = UserDefaults.INSTANCE;
        // With a stored message the entity starts Loaded. Otherwise a placeholder with this
        // identifier and timestamp -1 is stored, and the state stays Loading as SyncEntity set it.
        MessageLite appSettings = preferenceStore.getMessage("ALAppSettings");
        if (appSettings != null) {
            setState(SyncState.Loaded);
        } else {
            Model.PBMobileAppSettings.Builder builder = Model.PBMobileAppSettings.newBuilder();
            builder.setIdentifier(identifier);
            builder.setTimestamp((double) -1);
            preferenceStore.putMessage(builder.build(), "ALAppSettings");
        }
    }

    @Override
    public final void onEditResponse(OperationQueue queue, Model.PBEditOperationResponse response) {
        // make sure our settings timestamp is still the same
        double originalTimestamp = response.getOriginalTimestamps(0).getTimestamp();
        PreferenceStore preferenceStore = UserDefaults.INSTANCE;
        String dbKey = "ALAppSettings";
        Model.PBMobileAppSettings p = (Model.PBMobileAppSettings) preferenceStore.getMessage(dbKey);
        Objects.requireNonNull(p);
        // The stored timestamp must equal the one the server saw before the edit. For example,
        // stored 10.0 and original 10.0 writes the response's new timestamp, say 11.0, into the
        // stored message; stored 12.0 means another change landed, and a fresh fetch is started
        // instead.
        if (originalTimestamp == p.getTimestamp()) {
            Model.PBMobileAppSettings.Builder builder = Model.PBMobileAppSettings.newBuilder(p);
            builder.setTimestamp(response.getNewTimestamps(0).getTimestamp());
            preferenceStore.putMessage(builder.build(), dbKey);
        } else {
            // timestamp has changed and should be updated, refresh
            syncFromServer();
        }
    }

    @Override
    public final Class getOperationsListClass() {
        return this.operationsListClass;
    }

    @Override
    public final String getAllPath() {
        throw new NullPointerException();
    }

    @Override
    public final String getUpdatePath() {
        return updatePath;
    }

    @Override
    public final String getOperationsKey() {
        return operationsKey;
    }

    public final void syncFromServer() {
        ApiClient client = ApiClient.authenticatedClient;
        // Skipped when unsent operations exist or a by-id request is already in flight, so fetches
        // are not duplicated.
        if (!getOperationsQueue().hasQueuedOperations() && !client.hasPendingRequestFor(byIdPath)) {
            HashMap<String,Object> params = new HashMap<>();
            // Only a Loaded entity sends a PBTimestamp built from Accounts.timestamp under the
            // settings timestamp key. Otherwise the multipart params stay empty.
            if(state == SyncState.Loaded) {
                Model.PBTimestamp.Builder builder = Model.PBTimestamp.newBuilder();
                builder.setTimestamp(Accounts.timestamp);
                builder.setIdentifier(timestampKey);
                GeneratedMessageLite ts = builder.build();
                params.put("timestamp", ((Model.PBTimestamp) ts).toByteArray());
            }

            client.postMultipart(byIdPath, params, new AppSettingsFetchCallback(this));
        }
    }

    public final void saveSettings(Model.PBMobileAppSettings p) {
        // While operations are queued the call is ignored and the passed settings are dropped.
        if (!getOperationsQueue().hasQueuedOperations()) {
            PreferenceStore preferenceStore = UserDefaults.INSTANCE;
            String dbKey = "ALAppSettings";
            Model.PBMobileAppSettings oldSettings = (Model.PBMobileAppSettings) preferenceStore.getMessage(dbKey);
            Objects.requireNonNull(oldSettings);
            preferenceStore.putMessage(p, dbKey);
            // Task code 17 receives both the new and the previous settings; the old value is read
            // before the overwrite so it is still available.
            ExecutorHolder.monitor.execute(new TaskRunnable(17, p, oldSettings));
            // The check avoids an extra DataManagerLoadingEvent, since setState posts one on every
            // call.
            if (state != SyncState.Loaded) {
                setState(SyncState.Loaded);
            }
        }
    }
}
