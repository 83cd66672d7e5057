/*
 * Syncs starter lists and their items with the server over two operation queues: the inherited one
 * for list edits and a second one for the ordered list ids. sendListTimestamps posts the local
 * timestamps for each list type, and handleListsResponse merges the reply. applyBatchResponse
 * replaces stored lists and items from a batch reply. sendOrderedIdsTimestamp and onEditResponse
 * keep the ordered-ids timestamp in user defaults. needsResync records list fetches that were
 * skipped because edits were queued or a request was pending, and it leads to a later refetch.
 */
package app.sync;

import sync.OperationTask;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import pcov.proto.Model;

import app.anylist.api.ApiClient;
import app.core.BaseTable;
import app.core.StarterListItemCache;
import app.core.StarterListItemEditor;
import app.core.StarterList;
import app.core.StarterListsTable;
import app.core.UserDefaults;
import app.core.TagSearchHelper;
import app.list.display.ExecutorHolder;
import tasks.ListsRunnable;
import app.util2.UuidStrings;

public final class StarterListSyncer extends SyncEntity {

    /**
     * Set when a list fetch is deferred or its reply is not merged. Edit responses and list
     * replies read it to decide on a refetch. It is volatile so that a write on one thread is seen
     * by others.
     */
    public volatile boolean needsResync;
    public final String operationName;
    public final Class operationClass;
    public final String updateUrl;
    public final String allListsUrl;
    public final OperationQueue orderedIdsSyncer;

    public StarterListSyncer(String identifier) {
        super(identifier);
        this.updateUrl = "/data/starter-lists/update";
        this.allListsUrl = "/data/starter-lists/all-v2";
        this.operationName = "starter-list-operations";
        this.operationClass = Model.PBStarterListOperationList.class;

        final String updateUrl = "/data/starter-lists/update-ordered-ids";
        // Second queue for ordered-ids operations, posting to its own update path with this syncer
        // as owner; flushQueue and setQueuePaused forward to it.
        orderedIdsSyncer = new OperationQueue(updateUrl, "ordered-starter-list-ids-operations", this, Model.PBOrderedStarterListIDsOperation.class);

        // If lists are already stored locally, the syncer starts out Loaded without waiting for a
        // fetch.
        if (StarterListsTable.INSTANCE.countRows(null, null) > 0L) {
            this.setState(SyncState.Loaded);
        }
    }

    @Override
    public final String getOperationsKey() {
        return operationName;
    }

    @Override
    public final Class getOperationsListClass() {
        return operationClass;
    }

    @Override
    public final String getUpdatePath() {
        return updateUrl;
    }

    @Override
    public final String getAllPath() {
        throw null;
    }

    public static void applyBatchResponse(Model.StarterListBatchResponse batchResponse, int type) {
        List unknownIds;
        int listVariant;
        // When the reply covers all lists, every stored list of the requested type except the
        // favorites-table id is removed, and the lists in the reply are then saved again below.
        // Otherwise only the ids the server names are removed.
        if (batchResponse.getIncludesAllLists()) {
            listVariant = Model.StarterList.Type.RecentItemsType.getNumber();
            if (type == listVariant) {
                String recentTypeValue = String.valueOf(listVariant);
                BaseTable table = StarterListsTable.INSTANCE;
                String[] whereArgs = new String[]{recentTypeValue, StarterListsTable.getFavoritesTableName()};
                ArrayList entities = table.queryObjects("starterListType = ? AND id != ?", whereArgs, false);
                unknownIds = new ArrayList<Object>(ne.k_2.h(entities, 10));
                for (Object entity : entities) {
                    unknownIds.add(((StarterList) entity).getIdentifier());
                }
            } else {
                int favoriteType = Model.StarterList.Type.FavoriteItemsType.getNumber();
                if (type == favoriteType) {
                    String valueStr = String.valueOf(favoriteType);
                    BaseTable table = StarterListsTable.INSTANCE;
                    String[] whereArgs = new String[]{valueStr, StarterListsTable.getFavoritesTableName()};
                    ArrayList entities = table.queryObjects("starterListType = ? AND id != ?", whereArgs, false);
                    unknownIds = new ArrayList<Object>(ne.k_2.h(entities, 10));
                    for (Object entity : entities) {
                        unknownIds.add(((StarterList) entity).getIdentifier());
                    }
                } else {
                    listVariant = Model.StarterList.Type.UserType.getNumber();
                    if (type == listVariant) {
                        String valueStr = String.valueOf(listVariant);
                        BaseTable table = StarterListsTable.INSTANCE;
                        String[] whereArgs = new String[]{valueStr, StarterListsTable.getFavoritesTableName()};
                        ArrayList entities = table.queryObjects("starterListType = ? AND id != ?", whereArgs, false);
                        unknownIds = new ArrayList<Object>(ne.k_2.h(entities, 10));
                        for (Object entity : entities) {
                            unknownIds.add(((StarterList) entity).getIdentifier());
                        }
                    } else {
                        // A type that matches none of the three takes its id list from ne.r_2.C.
                        unknownIds = ne.r_2.C;
                    }
                }
            }
        } else {
            unknownIds = batchResponse.getUnknownListIdsList();
        }
        // The items of each removed list are deleted first, looked up by list id, before the list
        // rows themselves are removed.
        for (Object unknownId : (Iterable) unknownIds) {
            StarterListItemCache cache = StarterListItemCache.instance;
            cache.removeByIds(cache.getItemIdentifiers((String) unknownId));
        }
        StarterListsTable.INSTANCE.removeByIds(unknownIds);
        for (Object listResponse : batchResponse.getListResponsesList()) {
            Model.StarterList starterList = ((Model.StarterListResponse) listResponse).getStarterList();
            StarterListItemCache cache = StarterListItemCache.instance;
            String listId = starterList.getIdentifier();
            // Each returned list replaces its stored items wholesale. The old items are removed,
            // then the new ones are saved with manual sort indexes 0, 1, 2 and onward in reply
            // order.
            cache.removeByIds(cache.getItemIdentifiers(listId));
            int sortIndex = 0;
            for (Object item : starterList.getItemsList()) {
                StarterListItemEditor editor = new StarterListItemEditor((Model.ListItem) item);
                editor.setManualSortIndex(sortIndex);
                StarterListItemCache.instance.save(editor.copy());
                sortIndex++;
            }
            // The list row is saved without its items, which are kept in the item cache instead.
            Model.StarterList.Builder builder = Model.StarterList.newBuilder(starterList);
            builder.clearItems();
            Model.StarterList withoutItems = builder.build();
            StarterListsTable.INSTANCE.saveObject(new StarterList(Objects.requireNonNull(withoutItems)));
        }
    }

