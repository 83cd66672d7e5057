/*
 * A deferred action that runs when get() is called. Kinds 0 and 1 write a double preference value
 * under a key and add the key to the store's pending keys. Kind 2 settles the categorized-items
 * timestamp after a server edit response. The first constructor takes the kind from its caller;
 * the second always sets kind 2. target and payload hold different types for each kind, and get
 * casts them to match.
 */
package app.core;

import com.google.protobuf.GeneratedMessageLite;

import java.io.Serializable;

import app.inject.Supplier;
import runtime.BooleanHolder;
import kotlin.Unit;
import pcov.proto.Model;

public final class PendingWriteTask implements Supplier {

    public final Serializable payload;
    public final Object target;
    public final int type;
    public final double doubleValue;

    public PendingWriteTask(PreferenceStore store, String key, double value, int type) {
        this.type = type;
        this.target = store;
        this.payload = key;
        this.doubleValue = value;
    }

    public PendingWriteTask(double snapshotVersion,
            Object sync,
            Model.PBEditOperationResponse editResponse,
            BooleanHolder syncState) {
        this.type = 2;
        this.doubleValue = snapshotVersion;
        this.target = editResponse;
        this.payload = syncState;
    }

    @Override
    public final Object get() {
        // Cases 0 and 1 do the same work.
        switch (this.type) {
            case 0:
                PreferenceStore storeRef = (PreferenceStore) this.target;
                String key = (String) this.payload;
                // Builds a PBValue with the key as its identifier and the double as its value,
                // stores it, and then records the key in pendingKeys.
                Model.PBValue.Builder pbBuilder = Model.PBValue.newBuilder();
                pbBuilder.setIdentifier(key);
                pbBuilder.setDoubleValue(this.doubleValue);
                // Building from a clone leaves pbBuilder itself unchanged.
                GeneratedMessageLite builtProto = ((Model.PBValue.Builder) pbBuilder.clone()).build();
                Model.PBValue builtValue = (Model.PBValue) builtProto;
                storeRef.setValue(new RecipeDataItem(builtValue));
                storeRef.pendingKeys.add(key);
                break;
            case 1:
                PreferenceStore storeTwin = (PreferenceStore) this.target;
                String keyTwin = (String) this.payload;
                Model.PBValue.Builder pbBuilderTwin = Model.PBValue.newBuilder();
                pbBuilderTwin.setIdentifier(keyTwin);
                pbBuilderTwin.setDoubleValue(this.doubleValue);
                GeneratedMessageLite builtTwinRaw = ((Model.PBValue.Builder) pbBuilderTwin.clone()).build();
                Model.PBValue builtTwin = (Model.PBValue) builtTwinRaw;
                storeTwin.setValue(new RecipeDataItem(builtTwin));
                storeTwin.pendingKeys.add(keyTwin);
                break;
            default:
                Model.PBEditOperationResponse editResponse = (Model.PBEditOperationResponse) this.target;
                BooleanHolder syncState = (BooleanHolder) this.payload;
                PreferenceStore prefStore = UserDefaults.INSTANCE;
                double storedTimestamp = prefStore.getDoubleValue("UserCategorizedItemsTimestampKey");
                // Only adopt the server timestamp if nothing changed locally meanwhile
                if (this.doubleValue == storedTimestamp) {
                    // The response must hold at least one new timestamp, since get(0) is read. For
                    // example, if snapshot 100.0 is still stored, the response's first timestamp
                    // replaces it; a stored 105.0 is left alone and syncState is set to true.
                    double newServerTimestamp = ((Model.PBTimestamp) editResponse.getNewTimestampsList().get(0)).getTimestamp();
                    prefStore.setDouble(newServerTimestamp, "UserCategorizedItemsTimestampKey");
                } else {
                    syncState.value = true;
                }
                // Every kind returns Unit, so the caller receives no value.
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
