/*
 * Callback acting on one starter list, chosen by listIdentifier, with syncMetadata passed along as
 * a second string. Index 0 ignores its argument and runs a SyncOperationTask in a transaction. Any
 * other index treats its argument as the list's items and builds a PBStarterListOperation carrying
 * a StarterList with those items and metadata from the starter list syncer, then queues it through
 * ListOperations. Returns VoidResult.INSTANCE, except when no UserDataManager is loaded, where it
 * logs an error and returns null.
 */
package app.ui.lists;

import app.core.BaseTable;
import app.core.Transactions;
import functions.Callback;
import logging.Logger2;
import app.sync.StarterListSyncer;
import app.sync.UserDataManager;
import app.sync2.ListOperations;
import app.sync2.SyncOperationTask;
import lazy.VoidResult;

import com.google.protobuf.GeneratedMessageLite;

import java.util.List;
import java.util.Objects;

import pcov.proto.Model;

public final class StarterListOperationFunction implements Callback {
    public final int index;
    public final String listIdentifier;
    public final String syncMetadata;

    /**
     * The index comes between the two strings in the parameter order: list id, index, then the
     * second string.
     */
    public StarterListOperationFunction(String str, int i, String str2) {
        this.index = i;
        this.listIdentifier = str;
        this.syncMetadata = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        VoidResult unit = VoidResult.INSTANCE;
        String str = this.syncMetadata;
        String str2 = this.listIdentifier;
        switch (i) {
            case 0:
                int count = BaseTable.transactionCount;
                Transactions.runInTransaction(true, new SyncOperationTask(str, 17, str2));
                break;
            default:
                // The argument must be a non-null List of items; a null throws before anything is
                // built.
                List list = (List) obj;
                Objects.requireNonNull(list);
                Model.StarterList.Builder newBuilder = Model.StarterList.newBuilder();
                newBuilder.setIdentifier(str2);
                newBuilder.addAllItems(list);
                Model.PBStarterListOperation.Builder newBuilder2 = Model.PBStarterListOperation.newBuilder();
                UserDataManager userDataManager = UserDataManager.instance;
                // Requires a loaded UserDataManager; without one, an error is logged, nothing is
                // queued and null is returned instead of the unit value.
                if (userDataManager != null) {
                    StarterListSyncer starterListSyncer = userDataManager.starterListManager;
                    Objects.requireNonNull(starterListSyncer);
                    newBuilder2.setMetadata(starterListSyncer.createOperationMetadata(str));
                    newBuilder2.setListId(str2);
                    newBuilder2.setList(newBuilder.build());
                    GeneratedMessageLite build = newBuilder2.build();
                    Objects.requireNonNull(build);
                    Model.PBStarterListOperation pBStarterListOperation = (Model.PBStarterListOperation) build;
                    // The manager is read again before enqueueing, and the same error path applies
                    // if it is gone by then.
                    UserDataManager userDataManager2 = UserDataManager.instance;
                    if (userDataManager2 != null) {
                        ListOperations.enqueueStarterListOperation(userDataManager2.starterListManager, pBStarterListOperation);
                        return unit;
                    }
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                } else {
                    Logger2.error("called currentSyncManager when no SyncManager is loaded");
                }
                return null;
        }
        return unit;
    }
}
