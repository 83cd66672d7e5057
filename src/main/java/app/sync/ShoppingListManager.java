/*
 * Keeps locally stored shopping lists in sync with the server through two operation queues: the
 * inherited one and logicalTimestampOperations, which posts to the update-v2 path. sync() pushes
 * any queued operations first, and otherwise posts the stored list timestamps and logical
 * timestamps to allPath with ShoppingListsFetchCallback as the listener. onEditResponse applies
 * returned timestamps, drains the other queues, and resyncs when a fetch was deferred or a
 * mismatch was flagged. watchPendingSync records a deferred fetch, and both queues are paused,
 * flushed and counted together.
 */
package app.sync;

import sync.OperationTask;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.lorribex.anylist.R;

import app.shopping.AppContextProvider;

import app.core.ListFolderRegistry;
import app.core.LogicalTimestampItem;
import app.core.LogicalTimestampStore;
import app.core.SyncOperationRecord;
import app.core.SyncOperationTable;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.TagSearchHelper;
import app.core.UserDefaults;

import com.lorribex.anylist.monitors.ApplicationStateMonitor;

import checks.StateChecks;
import app.grocery.ui.GroceryHelpers;
import app.list.display.ExecutorHolder;
import app.list.display.ListFolderOrdering;
import app.anylist.api.ApiClient;
import app.recipe.ui.MultiActionHandler;
import app.sync2.MobileSettingsSync;
import tasks.ListsRunnable;

import app.refs.FlagHolder;
import lang.Equality;
import text.StringJoiner;
import app.util2.UuidStrings;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import pcov.proto.Model.PBEditOperationResponse;
import pcov.proto.Model.PBListFolderArchive;
import pcov.proto.Model.PBListFolderItem;
import pcov.proto.Model.PBListOperation;
import pcov.proto.Model.PBListOperationList;
import pcov.proto.Model.PBLogicalTimestamp;
import pcov.proto.Model.PBLogicalTimestampList;
import pcov.proto.Model.PBOperationMetadata;
import pcov.proto.Model.PBTimestamp;
import pcov.proto.Model.PBTimestampList;
import pcov.proto.Model.ShoppingListsResponse;

public final class ShoppingListManager extends SyncEntity {
    public final String allPath = "/data/shopping-lists/all";
    public final String operationsKey = "shopping-list-operations";
    public final Class operationListClass = PBListOperationList.class;
    /**
     * Stored under its own key. shouldPush holds this queue back while an operation with handler
     * id new-shopping-list is pending in the main queue.
     */
    public final OperationQueue logicalTimestampOperations = new OperationQueue("/data/shopping-lists/update-v2", "logical-timestamp-shopping-list-operations", this, PBListOperationList.class);
    /**
     * When set, the next main-queue edit response clears it and makes the folder manager fetch
     * from the server.
     */
    public boolean needsReload;
    public final String updatePath = "/data/shopping-lists/update";
    /**
     * Set when a fetch is deferred because operations are queued or a request is in flight, so a
     * later edit response or sync call runs it. It is volatile, so a write on one thread is seen
     * by reads on others.
     */
    public volatile boolean watchPendingSync;

    public ShoppingListManager(String identifier) {
        super(identifier);
        // The manager is marked Loaded only when the ALHasInitializedShoppingListsFromServer key
        // exists or the list table already has rows; otherwise the state set by SyncEntity is
        // kept.
        if (!(UserDefaults.INSTANCE.contains("ALHasInitializedShoppingListsFromServer") || ShoppingListTable.instance.countRows(null, null) > 0)) {
            return;
        }
        setState(SyncState.Loaded);
    }

    @Override
    public final String getOperationsKey() {
        return this.operationsKey;
    }

    @Override
    public final Class getOperationsListClass() {
        return this.operationListClass;
    }

    @Override
    public final String getAllPath() {
        throw null;
    }

    @Override
    public final String getUpdatePath() {
        return this.updatePath;
    }

