/*
 * Configures the shared ListSettingsSyncer machinery for starter-list settings. It supplies the
 * update and all endpoints, the queue and timestamp keys, the StarterListSettingsSchema store, and
 * a parser that wraps each PBListSettings in a ListSettingsRow. SyncTask mode 0 calls getStore,
 * parseSettings and getTimestampIdentifier when it applies a fetched settings list.
 */
package app.sync;

import pcov.proto.Model;

import app.core.ListSettingsModel;
import app.core.ListSettingsRow;
import app.core.StarterListSettingsSchema;
import app.core.TableMapper;
import app.core.TimestampRow;
import app.core.TimestampRepository;

public final class StarterListSettingsSync extends ListSettingsSyncer {

    public final String updatePath = "/data/starter-list-settings/update";
    public final String allPath = "/data/starter-list-settings/all";
    public final String operationsKey = "starter-list-setting-operations";
    public final String timestampKey = "starter-list-settings-timestamp";
    public final StarterListSettingsSchema syncType = StarterListSettingsSchema.INSTANCE;
    public final String displayName = "Starter List Settings";

    public StarterListSettingsSync(String defaultIdentifier) {
        super(defaultIdentifier);
        // A saved timestamp row means settings were fetched before, so the entity starts Loaded
        // instead of Loading.
        TimestampRow timestamp = (TimestampRow) TimestampRepository.INSTANCE.getById(getTimestampIdentifier());
        if (timestamp != null) {
            setState(SyncState.Loaded);
        }

    }

    @Override
    public final String getOperationsKey() {
        return operationsKey;
    }

    @Override
    public final String getAllPath() {
        return allPath;
    }

    @Override
    public final String getUpdatePath() {
        return updatePath;
    }

    /**
     * Returns the display name, which ListSettingsFetchCallback puts into failure logs and parse
     * error reports.
     */
    @Override
    public final String getOperationKey() {
        return displayName;
    }

    @Override
    public final String getTimestampIdentifier() {
        return timestampKey;
    }

    @Override
    public final TableMapper getStore() {
        return syncType;
    }

    @Override
    public final ListSettingsModel parseSettings(Model.PBListSettings parsedData) {
        return new ListSettingsRow(parsedData);
    }
}
