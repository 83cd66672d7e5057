/*
 * Binds logical timestamp records to the logical_timestamps table with the LOGICAL_TIMESTAMPS
 * column type and the VARIANT_A schema, decoding each row from serialized protobuf bytes.
 */
package app.core;

import app.search.ErrorReporter;
import app.util2.ModelSchema;
import app.util2.ModelAdapter;
import pcov.proto.Model;

public final class LogicalTimestampStore extends BaseTable {
   public static final LogicalTimestampStore INSTANCE = new LogicalTimestampStore();
   public static final String TABLE_NAME = "logical_timestamps";
   public static final ColumnType columnType;
   public static final ColumnTypeSet schema;

   @Override
   public final ModelSchema getSchema() {
      return schema;
   }

   @Override
   public final ModelAdapter getAdapter() {
      return columnType;
   }

   @Override
   public final String getTableName() {
      return TABLE_NAME;
   }

   @Override
   public final BaseItem deserialize(byte[] bytes) {
      LogicalTimestampItem pbLogicalTimestamp = null;
      try {
         Model.PBLogicalTimestamp bpLogicalTimestamp = Model.PBLogicalTimestamp.parseFrom(bytes);
         if (bpLogicalTimestamp != null) {
            pbLogicalTimestamp = new LogicalTimestampItem(bpLogicalTimestamp);
         }
      } catch (Exception exception) {
         ErrorReporter.report(exception, null, null, 6);
      }
      return pbLogicalTimestamp;
   }

   static {
      columnType = ColumnType.LOGICAL_TIMESTAMPS;
      schema = ColumnTypeSet.VARIANT_A;
   }

}
