package app.core;

import app.inject.Supplier;
import app.sync.CategorizedItemsSync;

import kotlin.Unit;

import pcov.proto.Model;

/**
 * Applies the server's answer to pushed categorized-item edits inside a transaction. When the
 * stored items timestamp still equals the one the edits were based on, the response's new
 * timestamp is stored; otherwise the flag is set so the caller fetches the items again.
 */
public final class CategorizedItemsEditTask implements Supplier {
    public final double timestamp;
    public final CategorizedItemsSync sync;
    public final Model.PBEditOperationResponse response;
    public final af.p_2 needsFetch;

    public CategorizedItemsEditTask(double timestamp, CategorizedItemsSync sync, Model.PBEditOperationResponse response, af.p_2 needsFetch) {
        this.timestamp = timestamp;
        this.sync = sync;
        this.response = response;
        this.needsFetch = needsFetch;
    }

    @Override
    public final Object get() {
        UserDefaults defaults = UserDefaults.INSTANCE;
        String key = "UserCategorizedItemsTimestampKey";
        if (defaults.contains(key) && defaults.getDouble(key) == this.timestamp) {
            double newTimestamp = ((Model.PBTimestamp) this.response.getNewTimestampsList().get(0)).getTimestamp();
            defaults.setDouble(newTimestamp, key);
        } else {
            this.needsFetch.C = true;
        }
        return Unit.INSTANCE;
    }
}
