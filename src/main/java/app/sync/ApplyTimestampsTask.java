/*
 * Applies the timestamps the server returns for an edit to locally stored lists: shopping lists in
 * mode 0, starter lists otherwise. ShoppingListManager.onEditResponse runs it inside a
 * transaction. Original and new timestamps are paired by position in the response. When a local
 * list no longer carries the original timestamp, or a shopping list's new timestamp is 0, the
 * shared FlagHolder is set, and the caller then runs a full sync.
 */
package app.sync;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Iterator;

import pcov.proto.Model.PBEditOperationResponse;
import pcov.proto.Model.PBTimestamp;
import pcov.proto.Model.ShoppingList;
import pcov.proto.Model.StarterList;

import app.core.BaseTable;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.StarterListsTable;

import app.inject.Supplier;
import app.refs.FlagHolder;

import kotlin.Unit;

public final class ApplyTimestampsTask implements Supplier {
    public final int mode;
    public final PBEditOperationResponse response;
    /**
     * Only ever set to true here, never reset; the caller reads it after run returns.
     */
    public final FlagHolder changes;

    public ApplyTimestampsTask(PBEditOperationResponse response, FlagHolder changes, int mode) {
        this.mode = mode;
        this.response = response;
        this.changes = changes;
    }

    private void applyResponse(PBEditOperationResponse response) {
        // Counts entries so each new timestamp is read at the same position as its original. The
        // counter is incremented before use, which is why the lookups use currentIndex - 1.
        int currentIndex = 0;
        Iterator<PBTimestamp> iterator = response.getOriginalTimestampsList().iterator();
        while (iterator.hasNext()) {
            currentIndex++;
            PBTimestamp originalTimestamp = iterator.next();
            BaseTable baseTable = ShoppingListTable.instance;
            ShoppingListWrapper wrapper = (ShoppingListWrapper) baseTable.getById(originalTimestamp.getIdentifier());
            // Lists that are no longer stored locally are skipped without setting the flag.
            if (wrapper != null) {
                ShoppingList shoppingList = wrapper.list;
                // This is an exact double comparison. If the local list changed since the edit was
                // sent, its timestamp no longer matches and the flag requests a resync.
                if (shoppingList.getTimestamp() == originalTimestamp.getTimestamp()) {
                    PBTimestamp newTimestamp = response.getNewTimestamps(currentIndex - 1);
                    // A new timestamp of 0.0 is never stored and only flags a resync. For example,
                    // a local 12.5 matching the original with a new 0.0 leaves the list at 12.5
                    // and sets the flag true.
                    if (newTimestamp.getTimestamp() == 0.0d) {
                        this.changes.flag = true;
                    } else {
                        ShoppingList.Builder builder = shoppingList.toBuilder();
                        if (builder == null) {
                            builder = ShoppingList.newBuilder();
                        }
                        builder.setTimestamp(newTimestamp.getTimestamp());
                        // The message is built from a clone of the builder, wrapped, and saved
                        // back through the same table.
                        GeneratedMessageLite build = ((ShoppingList.Builder) builder.clone()).build();
                        ShoppingList result = (ShoppingList) build;
                        baseTable.saveObject(new ShoppingListWrapper(result));
                    }
                } else {
                    this.changes.flag = true;
                }
            }
        }
    }

    private void applyStarterListResponse(PBEditOperationResponse response) {
        int currentIndex = 0;
        Iterator<PBTimestamp> iterator = response.getOriginalTimestampsList().iterator();
        while (iterator.hasNext()) {
            currentIndex++;
            PBTimestamp originalTimestamp = iterator.next();
            BaseTable baseTable = StarterListsTable.INSTANCE;
            app.core.StarterList wrapper = (app.core.StarterList) baseTable.getById(originalTimestamp.getIdentifier());
            if (wrapper != null) {
                StarterList starterList = wrapper.starterList;
                if (starterList.getTimestamp() == originalTimestamp.getTimestamp()) {
                    // Unlike shopping lists, starter lists take the new timestamp as given, with
                    // no special case for 0.0.
                    PBTimestamp newTimestamp = response.getNewTimestamps(currentIndex - 1);
                    StarterList.Builder builder = starterList.toBuilder();
                    if (builder == null) {
                        builder = StarterList.newBuilder();
                    }
                    builder.setTimestamp(newTimestamp.getTimestamp());
                    GeneratedMessageLite build = ((StarterList.Builder) builder.clone()).build();
                    StarterList result = (StarterList) build;
                    baseTable.saveObject(new app.core.StarterList(result));
                } else {
                    this.changes.flag = true;
                }
            }
        }
    }

    @Override
    public final Object run() {
        // mode 0 updates shopping lists, any other mode updates starter lists
        switch (this.mode) {
            case 0:
                applyResponse(this.response);
                return Unit.INSTANCE;
            default:
                applyStarterListResponse(this.response);
                return Unit.INSTANCE;
        }
    }
}