    @Override
    public final void onEditResponse(OperationQueue queue, PBEditOperationResponse response) {
        // Main-queue responses are handled in order: apply timestamps, push the v2 queue that
        // shouldPush may have held back, flush pending folder operations, run a requested folder
        // reload, then resync if a fetch was deferred or ApplyTimestampsTask flagged a change.
        if (queue == getOperationsQueue()) {
            FlagHolder changes = new FlagHolder();
            TagSearchHelper.runInTransaction(false, new ApplyTimestampsTask(response, changes, 0));
            if (this.logicalTimestampOperations.hasQueuedOperations()) {
                this.logicalTimestampOperations.pushOperations();
            }
            UserDataManager instance = UserDataManager.instance;
            if (instance == null) {
                // Without a loaded UserDataManager, the failure is reported and everything after
                // it is skipped, including any resync.
                StateChecks.fail("called currentSyncManager when no SyncManager is loaded");
                return;
            }
            ListFoldersSync currentFolderManager = instance.folderManager;
            if (currentFolderManager.hasQueuedOperations()) {
                currentFolderManager.flushQueue();
            }
            if (this.needsReload) {
                this.needsReload = false;
                currentFolderManager.fetchFromServer();
            }
            if (this.watchPendingSync || changes.flag) {
                sync();
            }
        } else if (queue == this.logicalTimestampOperations) {
            HashSet invalidListIds = new HashSet();
            // MultiActionHandler fills invalidListIds; any entry there, or a deferred fetch,
            // triggers a full sync.
            TagSearchHelper.runInTransaction(false, new MultiActionHandler(response, this, invalidListIds));
            if (invalidListIds.size() > 0 || this.watchPendingSync) {
                sync();
            }
        }
    }

    @Override
    public final boolean shouldPush(OperationQueue queue) {
        if (queue.equals(this.logicalTimestampOperations)) {
            // Returns false, holding the v2 queue, while hasNewShoppingListOperation finds a
            // pending new-shopping-list operation; all other queues always push.
            return !hasNewShoppingListOperation();
        }
        return true;
    }

    @Override
    public final boolean hasQueuedOperations() {
        // Counting both queues makes sync() defer its fetch while either one still holds
        // operations.
        return super.hasQueuedOperations() || this.logicalTimestampOperations.hasQueuedOperations();
    }

    @Override
    public final void flushQueue() {
        super.flushQueue();
        this.logicalTimestampOperations.pushOperations();
    }

    @Override
    public final void setQueuePaused(boolean queuePaused) {
        super.setQueuePaused(queuePaused);
        // The v2 queue is paused or resumed together with the inherited queue through
        // changePendingCount.
        this.logicalTimestampOperations.changePendingCount(queuePaused);
    }

    /** newOperationMetadata under the name the barcode screens call. */
    public final PBOperationMetadata createOperationMetadata(String handlerId, PBOperationMetadata.OperationClass operationClass) {
        return newOperationMetadata(handlerId, operationClass);
    }

    public final PBOperationMetadata newOperationMetadata(String handlerId, PBOperationMetadata.OperationClass operationClass) {
        PBOperationMetadata.Builder builder = PBOperationMetadata.newBuilder();
        // The operation id is a fresh random UUID with its hyphens removed, and the user id is
        // this manager's identifier. A null operationClass leaves that field unset.
        UUID uuid = UUID.randomUUID();
        builder.setOperationId(UuidStrings.toUnhyphenatedString(uuid));
        builder.setUserId(this.identifier);
        builder.setHandlerId(handlerId);
        if (operationClass != null) {
            builder.setOperationClass(operationClass.getNumber());
        }
        GeneratedMessageLite build = builder.build();
        return (PBOperationMetadata) build;
    }

    public static final PBTimestampList getTimestamps() {
        PBTimestampList.Builder listBuilder = PBTimestampList.newBuilder();
        // Each stored list contributes one entry with its identifier and timestamp; an empty table
        // gives an empty list.
        for (Object item : ShoppingListTable.instance.queryObjects(null, null, false)) {
            ShoppingListWrapper wrapper = (ShoppingListWrapper) item;
            PBTimestamp.Builder builder = PBTimestamp.newBuilder();
            builder.setTimestamp(wrapper.list.getTimestamp());
            builder.setIdentifier(wrapper.getIdentifier());
            listBuilder.addTimestamps(builder);
        }
        GeneratedMessageLite build = listBuilder.build();
        return (PBTimestampList) build;
    }

