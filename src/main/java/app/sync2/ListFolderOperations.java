/*
 * Builds list-folder sync operations and queues them. newFolderOperation starts a folder operation
 * builder. Its metadata holds a fresh unhyphenated UUID as operation id, the current user's id and
 * the given handler id, and its list data id comes from a stored preference. Callers add their
 * payload, build the operation and pass it to dispatchFolderOperation, which appends it to the
 * folder manager's operations queue. When no UserDataManager is loaded, both methods log an error;
 * newFolderOperation then returns null, as it also does when there is no current user.
 */
package app.sync2;

import app.util2.UuidStrings;

import app.core.UserDefaults;

import app.sync.SyncEntity;
import app.sync.UserDataManager;

import java.util.UUID;

import pcov.proto.Model;

import logging.Logger2;

import account.CurrentUser;

public abstract class ListFolderOperations
{
    public static Model.PBListFolderOperation.Builder newFolderOperation(final String handlerId) {
        final UserDataManager instance = UserDataManager.instance;
        if (instance != null) {
            final SyncEntity folderManager = instance.folderManager;
            // getClass() throws NullPointerException here if the folder manager is missing, before
            // any builder is created.
            folderManager.getClass();
            final Model.PBListFolderOperation.Builder newBuilder = Model.PBListFolderOperation.newBuilder();
            final CurrentUser currentUser = CurrentUser.INSTANCE;
            if (currentUser != null) {
                final String currentUserID = currentUser.userId;
                final Model.PBOperationMetadata.OperationClass operationClass = Model.PBOperationMetadata.OperationClass.UndefinedOperation;
                final int number = operationClass.getNumber();
                final Model.PBOperationMetadata.Builder newBuilder2 = Model.PBOperationMetadata.newBuilder();
                final UUID randomUUID = UUID.randomUUID();
                newBuilder2.setOperationId(UuidStrings.toUnhyphenatedString(randomUUID));
                newBuilder2.setUserId(currentUserID);
                newBuilder2.setHandlerId(handlerId);
                if (number != operationClass.getNumber()) {
                    newBuilder2.setOperationClass(number);
                }
                final Model.PBOperationMetadata build = newBuilder2.build();
                newBuilder.setMetadata(build);
                // The list data id is read from the preference on every call, so each operation
                // carries whatever value is stored at that moment.
                newBuilder.setListDataId(UserDefaults.INSTANCE.getString("ALListDataIDKey"));
                return newBuilder;
            }
            Logger2.error("currentUserID should only be called when a user exists (check currentUserExists property)");
        } else {
            Logger2.error("called currentSyncManager when no SyncManager is loaded");
        }
        return null;
    }
    
    public static void dispatchFolderOperation(final Model.PBListFolderOperation pbListFolderOperation) {
        final UserDataManager instance = UserDataManager.instance;
        if (instance != null) {
            final SyncEntity folderManager = instance.folderManager;
            // Operations are appended in call order; nothing is sent from here.
            folderManager.getOperationsQueue().addEntry(pbListFolderOperation);
            return;
        }
        Logger2.error("called currentSyncManager when no SyncManager is loaded");
    }
}