    public final void sendOrderedIdsTimestamp() {
        ApiClient client = ApiClient.authenticatedClient;
        String orderedIdsUrl = "/data/starter-lists/ordered-ids";
        // Skipped while ordered-id edits are queued or a fetch of the same path is pending. Unlike
        // sendListTimestamps, this does not set needsResync.
        if (orderedIdsSyncer.hasQueuedOperations() ||
                client.hasPendingRequestFor(orderedIdsUrl)) {
            return;
        }
        Map<String, byte[]> map = new LinkedHashMap<String, byte[]>();
        Model.PBTimestamp.Builder timestampBuilder = Model.PBTimestamp.newBuilder();
        // The stored ordered-ids timestamp is sent together with the syncer's identifier.
        timestampBuilder.setTimestamp(UserDefaults.INSTANCE.getDouble("ALOrderedStarterListIDsTimestampKey"));
        timestampBuilder.setIdentifier(this.identifier);
        Model.PBTimestamp timestamp = timestampBuilder.build();
        byte[] bytes = timestamp.toByteArray();
        map.put("timestamp", bytes);
        OrderedIdsFetchCallback callback = new OrderedIdsFetchCallback(this);
        client.postMultipart(orderedIdsUrl, map, callback);
    }

    public final void sendListTimestamps() {
        ApiClient client = ApiClient.authenticatedClient;
        OperationQueue queue = getOperationsQueue();
        // A deferred fetch sets needsResync, so a later edit response or list reply triggers
        // another attempt.
        if (queue.hasQueuedOperations()) {
            this.needsResync = true;
            return;
        }
        if (client.hasPendingRequestFor(this.allListsUrl)) {
            this.needsResync = true;
            return;
        }
        // Three timestamp lists are sent as separate multipart parts, one per list type (user,
        // recent items, favorites), each excluding the favorites-table id.
        this.needsResync = false;
        Model.PBTimestampList userLists = buildTimestampList(StarterListsTable.INSTANCE.queryObjects(
                "starterListType = ? AND id != ?", new String[]{String.valueOf(Model.StarterList.Type.UserType.getNumber()), StarterListsTable.getFavoritesTableName()}, false));
        Model.PBTimestampList recentItemLists = buildTimestampList(StarterListsTable.INSTANCE.queryObjects(
                "starterListType = ? AND id != ?", new String[]{String.valueOf(Model.StarterList.Type.RecentItemsType.getNumber()), StarterListsTable.getFavoritesTableName()}, false));
        Model.PBTimestampList favoriteItemLists = buildTimestampList(StarterListsTable.INSTANCE.queryObjects(
                "starterListType = ? AND id != ?", new String[]{String.valueOf(Model.StarterList.Type.FavoriteItemsType.getNumber()), StarterListsTable.getFavoritesTableName()}, false));
        Map<String, byte[]> map = new LinkedHashMap<String, byte[]>();
        byte[] bs = userLists.toByteArray();
        map.put("user_lists_timestamps", bs);
        bs = recentItemLists.toByteArray();
        map.put("recent_item_lists_timestamps", bs);
        bs = favoriteItemLists.toByteArray();
        map.put("favorite_item_lists_timestamps", bs);
        StarterListIdsFetchCallback callback = new StarterListIdsFetchCallback(this);
        client.postMultipart(this.allListsUrl, map, callback);
    }

