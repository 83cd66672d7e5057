/*
 * Keeps the user's list folders in step with the server and coordinates with the shopping-list
 * sync. fetchFromServer posts to the all path, adding every local folder's timestamp and the root
 * folder id once Loaded. ListFoldersCallback passes the parsed reply to handleListFoldersResponse,
 * which writes it through ListSyncTask in a transaction. When pushed folder edits come back,
 * onEditResponse either fetches again or applies the response locally, then may trigger a
 * shopping-list sync. Pushes, fetches and writes all wait while the shopping-list manager holds a
 * new shopping-list operation, and fetches and writes set its needsReload flag instead.
 */
package app.sync;

import com.google.protobuf.MessageLite;
import app.recipe.ui.DispatchTask;
import java.util.ArrayList;
import java.util.HashMap;
import app.grocery.ui.GroceryHelpers;
import app.ui.settings.ListSyncTask;
import pcov.proto.Model;
import app.core.BaseTable;
import app.core.TagSearchHelper;
import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.SyncOperationTable;
import app.core.UserDefaults;
import app.core.SyncOperationRecord;
import logging.Logger2;
import app.anylist.api.ApiClient;

public final class ListFoldersSync extends SyncEntity {
   public final String updatePath;
   public final String allPath;
   public final String operationsKey;
   public final Class operationsListClass;
   /**
    * When true, the next onEditResponse clears it and asks the shopping-list manager to sync once.
    */
   public boolean syncShoppingListAfterEdit;

   public ListFoldersSync(String name) {
      super(name);
      this.updatePath = "/data/list-folders/update";
      this.allPath = "/data/list-folders/all";
      this.operationsKey = "list-folder-operations";
      this.operationsListClass = Model.PBListFolderOperationList.class;
      String listDataId = UserDefaults.INSTANCE.getString("ALListDataIDKey");
      // A non-empty stored list data id starts the entity Loaded, so fetches send folder
      // timestamps right away.
      if (listDataId != null && listDataId.length() > 0) {
         this.setState(SyncState.Loaded);
      }

   }

   /**
    * Builds one timestamp entry per folder returned by the registry query, pairing the folder
    * identifier with its folder timestamp; with no folders the list is empty.
    */
   public static Model.PBTimestampList buildTimestampList() {
      Model.PBTimestampList.Builder builder = Model.PBTimestampList.newBuilder();
      BaseTable registry = ListFolderRegistry.INSTANCE;
      ArrayList folders = registry.queryObjects(null, null, false);

      for (Object entry : folders) {
         ListFolder folder = (ListFolder)entry;
         Model.PBTimestamp.Builder timestampBuilder = Model.PBTimestamp.newBuilder();
         timestampBuilder.setIdentifier(folder.getIdentifier());
         timestampBuilder.setTimestamp(folder.folder.getTimestamp());
         builder.addTimestamps(timestampBuilder.build());
      }

      return builder.build();
   }

   public static void handleListFoldersResponse(ListFoldersSync sync, Model.PBListFoldersResponse response) {
      if (!sync.hasQueuedOperations()) {
         UserDataManager manager = UserDataManager.instance;
         if (manager == null) {
            Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
            return;
         }

         ShoppingListManager shoppingListManager = manager.shoppingListManager;
         // A pending new shopping-list operation defers the write: needsReload is set, the reply
         // is dropped and the state is unchanged.
         if (shoppingListManager.hasNewShoppingListOperation()) {
            shoppingListManager.needsReload = true;
            return;
         }

         String listDataId = response.getListDataId();
         // A missing id is reported and the reply dropped before anything is written, so the state
         // stays as it was.
         if (listDataId == null || listDataId.length() == 0) {
            GroceryHelpers.reportError("missing list data id!", null, null, 6);
            return;
         }

         String rootFolderId = response.getRootFolderId();
         if (rootFolderId == null || rootFolderId.length() == 0) {
            GroceryHelpers.reportError("missing root folder id!", null, null, 6);
            return;
         }

         int initFlag = BaseTable.transactionDepth;
         // The entity is marked Loaded only after the transaction call with both ids returns.
         TagSearchHelper.runInTransaction(true, new ListSyncTask(response, sync, listDataId, rootFolderId, 2));
         if (sync.state != SyncState.Loaded) {
            sync.setState(SyncState.Loaded);
         }

      }
   }

