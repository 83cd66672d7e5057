/*
 * Stores sync operations as protobuf rows in the "sync_operations" table. Each row also gets its
 * own operationQueueId column, copied from the operation when the row is written, so one queue's
 * operations can be fetched in the order they were added. Unparseable rows are reported and give
 * null.
 */
package app.core;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

import app.search.ErrorReporter;
import app.util2.ModelAdapter;
import app.util2.ModelSchema;
import pcov.proto.Model;

public final class SyncOperationTable extends BaseTable {

    public static final SyncOperationTable instance = new SyncOperationTable();

    public static final String tableName = "sync_operations";

    public static final ColumnType primaryKey = ColumnType.COLUMN_TYPE_J;

    public static final ColumnTypeSet rowFactory = ColumnTypeSet.VARIANT_B;


    @Override
    public final String getTableName() {
        return tableName;
    }

    @Override
    public final ModelAdapter getAdapter() {
        return primaryKey;
    }

    @Override
    public final ModelSchema getSchema() {
        return rowFactory;
    }

    /**
     * Requests the operationQueueId text column only for versions -1 and 1, and no extra columns
     * for any other value.
     */
    @Override
    public final List getExpectedColumns(int i) {
        ArrayList arrayList = new ArrayList();
        if (i == -1 || i == 1) {
            arrayList.add(new ColumnDef("operationQueueId", 0, "TEXT"));
        }
        return arrayList;
    }

    @Override
    public final BaseItem deserialize(byte[] bArr) {
        try {
            Model.PBSyncOperation parseFrom = Model.PBSyncOperation.parseFrom(bArr);
            if (parseFrom != null) {
                return new SyncOperationRecord(parseFrom);
            }
            return null;
        } catch (Exception e2) {
            ErrorReporter.recordExceptionWithDefaults(e2, null, null, 6);
            return null;
        }
    }

    public final ArrayList getOperationsForQueue(String str) {
        // Rows come back in `added_id` order, so a queue's operations replay in the order they
        // were stored.
        return queryObjects("operationQueueId = ? ORDER BY added_id", new String[]{str}, false);
    }

    @Override
    public final ContentValues createContentValues(BaseItem listEntryBase) {
        SyncOperationRecord record = (SyncOperationRecord) listEntryBase;
        ContentValues createContentValues = super.createContentValues(record);
        String operationQueueId = record.proto.getOperationQueueId();
        createContentValues.put("operationQueueId", operationQueueId);
        return createContentValues;
    }
}
