/*
 * Singleton table for PBTimestamp rows stored in pb_timestamps, with fixed schema and adapter
 * constants. deserialize parses the stored bytes into a TimestampRow; a parse failure is reported
 * through ErrorReporter and returns null, which BaseTable's reads treat as no item.
 */
package app.core;

import app.search.ErrorReporter;
import app.util2.ModelAdapter;
import app.util2.ModelSchema;

import pcov.proto.Model;

public final class TimestampRepository extends BaseTable {

    public static final ColumnType ADAPTER = ColumnType.COLUMN_TYPE_E;

    public static final TimestampRepository INSTANCE = new TimestampRepository();

    public static final String TABLE_NAME = "pb_timestamps";

    public static final ColumnTypeSet SCHEMA = ColumnTypeSet.VARIANT_C;

    @Override
    public final ModelSchema getSchema() {
        return SCHEMA;
    }

    @Override
    public final ModelAdapter getAdapter() {
        return ADAPTER;
    }

    @Override
    public final String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public final BaseItem deserialize(byte[] bArr) {
        try {
            Model.PBTimestamp parseFrom = Model.PBTimestamp.parseFrom(bArr);
            if (parseFrom != null) {
                return new TimestampRow(parseFrom);
            }
            return null;
        } catch (Exception e) {
            ErrorReporter.recordExceptionWithDefaults(e, null, null, 6);
            return null;
        }
    }
}