   @Override
   public final void onEditResponse(OperationQueue queue, Model.PBEditOperationResponse response) {
      boolean needsFetch = false;

      // Each original timestamp is checked in turn, and the loop stops at the first folder that
      // needs a fetch, so needsFetch ends true if any folder does.
      for (Model.PBTimestamp timestamp : response.getOriginalTimestampsList()) {
         BaseTable registry = ListFolderRegistry.INSTANCE;
         String identifier = timestamp.getIdentifier();
         ListFolder folder = (ListFolder)registry.getById(identifier);
         needsFetch = true;
         // A folder unknown locally needs a fetch only when some new timestamp passes af.k_2.a
         // against its identifier.
         if (folder == null) {
            Model.PBTimestamp newTimestamp = null;

            for (Model.PBTimestamp candidate : response.getNewTimestampsList()) {
               if (af.k_2.a(candidate.getIdentifier(), timestamp.getIdentifier())) {
                  newTimestamp = candidate;
                  break;
               }
            }

            if (newTimestamp == null) {
               needsFetch = false;
            }
         } else {
            // A known folder needs a fetch when its local timestamp differs from the original:
            // local 105.0 against original 100.0 fetches, while 100.0 against 100.0 does not.
            needsFetch = folder.folder.getTimestamp() != timestamp.getTimestamp();
         }

         if (needsFetch) {
            break;
         }
      }

      // Without a fetch, the response itself is applied locally by DispatchTask in a transaction.
      if (needsFetch) {
         this.fetchFromServer();
      } else {
         int initFlag = BaseTable.transactionDepth;
         TagSearchHelper.runInTransaction(false, new DispatchTask(response, 28));
      }

      // The flag is cleared before sync runs, so one setting gives at most one shopping-list sync;
      // with no manager loaded, the error is reported and the flag still ends false.
      if (this.syncShoppingListAfterEdit) {
         this.syncShoppingListAfterEdit = false;
         UserDataManager manager = UserDataManager.instance;
         if (manager != null) {
            ShoppingListManager shoppingListManager = manager.shoppingListManager;
            shoppingListManager.sync();
            return;
         }

         Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
      }
   }

   /**
    * Folder pushes are held back while the shopping list has a new operation, and are refused when
    * no manager is loaded.
    */
   @Override
   public final boolean shouldPush(OperationQueue queue) {
      UserDataManager manager = UserDataManager.instance;
      if (manager != null) {
         ShoppingListManager shoppingListManager = manager.shoppingListManager;
         return !shoppingListManager.hasNewShoppingListOperation();
      } else {
         Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
         return false;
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
         if (!client.hasPendingRequestFor(path)) {
            UserDataManager manager = UserDataManager.instance;
            if (manager == null) {
               Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
            } else {
               ShoppingListManager shoppingListManager = manager.shoppingListManager;
               // Same deferral as in handleListFoldersResponse: needsReload is set and nothing is
               // posted.
               if (shoppingListManager.hasNewShoppingListOperation()) {
                  shoppingListManager.needsReload = true;
               } else {
                  HashMap map = new HashMap<>();
                  // Before the first load an empty form is posted; once Loaded, the folder
                  // timestamps and root folder id are added.
                  if (this.state == SyncState.Loaded) {
                     map.put("timestamps", buildTimestampList().toByteArray());
                     map.put("root_folder_id", ListFolderRegistry.getRootFolderId());
                  }

                  client.postMultipart(path, map, new ListFoldersCallback(this));
               }
            }
         }
      }
   }

   /**
    * Scans this queue's stored operations and returns true at the first folder operation whose
    * handler id passes af.k_2.a against "delete-folder-items". Records of another type are passed
    * over, and an empty queue gives false.
    */
   public final boolean hasDeleteFolderOperation() {
      ArrayList queued = SyncOperationTable.instance.getOperationsForQueue(this.operationsKey);

      for (Object entry : queued) {
         MessageLite operation = ((SyncOperationRecord)entry).parseOperation();
         if (operation instanceof Model.PBListFolderOperation
               && af.k_2.a(((Model.PBListFolderOperation)operation).getMetadata().getHandlerId(), "delete-folder-items")) {
            return true;
         }
      }

      return false;
   }
}
