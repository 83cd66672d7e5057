/*
 * Keeps the user's categories in step with the server. fetchFromServer posts to the all path,
 * adding the stored categories timestamp message once Loaded. CategoriesResponseHandler passes the
 * parsed data to onCategoriesReceived, which writes it through CategoryDataWriteTask in a
 * transaction and marks the entity Loaded. onEditResponse runs TimestampUpdateTask on a pushed
 * edit's response and fetches again when the task leaves the FlagHolder flag set. Fetches and
 * writes are both skipped while category operations remain queued.
 */
package app.sync;

import com.google.protobuf.AbstractMessageLite;
import java.util.HashMap;
import pcov.proto.Model;
import app.core.BaseTable;
import app.core.TagSearchHelper;
import app.core.TimestampRow;
import app.core.TimestampRepository;
import app.anylist.api.ApiClient;

public final class UserCategoriesSync extends SyncEntity {
   public final String updatePath;
   public final String allPath;
   public final String operationsKey;
   public final Class operationsListClass;
   public final String timestampKey;

   public UserCategoriesSync(String name) {
      super(name);
      this.updatePath = "/data/user-categories/update";
      this.allPath = "/data/user-categories/all";
      this.operationsKey = "category-operations";
      this.operationsListClass = Model.PBUserCategoryOperation.class;
      this.timestampKey = "categories-timestamp";
      // A row under "categories-timestamp", the same id as timestampKey, starts the entity Loaded,
      // so its first fetch can send that timestamp.
      if (TimestampRepository.INSTANCE.getById("categories-timestamp") != null) {
         this.setState(SyncState.Loaded);
      }

   }

   @Override
   public final void onEditResponse(OperationQueue queue, Model.PBEditOperationResponse response) {
      // Only the first original timestamp goes to the task; an empty list makes get(0) throw.
      double timestamp = ((Model.PBTimestamp)response.getOriginalTimestampsList().get(0)).getTimestamp();
      app.refs.FlagHolder needsFetch = new app.refs.FlagHolder();
      int initFlag = BaseTable.transactionDepth;
      TagSearchHelper.runInTransaction(false, new TimestampUpdateTask(this, timestamp, response, needsFetch, 1));
      if (needsFetch.flag) {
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
         // No second request is posted while one for the all path is still pending.
         if (!client.hasPendingRequestFor(path)) {
            HashMap map = new HashMap<>();
            // A Loaded entity sends its stored timestamp only when both the row and its message
            // exist; otherwise the form stays empty.
            if (this.state == SyncState.Loaded) {
               TimestampRow stored = (TimestampRow)TimestampRepository.INSTANCE.getById(this.timestampKey);
               AbstractMessageLite timestamp;
               if (stored != null) {
                  timestamp = stored.timestamp;
               } else {
                  timestamp = null;
               }

               if (timestamp != null) {
                  map.put("timestamp", timestamp.toByteArray());
               }
            }

            client.postMultipart(path, map, new CategoriesResponseHandler(this));
         }
      }
   }

   public final void onCategoriesReceived(Model.PBUserCategoryData data) {
      // Data that arrives after new operations were queued is dropped, and the state is left
      // unchanged.
      if (!this.hasQueuedOperations()) {
         double timestamp = data.getTimestamp();
         // isFullList records whether af.k_2.a accepts the identifier against "all"; it goes to
         // the write task together with the data's timestamp.
         boolean isFullList = af.k_2.a(data.getIdentifier(), "all");
         int initFlag = BaseTable.transactionDepth;
         TagSearchHelper.runInTransaction(true, new CategoryDataWriteTask(isFullList, data, this, timestamp));
         if (this.state != SyncState.Loaded) {
            this.setState(SyncState.Loaded);
         }

      }
   }
}
