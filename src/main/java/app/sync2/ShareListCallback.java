/*
 * Handles the HTTP response to a request that shares a list with an email address and reports the
 * outcome through a StoreEditLambda as success flag, title and message. Failures are sent to
 * ErrorReporter with the list id and email and answered with false, using server text, resource
 * strings or nulls depending on the case. On success the returned shared user is checked against
 * the entered email, a SyncTask updates the local list inside a transaction, and a full shopping
 * list sync follows when the local list timestamp differs from the response's original list
 * timestamp.
 */
package app.sync2;

import app.core.BaseTable;
import app.core.ShoppingListTable;
import app.core.ShoppingListBuilderWrapper;
import app.core.ShoppingListWrapper;
import app.core.TagSearchHelper;
import app.search.ErrorReporter;
import app.search.ResourceStrings;
import app.sync.SyncTask;
import app.sync.ShoppingListManager;
import app.sync.UserDataManager;
import app.ui.lists.StoreEditLambda;
import collections.MapUtils;
import com.lorribex.anylist.R;
import lazy.LazyValue;
import lazy.Pair;
import logging.Logger2;
import math.HttpResponse;
import app.anylist.api.ResponseListener;
import pcov.proto.Model;
import runtime.ResultHolder;

public final class ShareListCallback implements ResponseListener {

    public final String listId;
    public final String email;
    public final StoreEditLambda callback;

    public ShareListCallback(String listId, String email, StoreEditLambda callback) {
        this.listId = listId;
        this.email = email;
        this.callback = callback;
    }

    /**
     * Status 500 is reported to ErrorReporter and answered with no title or message; any other
     * status is not reported and shows the generic network error strings.
     */
    @Override
    public final void onFailure(HttpResponse response) {
        if (response.statusCode == 500) {
            ErrorReporter.reportWithDefaults(new Exception("ALShareListOperationError: Server error"), null, null, 6);
            callback.invoke(false, null, null);
        } else {
            LazyValue resources = ResourceStrings.resources;
            callback.invoke(false, ResourceStrings.getStringById(R.string.network_error_alert_title), ResourceStrings.getStringById(R.string.network_error_alert_message));
        }
    }

    @Override
    public final void onSuccess(HttpResponse response) {
        Model.PBShareListOperationResponse shareResponse = null;
        // The body is cast to byte[] inside the try, so a body of another type is caught along
        // with a parse failure, and both leave shareResponse null.
        try {
            shareResponse = Model.PBShareListOperationResponse.parseFrom((byte[]) response.body);
        } catch (Exception e) {
            // an unreadable response is reported below
        }

        if (shareResponse == null) {
            ErrorReporter.report(new Exception("ALShareListOperationError: Unable to read response"),
                    null, MapUtils.mapOf(new Pair("listID", listId), new Pair("email", email))
                    );
            callback.invoke(false, null, null);
            return;
        }

        int statusCode = shareResponse.getStatusCode();
        // Any non-zero status is reported together with the server's error title and message
        // before the callback runs.
        if (statusCode != 0) {
            Exception exception = new Exception("ALShareListOperationError: Response contained error");
            ErrorReporter.report(exception,
                    null, MapUtils.mapOf(new Pair("listID", listId), new Pair("email", email),
                            new Pair("statusCode", statusCode),
                            new Pair("errorTitle", shareResponse.getErrorTitle()),
                            new Pair("errorMessage", shareResponse.getErrorMessage())
                    )
            );
            // Status 1 replaces the server text with the local not-synced message and no title;
            // other codes pass the server's title and message through unchanged.
            if (statusCode == 1) {
                LazyValue resources = ResourceStrings.resources;
                callback.invoke(false, null, ResourceStrings.getStringById(R.string.share_list_error_message_list_not_synced_to_server));
            } else {
                callback.invoke(false, shareResponse.getErrorTitle(), shareResponse.getErrorMessage());
            }
            return;
        }

        // The holder carries the shared user into SyncTask; it stays null when the response has no
        // shared user, which the null check below turns into a failure.
        ResultHolder holder = new ResultHolder();
        if (shareResponse.hasSharedUser()) {
            Model.PBEmailUserIDPair sharedUser = shareResponse.getSharedUser();
            holder.value = sharedUser;
            String comparisonEmail = sharedUser.getEmail();

            if (comparisonEmail.compareToIgnoreCase(email) != 0) {
                final Exception exception = new Exception("ALShareListOperationError: Email mismatch");
                ErrorReporter.report(exception, null, MapUtils.mapOf(new Pair("listID", listId),
                        new Pair("sharedUserEmail", ((Model.PBEmailUserIDPair) holder.value).getEmail()),
                        new Pair("entered email", email)));
                callback.invoke(false, null, null);
                return;
            }
        }
        if (holder.value == null) {
            ErrorReporter.report(new Exception("ALShareListOperationError: No shared user"),
                    null, MapUtils.mapOf(new Pair("listID", listId), new Pair("email", email)));
            callback.invoke(false, null, null);
            return;
        }
        BaseTable table = ShoppingListTable.instance;
        ShoppingListWrapper shoppingListWrapper = (ShoppingListWrapper) table.getById(this.listId);
        if (shoppingListWrapper == null) {
            ErrorReporter.report(new Exception("ALShareListOperationError: No shopping list"),
                    null, MapUtils.mapOf(new Pair("listID", listId), new Pair("email", email)));
            callback.invoke(false, null, null);
            return;
        }
        // the server changed the list since it was last synced locally
        boolean shouldSync = shoppingListWrapper.list.getTimestamp() != shareResponse.getOriginalListTimestamp();
        ShoppingListBuilderWrapper listEditor = new ShoppingListBuilderWrapper(shoppingListWrapper);
        int classFlags = BaseTable.transactionDepth;
        TagSearchHelper.runInTransaction(true, new SyncTask(listEditor, holder, shouldSync, shareResponse, 3));

        // The list is read again after the transaction so the shared-user count below reflects
        // what SyncTask wrote.
        final ShoppingListWrapper listUpdate = (ShoppingListWrapper) table.getById(this.listId);
        if (listUpdate == null) {
            ErrorReporter.report(new Exception("ALShareListOperationError: No shopping list"),
                    null, MapUtils.mapOf(new Pair("listID", listId), new Pair("email", email)));
            callback.invoke(false, null, null);
            return;
        }
        int userCount = listUpdate.getSharedUsers().size();

        // Only a list with exactly one shared user after the update and a name exactly equal to
        // "My Grocery List" (case-sensitive) gets the extra SyncOperationTask.
        if (userCount == 1 && listUpdate.getName().equals("My Grocery List")) {
            TagSearchHelper.runInTransaction(true, new SyncOperationTask(listId, 17, "Shared Grocery List"));
        }
        // Success is reported before the optional full sync, and a missing manager at that point
        // is only logged without changing the reported outcome.
        callback.invoke(true, null, null);
        if (shouldSync) {
            UserDataManager userDataManager = UserDataManager.instance;
            if (userDataManager != null) {
                ShoppingListManager shoppingListManager = userDataManager.shoppingListManager;
                shoppingListManager.sync();
            } else {
                Logger2.logError("called currentSyncManager when no SyncManager is loaded");
            }
        }
    }
}
