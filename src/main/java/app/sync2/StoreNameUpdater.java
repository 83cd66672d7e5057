/*
 * Renames a grocery store by rebuilding its proto with the new name and running a set-store-name
 * operation task inside a transaction.
 */
package app.sync2;

import com.google.protobuf.GeneratedMessageLite;

import pcov.proto.Model;
import app.core.BaseTable;
import app.core.TagSearchHelper;
import app.core.GroceryStoreRecord;
import app.core.GroceryStoreStore;
import sync.OperationTask;

public abstract class StoreNameUpdater {

  /**
   * An unknown id returns silently. The stored proto is copied into a builder, or a fresh builder
   * is used when it is absent, so the store's other fields carry over unchanged.
   */
  public static void setStoreName(String name, String id) {
    GroceryStoreRecord store = (GroceryStoreRecord) GroceryStoreStore.INSTANCE.getById(id);
    if (store == null) return;

    GeneratedMessageLite<Model.PBStore, Model.PBStore.Builder> data = store.store;
    Model.PBStore.Builder def;
    if (data == null || (def = data.toBuilder()) == null) {
        def = Model.PBStore.newBuilder();
    }
    def.setName(name);
    Model.PBStore body = def.clone().build();
    Model.PBStore storeProto = body;

    GroceryStoreRecord record = new GroceryStoreRecord(storeProto);
    int tableVersion = BaseTable.transactionDepth;
    TagSearchHelper.runInTransaction(true, new OperationTask(20, record, "set-store-name"));
  }
}
