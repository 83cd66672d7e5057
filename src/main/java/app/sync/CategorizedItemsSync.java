/*
 * Keeps the user's categorized items in step with the server. fetchFromServer posts to the all
 * path, adding the stored categorized-item timestamp once the entity is Loaded.
 * CategorizedItemsCallback hands the parsed list back to onItemsReceived, which writes it inside a
 * transaction and marks the entity Loaded. After local edits are pushed, onEditResponse applies
 * the edit response in a transaction and fetches again when needsFetch comes back set. The fetch
 * and the write are both skipped while this entity has queued operations.
 */
package app.sync;

import app.recipe.ui.DispatchTask;
import java.util.HashMap;
import pcov.proto.Model;
import app.core.BaseTable;
import app.core.CategorizedItemsEditTask;
import app.core.TagSearchHelper;
import app.core.UserDefaults;
import app.anylist.api.ApiClient;

public final class CategorizedItemsSync extends SyncEntity {
   public final String updatePath;
   public final String allPath;
   public final String operationsKey;
   public final Class operationsListClass;

   public CategorizedItemsSync(String name) {
      super(name);
      this.updatePath = "/data/categorized-items/update";
      this.allPath = "/data/categorized-items/all";
      this.operationsKey = "categorized-item-operations";
      this.operationsListClass = Model.PBCategorizeItemOperationList.class;
      // With the timestamp key present the entity starts Loaded, so its first fetch already sends
      // that timestamp.
      if (UserDefaults.INSTANCE.hasKey("UserCategorizedItemsTimestampKey")) {
         this.setState(SyncState.Loaded);
      }

   }

   @Override
   public final void onEditResponse(OperationQueue queue, Model.PBEditOperationResponse response) {
      // Only the first original timestamp is used; the response must carry at least one, or get(0)
      // throws.
      double timestamp = ((Model.PBTimestamp)response.getOriginalTimestampsList().get(0)).getTimestamp();
      af.p_2 needsFetch = new af.p_2();
      int initFlag = BaseTable.transactionDepth;
      TagSearchHelper.runInTransaction(false, new CategorizedItemsEditTask(timestamp, this, response, needsFetch));
      if (needsFetch.C) {
         this.fetchFromServer();
      }

   }

   @Override
   public final String getOperationsKey() {
      return this.operationsKey;
   }

   @Override
   public final Class getOperationsListClass() {
      return this.operationsListClass;
   }

   @Override
   public final String getAllPath() {
      throw null;
   }

   @Override
   public final String getUpdatePath() {
      return this.updatePath;
   }

   public final void fetchFromServer() {
      ApiClient client = ApiClient.authenticatedClient;
      if (!this.hasQueuedOperations()) {
         String path = this.allPath;
         // No second request is posted while one for the same path is still pending.
         if (!client.hasPendingRequestFor(path)) {
            HashMap map = new HashMap<>();
            if (this.state == SyncState.Loaded) {
               Model.PBTimestamp.Builder builder = Model.PBTimestamp.newBuilder();
               // Before the first load no timestamp is added, and an empty form is posted.
               builder.setTimestamp(UserDefaults.INSTANCE.getDouble("UserCategorizedItemsTimestampKey"));
               builder.setIdentifier("last-categorized-item-timestamp");
               Model.PBTimestamp timestamp = builder.build();
               map.put("timestamp", timestamp.toByteArray());
            }

            client.postMultipart(path, map, new CategorizedItemsCallback(this));
         }
      }
   }

   public final void onItemsReceived(Model.PBCategorizedItemsList items) {
      // Items that arrive after new operations were queued are dropped, and the state is left as
      // it was.
      if (!this.hasQueuedOperations()) {
         int initFlag = BaseTable.transactionDepth;
         TagSearchHelper.runInTransaction(true, new DispatchTask(items, this));
         if (this.state != SyncState.Loaded) {
            this.setState(SyncState.Loaded);
         }

      }
   }
}
