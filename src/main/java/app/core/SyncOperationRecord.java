/*
 * Wraps a stored PBSyncOperation and decodes the operation it carries. parseOperation loads the
 * message class whose simple name is stored beside the encoded bytes, then parses those bytes with
 * it. For a class name of PBStore it looks up pcov.proto.Model$PBStore.
 */
package app.core;

import app.search.ErrorReporter;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import pcov.proto.Model;

public final class SyncOperationRecord extends BaseItem {

  public final Model.PBSyncOperation proto;

  public SyncOperationRecord(final Model.PBSyncOperation proto_item) {
    super(proto_item);
    this.proto = proto_item;
  }

  public final MessageLite parseOperation() {
    Object[] operands = new Object[1];
    Model.PBSyncOperation operation = this.proto;
    operands[0] = operation.getEncodedOperation();
    String operationClassName = operation.getOperationClassName();
    try {
      // Calls the static parseFrom(ByteString) of the generated message class with that name.
      Object parsed = Class.forName("pcov.proto.Model$" + operationClassName)
              .getMethod("parseFrom", ByteString.class)
              .invoke(null, operands);
      return (MessageLite) parsed;
    } catch (Exception e) {
      ErrorReporter.recordExceptionWithDefaults(e, null, null, 6);
      return null;
    }
  }

   @Override
   public final String getIdentifier() {
      return this.proto.getIdentifier();
   }

   @Override
   public final MessageLite getProto() {
      return this.proto;
   }
}