    public static final PBLogicalTimestampList getLogicalTimestamps() {
        PBLogicalTimestampList.Builder listBuilder = PBLogicalTimestampList.newBuilder();
        // Logical timestamps are sent only once the per-list category data key is stored; before
        // that, an empty list goes out. Lists without a stored logical timestamp are skipped.
        if (UserDefaults.INSTANCE.contains("ALShoppingListManagerHasFetchedPerListCategoryDataKey")) {
            PBLogicalTimestamp pBLogicalTimestamp;
            for (Object it : ShoppingListTable.instance.getAllIds()) {
                LogicalTimestampItem item = getLogicalTimestamp((String) it);
                if (item != null) {
                    pBLogicalTimestamp = item.timestamp;
                } else {
                    pBLogicalTimestamp = null;
                }
                if (pBLogicalTimestamp != null) {
                    listBuilder.addTimestamps(pBLogicalTimestamp);
                }
            }
        }
        GeneratedMessageLite build = listBuilder.build();
        return (PBLogicalTimestampList) build;
    }

    public final boolean hasNewShoppingListOperation() {
        // Parses every stored operation for the main queue key and returns true on the first list
        // operation whose handler id is new-shopping-list.
        for (Object pendingOperation : SyncOperationTable.instance.getOperationsForQueue(this.operationsKey)) {
            MessageLite message = ((SyncOperationRecord) pendingOperation).parseOperation();
            if (message instanceof PBListOperation && Equality.areEqual(((PBListOperation) message).getMetadata().getHandlerId(), "new-shopping-list")) {
                return true;
            }
        }
        return false;
    }

    public final void sync() {
        ApiClient client = ApiClient.authenticatedClient;
        String path = this.allPath;
        // Queued operations take priority: any queue not already pushing is started, and the fetch
        // is deferred through watchPendingSync to the edit responses.
        if (hasQueuedOperations()) {
            if (!getOperationsQueue().pushing) {
                getOperationsQueue().pushOperations();
            }
            if (!this.logicalTimestampOperations.pushing) {
                this.logicalTimestampOperations.pushOperations();
            }
            this.watchPendingSync = true;
        } else if (client.hasPendingRequestFor(path)) {
            this.watchPendingSync = true;
        } else {
            UserDataManager instance = UserDataManager.instance;
            if (instance == null) {
                StateChecks.fail("called currentSyncManager when no SyncManager is loaded");
                return;
            }
            ListFoldersSync folderManager = instance.folderManager;
            // While a folder delete operation is pending, the fetch is left to the folder manager
            // through syncShoppingListAfterEdit, and watchPendingSync keeps its value.
            if (folderManager.hasDeleteFolderOperation()) {
                folderManager.syncShoppingListAfterEdit = true;
            } else {
                // Cleared before posting, because this request now covers any fetch that was
                // deferred.
                this.watchPendingSync = false;
                PBTimestampList timestamps = getTimestamps();
                PBLogicalTimestampList logicalTimestamps = getLogicalTimestamps();
                Map params = new HashMap();
                params.put("timestamps", timestamps.toByteArray());
                params.put("logical_timestamps", logicalTimestamps.toByteArray());
                // Background fetches carry is_background_fetch=1; foreground requests omit the
                // parameter.
                if (ApplicationStateMonitor.instance.getState() == ApplicationStateMonitor.State.Background) {
                    params.put("is_background_fetch", "1");
                }
                client.postMultipart(path, params, new ShoppingListsFetchCallback(this));
            }
        }
    }

    public final void handleListsResponse(ShoppingListsResponse response) {
        // A reply that arrives while main-queue edits are queued is discarded and a refetch is
        // marked. If only the v2 queue holds operations, the reply is discarded without marking.
        if (getOperationsQueue().hasQueuedOperations()) {
            this.watchPendingSync = true;
        } else if (!this.logicalTimestampOperations.hasQueuedOperations()) {
            UserDataManager instance = UserDataManager.instance;
            if (instance == null) {
                StateChecks.fail("called currentSyncManager when no SyncManager is loaded");
                return;
            }
            ListFoldersSync folderManager = instance.folderManager;
            if (folderManager.hasDeleteFolderOperation()) {
                folderManager.syncShoppingListAfterEdit = true;
            } else if (this.watchPendingSync) {
                ExecutorHolder.monitor.execute(new ListsRunnable(this, 13));
            } else {
                TagSearchHelper.runInTransaction(true, new MultiActionHandler(28, response, this));
            }
        }
    }