    @Override
    public final void flushQueue() {
        super.flushQueue();
        // The ordered-ids queue is pushed after the inherited queue, so one call flushes both.
        orderedIdsSyncer.pushOperations();
    }

    @Override
    public final void setQueuePaused(boolean paused) {
        super.setQueuePaused(paused);
        OperationQueue queue = orderedIdsSyncer;
        // The pause flag is passed on, so the ordered-ids queue pauses and resumes with the main
        // one.
        queue.changePendingCount(paused);
    }

    @Override
    public final void onEditResponse(OperationQueue queue, Model.PBEditOperationResponse editResponse) {
        // Responses are told apart by the queue that sent them. List edits apply new timestamps,
        // and ordered-id edits update the stored ordered-ids timestamp.
        if (queue.equals(getOperationsQueue())) {
            app.refs.FlagHolder hasItemSyncedRef = new app.refs.FlagHolder();
            ApplyTimestampsTask applyTask = new ApplyTimestampsTask(editResponse, hasItemSyncedRef, 1);
            int c = BaseTable.transactionDepth;
            TagSearchHelper.runInTransaction(false, applyTask);
            // A list refetch follows if a fetch was deferred or the task set the flag.
            if (!this.needsResync && !hasItemSyncedRef.flag) {
                return;
            }
            sendListTimestamps();
        } else if (queue.equals(orderedIdsSyncer)) {
            // If the stored timestamp still equals the original the server saw, the new one is
            // stored; on a mismatch the stored value is left alone and the ordered ids are fetched
            // again. For example, stored 5.0 with original 5.0 and new 6.0 stores 6.0, while
            // stored 4.0 triggers a refetch.
            if (editResponse.getOriginalTimestamps(0).getTimestamp() == UserDefaults.INSTANCE.getDouble("ALOrderedStarterListIDsTimestampKey")) {
                UserDefaults.INSTANCE.setDouble(
                        editResponse.getNewTimestamps(0).getTimestamp(), "ALOrderedStarterListIDsTimestampKey");
            } else {
                sendOrderedIdsTimestamp();
            }
        }
    }

    /**
     * Pairs each list's stored timestamp with its identifier, keeping query order. An empty input
     * gives an empty timestamp list.
     */
    public static Model.PBTimestampList buildTimestampList(ArrayList items) {
        Model.PBTimestampList.Builder builder = Model.PBTimestampList.newBuilder();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            StarterList item = (StarterList) iterator.next();
            Model.PBTimestamp.Builder timestampBuilder = Model.PBTimestamp.newBuilder();
            timestampBuilder.setTimestamp(item.starterList.getTimestamp());
            timestampBuilder.setIdentifier(item.getIdentifier());
            builder.addTimestamps(timestampBuilder.build());
        }
        return builder.build();
    }

    /**
     * Builds metadata for one operation. The operation id is a fresh random UUID without hyphens,
     * the user id is this syncer's identifier, and the handler id is the given one.
     */
    public final Model.PBOperationMetadata createOperationMetadata(String handlerId) {
        Model.PBOperationMetadata.Builder builder = Model.PBOperationMetadata.newBuilder();
        UUID operationUuid = UUID.randomUUID();
        String uuidString = UuidStrings.toUnhyphenatedString(operationUuid);
        builder.setOperationId(uuidString);
        builder.setUserId(this.identifier);
        builder.setHandlerId(handlerId);
        return builder.build();
    }

    public final void handleListsResponse(Model.StarterListsResponseV2 response) {
        // A reply that arrives while edits are queued is dropped and marked for refetch, so it is
        // not merged over unsent changes.
        if (getOperationsQueue().hasQueuedOperations()) {
            this.needsResync = true;
            return;
        } else if (this.needsResync) {
            ListsRunnable resyncTask = new ListsRunnable(this, 14);
            ExecutorHolder.monitor.execute(resyncTask);
            return;
        } else {
            // Otherwise the reply is merged in a transaction by an OperationTask.
            OperationTask mergeTask = new OperationTask(0, response, this);
            int c = BaseTable.transactionDepth;
            TagSearchHelper.runInTransaction(true, mergeTask);
        }
    }
}
