/*
 * Parses a starter-list server reply on the IO executor, in one of two modes chosen at
 * construction. Mode 0, queued by OrderedIdsFetchCallback, stores an ordered identifier list and
 * its timestamp in preferences. Any other mode, queued with 1 by StarterListIdsFetchCallback,
 * parses a StarterListsResponseV2 and passes it to the owner's handleListsResponse. Parse errors
 * are reported, not rethrown.
 */
package app.sync;

import math.HttpResponse;

import pcov.proto.Model;

import app.core.PreferenceStore;
import app.core.UserDefaults;
import app.search.ErrorReporter;

public final class ResponseParseTask implements Runnable {

    public final int mode;

    public final HttpResponse response;
    public final StarterListSyncer owner;

    public ResponseParseTask(HttpResponse response, StarterListSyncer owner, int mode) {
        this.mode = mode;
        this.response = response;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                HttpResponse response = this.response;
                StarterListSyncer owner = this.owner;
                try {
                    Model.PBIdentifierList orderedIds = Model.PBIdentifierList.parseFrom((byte[]) response.body);
                    // The stored order is left alone while the ordered-ids syncer has unsent
                    // operations, so server data does not replace local reordering.
                    if (!owner.orderedIdsSyncer.hasQueuedOperations()) {
                        PreferenceStore preferenceStore = UserDefaults.INSTANCE;
                        preferenceStore.putList("ALOrderedStarterListIDsKey", orderedIds.getIdentifiersList());
                        preferenceStore.putDouble(orderedIds.getTimestamp(), "ALOrderedStarterListIDsTimestampKey");
                    }
                } catch (Exception e) {
                    ErrorReporter.report(e, "Error parsing ordered starter list ids response", null, 4);
                }
                return;
            }
            default: {
                HttpResponse response = this.response;
                StarterListSyncer owner = this.owner;
                try {
                    Model.StarterListsResponseV2 v2Response = Model.StarterListsResponseV2.parseFrom((byte[]) response.body);
                    owner.handleListsResponse(v2Response);
                } catch (Exception e) {
                    ErrorReporter.report(e, "failed to parse starter list data from server", null, 4);
                    synchronized (owner.state) {
                        // Data that is already Loaded is kept; only an owner that is not yet
                        // loaded is marked BadData.
                        if (owner.state != SyncState.Loaded) {
                            owner.setState(SyncState.BadData);
                        }
                    }
                }
            }
        }
    }
}