    public static final LogicalTimestampItem getLogicalTimestamp(String shoppingListId) {
        // Looks up the record by the same prefixed id that newLogicalTimestamp assigns.
        return (LogicalTimestampItem) LogicalTimestampStore.INSTANCE.getById(StringJoiner.join("ALShoppingListLogicalTimestampID-", shoppingListId));
    }

    public static final LogicalTimestampItem newLogicalTimestamp(String shoppingListId) {
        PBLogicalTimestamp.Builder pb = PBLogicalTimestamp.newBuilder();
        // The identifier is the prefix plus the list id, for example
        // ALShoppingListLogicalTimestampID-abc for list abc, while the description holds the bare
        // id.
        pb.setIdentifier("ALShoppingListLogicalTimestampID-".concat(shoppingListId));
        pb.setDescription(shoppingListId);
        GeneratedMessageLite build = pb.build();
        return new LogicalTimestampItem((PBLogicalTimestamp) build);
    }

    public final void createSampleLists() throws IOException {
        // Runs only while this flag is set. The flag is cleared only after an import with a loaded
        // UserDataManager, so sample lists are created once.
        if (UserDefaults.INSTANCE.getBoolean("ALShouldCreateSampleListsOnLoadKey")) {
            // Emptiness is checked before the import, so the recipe ingredient list is chosen only
            // when no lists existed beforehand.
            boolean empty = ShoppingListTable.instance.countRows(null, null) == 0;
            UserDataManager instance = UserDataManager.instance;
            if (instance != null) {
                SyncEntity listFoldersSync = instance.folderManager;
                SyncEntity listSettingsManager = instance.listSettingsManager;
                SyncEntity shoppingListCategoryManager = instance.categoryManager;
                SyncEntity userSettingsManager = instance.starterListSettingsManager;
                StarterListSyncer starterListManager = instance.starterListManager;
                SyncEntity appSettingsManager = instance.appSettingsManager;
                // Every sync queue is paused for the duration of the import and resumed below in
                // the same order.
                setQueuePaused(true);
                this.logicalTimestampOperations.changePendingCount(true);
                listFoldersSync.setQueuePaused(true);
                listSettingsManager.setQueuePaused(true);
                shoppingListCategoryManager.setQueuePaused(true);
                userSettingsManager.setQueuePaused(true);
                starterListManager.setQueuePaused(true);
                appSettingsManager.setQueuePaused(true);
                InputStream input = AppContextProvider.getApp().getResources().openRawResource(R.raw.sample_lists);
                PBListFolderArchive archive = PBListFolderArchive.parseFrom(input);
                if (archive != null) {
                    String folderId = ListFolderRegistry.getRootFolderId();
                    TagSearchHelper.runInTransaction(true, new OperationTask(5, archive, folderId));
                    if (empty) {
                        // The first list in folder order becomes the recipe ingredient list
                        Iterator iterator = ListFolderOrdering.getSortedFolderItems(ListFolderRegistry.getRootFolderId()).iterator();
                        while (true) {
                            if (iterator.hasNext()) {
                                PBListFolderItem item = (PBListFolderItem) iterator.next();
                                // Only folder items of type 0 that resolve to a stored shopping
                                // list qualify; all others are skipped.
                                if (item.getItemType() != 0) {
                                    continue;
                                }
                                String identifier = item.getIdentifier();
                                if (((ShoppingListWrapper) ShoppingListTable.instance.getById(identifier)) != null) {
                                    MobileSettingsSync.setRecipeIngredientListId(identifier);
                                    break;
                                }
                            }
                            // Reached only when the items run out without a match; the error is
                            // reported and no list is set.
                            GroceryHelpers.reportError("did not set a list for recipe ingredients!", null, null, 6);
                            break;
                        }
                    }
                }
                setQueuePaused(false);
                this.logicalTimestampOperations.changePendingCount(false);
                listFoldersSync.setQueuePaused(false);
                listSettingsManager.setQueuePaused(false);
                shoppingListCategoryManager.setQueuePaused(false);
                userSettingsManager.setQueuePaused(false);
                starterListManager.setQueuePaused(false);
                appSettingsManager.setQueuePaused(false);
                UserDefaults.INSTANCE.putBoolean("ALShouldCreateSampleListsOnLoadKey", false);
                return;
            }
            StateChecks.fail("called currentSyncManager when no SyncManager is loaded");
        }
    }
}
