/*
 * Records the server's new timestamp after an edit is accepted, for either a ListSettingsSyncer
 * (mode 0) or a UserCategoriesSync (any other mode). Both modes run the same steps with a
 * different timestamp row key. Each reads the stored row and compares it with the timestamp the
 * edit was based on, then either saves the response's first new timestamp or raises the shared
 * FlagHolder's flag. The flag is the only result a caller sees, since get always returns
 * Unit.INSTANCE.
 */
package app.sync;

import com.google.protobuf.GeneratedMessageLite;

import pcov.proto.Model;

import app.refs.FlagHolder;
import kotlin.Unit;
import app.core.BaseTable;
import app.core.TimestampRow;
import app.core.TimestampRepository;
import app.inject.Supplier;

public final class TimestampUpdateTask implements Supplier {
    public final int mode;

    public final SyncEntity entity;
    public final double timestamp;
    public final Model.PBEditOperationResponse response;
    /**
     * Shared with the caller; this class sets the flag to true and never clears it.
     */
    public final FlagHolder holder;

    public TimestampUpdateTask(SyncEntity entity, double timestamp, Model.PBEditOperationResponse response,  FlagHolder holder, int mode) {
        this.mode = mode;
        this.entity = entity;
        this.timestamp = timestamp;
        this.response = response;
        this.holder = holder;
    }

    @Override
    public final Object get() {
        switch(mode) {
            case 0: {
                ListSettingsSyncer entity = (ListSettingsSyncer) this.entity;
                double timestamp = this.timestamp;
                Model.PBEditOperationResponse response = this.response;
                FlagHolder flagHolder = this.holder;
                BaseTable table = (BaseTable) TimestampRepository.INSTANCE;
                // Mode 0 keys the row by the syncer's getTimestampIdentifier(); the default mode
                // uses the entity's timestampKey field.
                TimestampRow rec = (TimestampRow) table.getById(entity.getTimestampIdentifier());
                // A missing row yields null, which raises the flag just as a mismatch does.
                Double oldTimestamp = rec != null ? rec.timestamp.getTimestamp() : null;
                if (oldTimestamp != null) {
                    // Worked case: stored 100.0 with a passed 100.0 saves the response's first new
                    // timestamp, say 105.0. Stored 102.0 leaves the row as it is and raises the
                    // flag.
                    if (timestamp == oldTimestamp) {
                        double newTimestamp = ((Model.PBTimestamp) response.getNewTimestampsList().get(0)).getTimestamp();
                        GeneratedMessageLite ts = rec.timestamp;
                        Model.PBTimestamp.Builder builder = null;
                        if (ts != null) {
                             // Starting from the stored row's builder keeps its identifier and
                             // other fields, so only the timestamp changes.
                             builder = (Model.PBTimestamp.Builder) ts.toBuilder();
                             if (builder == null) {
                                 builder = Model.PBTimestamp.newBuilder();
                                 builder.getClass();

                             }
                        } else {
                            builder = Model.PBTimestamp.newBuilder();
                            builder.getClass();
                        }
                        builder.setTimestamp(newTimestamp);
                        ts = ((Model.PBTimestamp.Builder) builder.clone()).build();
                        ts.getClass();
                        Model.PBTimestamp timestamp2 = (Model.PBTimestamp) ts;
                        table.saveObject(new TimestampRow(timestamp2));

                    } else {
                        // The stored timestamp moved since the edit began, so nothing is saved and
                        // the caller is signalled through the flag.
                        flagHolder.flag = true;
                    }
                } else {
                    flagHolder.flag = true;
                }
                return Unit.INSTANCE;
            }
            default: {
                UserCategoriesSync entity = (UserCategoriesSync) this.entity;
                double timestamp = this.timestamp;
                Model.PBEditOperationResponse response = this.response;
                FlagHolder flagHolder = this.holder;
                BaseTable table = (BaseTable) TimestampRepository.INSTANCE;
                TimestampRow rec = (TimestampRow) table.getById(entity.timestampKey);
                Double oldTimestamp = rec != null ? rec.timestamp.getTimestamp() : null;
                if (oldTimestamp != null) {
                    // Same equality test as mode 0, written as a double negation.
                    if (!(timestamp != oldTimestamp)) {
                        // Only the first entry of the response's new timestamps is used; an empty
                        // list throws IndexOutOfBoundsException.
                        double newTimestamp = ((Model.PBTimestamp) response.getNewTimestampsList().get(0)).getTimestamp();
                        GeneratedMessageLite ts = rec.timestamp;
                        Model.PBTimestamp.Builder builder = null;
                        if (ts != null) {
                            builder = (Model.PBTimestamp.Builder) ts.toBuilder();
                            if (builder == null) {
                                builder = Model.PBTimestamp.newBuilder();
                                builder.getClass();

                            }
                        } else {
                            builder = Model.PBTimestamp.newBuilder();
                            builder.getClass();
                        }
                        builder.setTimestamp(newTimestamp);
                        ts = ((Model.PBTimestamp.Builder) builder.clone()).build();
                        ts.getClass();
                        Model.PBTimestamp timestamp2 = (Model.PBTimestamp) ts;
                        table.saveObject(new TimestampRow(timestamp2));


                    } else {
                        flagHolder.flag = true;
                    }
                } else {
                    flagHolder.flag = true;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
