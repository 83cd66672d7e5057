/*
 * Stores sync operations for one queue id and pushes them to the server in batches. addEntries
 * writes the operations in a transaction through MultiActionHandler, then calls pushOperations.
 * pushOperations reads the stored rows back, builds one list message of up to 200 operations by
 * reflection on operationClass, and posts it to endpointName with an EditOperationCallback holding
 * the sent operation ids. A push waits while pendingCount is above zero, while the gate's
 * shouldPush refuses, while pushing is set, or while a push started under a minute ago.
 * changePendingCount retries the push when the count drops back to zero.
 */
package app.sync;

import com.google.protobuf.MessageLite;
import math.DateHelper;
import app.recipe.ui.MultiActionHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import app.grocery.ui.GroceryHelpers;
import pcov.proto.Model;
import app.core.BaseTable;
import app.core.TagSearchHelper;
import app.core.SyncOperationTable;
import app.core.UserDefaults;
import app.core.SyncOperationRecord;
import app.core.UserDefaults;
import app.search.ErrorReporter;
import app.anylist.api.ApiClient;

public final class OperationQueue {
   public final String endpointName;
   public final String queueId;
   public final SyncEntity gate;
   public final Class operationClass;
   public Runnable callback;
   public boolean pushing;
   /**
    * Pushes are held while this is above zero; it is not clamped, so extra decrements leave it
    * negative and pushes still run.
    */
   public int pendingCount;

   public OperationQueue(String endpointName, String queueId, SyncEntity gate, Class operationClass) {
      this.endpointName = endpointName;
      this.queueId = queueId;
      this.gate = gate;
      this.operationClass = operationClass;
   }

   /** Queues the operation and pushes the queue (addEntry under the name the barcode screens call). */
   public final void enqueue(MessageLite entry) {
      this.addEntry(entry);
   }

   public final void addEntry(MessageLite entry) {
      this.addEntries(DateHelper.toList(entry));
   }

   public final void addEntries(List entries) {
      int initFlag = BaseTable.transactionDepth;
      TagSearchHelper.runInTransaction(true, new MultiActionHandler(25, entries, this));
      this.pushOperations();
   }

   public final String getPushingTimestampKey() {
      // The key embeds queueId, so each queue keeps its own push start time in UserDefaults.
      return GroceryHelpers.concat3("ALOperationQueue-", this.queueId, "-PushingOperationsTimestampKey");
   }

   /**
    * Counts stored rows whose operationQueueId equals this queue's id.
    */
   public final boolean hasQueuedOperations() {
      BaseTable store = SyncOperationTable.instance;
      String[] args = new String[]{this.queueId};
      if (store.countRows("operationQueueId = ?", args) > 0L) {
         return true;
      } else {
         return false;
      }
   }

   public final void pushOperations() {
      if (this.pendingCount <= 0 && this.hasQueuedOperations() && this.gate.shouldPush(this)) {
         ApiClient client = ApiClient.authenticatedClient;
         if (this.pushing) {
            return;
         }

         UserDefaults defaults = UserDefaults.INSTANCE;
         double lastPush = defaults.doubleForKey(this.getPushingTimestampKey());
         // Both times are in seconds since the epoch: with a stored 1000.0, a call at 1030.0
         // returns, while one at 1061.0 goes ahead; a stored value of 0 or below never blocks.
         double now = (double)(new Date()).getTime() / 1000.0;
         // a push started less than a minute ago is still considered running
         if (lastPush > 0.0 && now - lastPush < 60.0) {
            return;
         }

         // The flag and the start time are both set before the request is built, so a second call
         // returns early even if building fails.
         this.pushing = true;
         defaults.setDouble((double)(new Date()).getTime() / 1000.0, this.getPushingTimestampKey());
         MessageLite.Builder builder = null;

         try {
            // newBuilder is looked up with no parameters and invoked statically; any reflection
            // error is reported and leaves builder null or only partly filled.
            Object created = this.operationClass.getMethod("newBuilder", (Class[])null).invoke(null, (Object[])null);
            builder = (MessageLite.Builder)created;
            ArrayList queued = SyncOperationTable.instance.getOperationsForQueue(this.queueId);
            ArrayList operations = new ArrayList<>(queued.size());

            for (Object entry : queued) {
               MessageLite operation = ((SyncOperationRecord)entry).parseOperation();
               // Records whose stored operation cannot be parsed are left out of the request.
               if (operation != null) {
                  operations.add(operation);
               }
            }

            Method addAllOperations = builder.getClass().getMethod("addAllOperations", Iterable.class);
            // at most 200 operations go out in one request
            if (operations.size() > 200) {
               // With 250 queued operations, only the first 200 of the returned list are added to
               // this request.
               addAllOperations.invoke(builder, operations.subList(0, 200));
            } else {
               addAllOperations.invoke(builder, operations);
            }
         } catch (Exception e) {
            ErrorReporter.report(e, null, null, 6);
         }

         MessageLite message;
         if (builder == null) {
            message = null;
         } else {
            message = builder.build();
         }

         List operationIds;
         // Ids are read back from the built message, so they match the operations actually sent.
         if (message != null) {
            ArrayList ids = new ArrayList<>();
            operationIds = ids;

            try {
               Object operationList = message.getClass().getMethod("getOperationsList", (Class[])null).invoke(message, (Object[])null);

               for (MessageLite operation : (List<MessageLite>)operationList) {
                  Object metadata = operation.getClass().getMethod("getMetadata", (Class[])null).invoke(operation, (Object[])null);
                  ids.add(((Model.PBOperationMetadata)metadata).getOperationId());
               }
            } catch (Exception e) {
               ErrorReporter.report(e, null, null, 6);
            }
         } else {
            operationIds = ne.r_2.C;
         }

         // When no message was built, the form has no operations field, yet the post still goes
         // out.
         HashMap map = new HashMap<>();
         if (message != null) {
            map.put("operations", message.toByteArray());
         }

         EditOperationCallback responseCallback = new EditOperationCallback(this, operationIds);
         client.postMultipart(this.endpointName, map, responseCallback);
      }

   }

   public final void changePendingCount(boolean increment) {
      this.pendingCount = this.pendingCount + (increment ? 1 : -1);
      // For example, a count of 1 decremented to 0 pushes if rows remain; an increment never
      // pushes.
      if (this.pendingCount == 0 && this.hasQueuedOperations()) {
         this.pushOperations();
      }
   }


   // The same calls under the names other callers give them.

   public final void adjustPendingCount(boolean increment) {
      this.changePendingCount(increment);
   }

   public final void add(MessageLite entry) {
      this.addEntry(entry);
   }

   public final boolean isEmpty() {
      return !this.hasQueuedOperations();
   }
}
