/*
 * Starts a starter-list operation builder tagged 'new-starter-list' for a list id, with metadata
 * from the current sync manager.
 */
package app.sync2;

import pcov.proto.Model;

import app.sync.StarterListSyncer;
import app.sync.UserDataManager;
import logging.Logger2;

public abstract class StarterListOperations {
    
    // new starter list
    public static Model.PBStarterListOperation.Builder newStarterListBuilder(String listId) {
        Model.PBStarterListOperation.Builder builder = Model.PBStarterListOperation.newBuilder();
        UserDataManager manager = UserDataManager.instance;
        // Without a loaded sync manager it logs an error and returns null, so callers must check
        // before adding fields.
        if (manager != null) {
            StarterListSyncer syncer = manager.starterListManager;
            builder.setMetadata(syncer.createOperationMetadata("new-starter-list"));
            builder.setListId(listId);
            return builder;
        }
        Logger2.error("called currentSyncManager when no SyncManager is loaded");
        return null;
    }
    
}
