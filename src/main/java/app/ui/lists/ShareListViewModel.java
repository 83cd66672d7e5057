/*
 * Shares a shopping list with an email address by posting a share-shopping-list operation to the
 * server. It posts only once the local shopping list manager has no queued operations or the retry
 * limit is reached. While operations are still queued, it flushes the queue, counts a retry, and
 * schedules a delayed task one second later through ExecutorHolder.monitor. The pending fields
 * remember the last scheduled task, so a repeat for the same list and address replaces it.
 */
package app.ui.lists;

import android.os.Handler;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.ViewModel;

import com.google.protobuf.AbstractMessageLite;

import java.util.HashMap;
import java.util.Objects;

import app.anylist.api.ApiClient;
import app.list.display.ExecutorHolder;
import h0.MainHandler;
import app.sync.ShoppingListManager;
import app.sync.UserDataManager;
import app.sync2.ListOperations;
import app.sync2.ShareListCallback;
import logging.Logger2;
import pcov.proto.Model;

public final class ShareListViewModel extends ViewModel {

    // Fields------------------------------------------------------------------

    public int retryCount;
    /**
     * The last delayed task scheduled by shareList, kept so it can be removed from the handler if
     * the same share is scheduled again.
     */
    public DelayedAction pendingShare;
    private String pendingListID;
    private String pendingEmailAddress;
    public final d0_2 shareStatus = new d0_2();
    /**
     * Set to 5 in the constructor. While operations are still queued, calls with retryCount 0 to 4
     * schedule a delay, and the next call, made with retryCount at 5, posts at once.
     */
    public final int maxRetries;

    public ShareListViewModel() {
        maxRetries = 5;
    }

    // Public Methods----------------------------------------------------------

    public final void shareList(String listID, String emailAddress) {
        UserDataManager manager;
        manager = UserDataManager.instance;
        if (manager != null) {
            ShoppingListManager listManager = manager.shoppingListManager;

            // The share is posted now when the list manager has nothing queued or retries are
            // used up; otherwise it flushes the queue and tries again later. Once retryCount
            // reaches maxRetries, every call posts immediately.
            if (!listManager.hasQueuedOperations() || this.retryCount >= this.maxRetries) {
                StoreEditLambda callback = new StoreEditLambda(this, 0);
                Model.PBListOperation.Builder operationBuilder;

                operationBuilder = Model.PBListOperation.newBuilder();
                manager = UserDataManager.instance;
                if (manager != null) {
                    // Fills the operation's metadata from the operation name and list id, before
                    // the email address is set as its updated value.
                    ListOperations.setListOperationMetadata(
                            manager.shoppingListManager,
                            "share-shopping-list",
                            null,
                            operationBuilder,
                            listID);

                    operationBuilder.setUpdatedValue(emailAddress);

                    AbstractMessageLite operation = operationBuilder.build();
                    ApiClient client = ApiClient.authenticatedClient;
                    HashMap params = new HashMap<>();
                    // The operation is sent as serialized protobuf bytes in the multipart
                    // "operation" field. The response goes to ShareListCallback, which also
                    // receives the list id, the address and the StoreEditLambda built for this
                    // model.
                    params.put("operation", operation.toByteArray());
                    ShareListCallback serverCallback = new ShareListCallback(listID, emailAddress, callback);
                    client.postMultipart("/data/shopping-lists/share-list", params, serverCallback);
                    return;

                } else {
                    Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
                    return;
                }
            }

            // Retry after a delay, at most maxRetries times
            this.retryCount += 1;

            ShoppingListManager currentListManager = manager.shoppingListManager;
            currentListManager.flushQueue();

            // An earlier delayed share for the same list and address that is still waiting is
            // cancelled so the same share is not sent twice.
            DelayedAction previousShare = this.pendingShare;
            // A pending task for a different list or address stays scheduled; the fields below
            // then track only the new task.
            if (previousShare != null && Objects.equals(this.pendingListID, listID)
                    && Objects.equals(this.pendingEmailAddress, emailAddress)) {
                MainHandler pendingManager = ExecutorHolder.monitor;
                ((Handler) pendingManager.handler).removeCallbacks(previousShare);
            }

            DelayedAction task;
            task = new DelayedAction(this, listID, emailAddress, 1);
            this.pendingShare = task;
            this.pendingListID = listID;
            this.pendingEmailAddress = emailAddress;
            // The delay is 1000 ms; the task receives this model, the list id and the address.
            ExecutorHolder.monitor.postDelayed(task, 1000L);
            return;
        }
        Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
    }
}
