/*
 * Coordinates per-account sync: it owns one sync object per kind of user data, builds the request
 * that asks the server for user data, and combines the managers' states into one load state. Work
 * starts from event-bus callbacks. Database-index initialization creates the managers, flushes
 * their queues and fetches; entering the foreground fetches and flushes again; entering the
 * background pauses the sync timer; loading-state events may rerun reconciliation. The started
 * flag stops syncManagers, fetchUserData and the foreground handler from doing anything until
 * createManagers has run. When reconciliation finds every manager loaded, local format settings
 * are sent to the server and recipe collections are checked for duplicate IDs.
 */
package app.sync;

import org.greenrobot.eventbus.Subscribe;
import app.core.Accounts;
import app.core.AnyListDatabase;
import app.core.DatabaseIndexesInitialized;
import app.core.ListFolderRegistry;
import app.core.MealPlanTemplateGroups;
import app.core.PreferenceStore;
import app.core.RecipeCollectionModel;
import app.core.RecipeCollectionStore;
import app.core.StarterListsTable;
import app.core.TimestampRow;
import app.core.TimestampRepository;
import app.core.UserDefaults;
import app.cache.CacheManager;
import app.events.EventBusHolder;
import app.grocery.ui.GroceryHelpers;
import com.lorribex.anylist.monitors.ApplicationStateMonitor.BackgroundEvent;
import com.lorribex.anylist.monitors.ApplicationStateMonitor.ForegroundEvent;
import com.lorribex.anylist.monitors.ApplicationStateMonitor;
import app.list.display.ExecutorHolder;
import timing.SyncTimer;
import app.anylist.api.ApiClient;
import app.search.ErrorReporter;
import app.search.ResourceStrings;
import app.sync2.MobileSettingsSync;
import app.ui.BackgroundTask;
import checks.Preconditions;

import collections.CollectionUtils;
import collections.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import lazy.Pair;

import org.greenrobot.eventbus.ThreadMode;

import pcov.proto.Model;

public final class UserDataManager {
    public static UserDataManager instance;

    /**
     * Set when fetchUserData is called while a user-data request is already pending, and cleared
     * just before a new request is sent.
     */
    public boolean fetchPending;
    /**
     * Set by createManagers when the combined state is not yet Loaded; while it is set, each
     * DataManagerLoadingEvent reruns reconcileLoadedData.
     */
    public boolean pendingLoadNotify;

    // Set once the managers have been created.
    public boolean started;

    public final String accountId;
    /**
     * Combined state of all managers. In this class it starts as Loading and is only changed by
     * reconcileLoadedData, which posts SyncEventHolder.INSTANCE on each change.
     */
    public SyncState loadState;

    /**
     * Each manager field is null until createManagers runs; getManagers returns them in a fixed
     * order that decides which state wins when they are combined.
     */
    public ShoppingListManager shoppingListManager;
    public MobileAppSettingsSync appSettingsManager;
    public ListFoldersSync folderManager;
    public CategorizedItemsSync categorizedItemsManager;
    public ListSettingsSync listSettingsManager;
    public StarterListSyncer starterListManager;
    public StarterListSettingsSync starterListSettingsManager;
    public UserCategoriesSync categoryManager;
    public RecipeDataSync recipeContentManager;
    public CacheManager cacheManager;
    public MealPlanSync mealPlanningManager;
    public AppNoticesManager scheduleManager;

    /**
     * Created in createManagers, so it is null before that; the background and foreground handlers
     * check for null first.
     */
    public SyncTimer syncClient;

    public UserDataManager(String accountId) {
        this.accountId = accountId;
        this.loadState = SyncState.Loading;
    }

    public static void fetchAccountInfo() {
        ApiClient.authenticatedClient.get("/data/account/info", new AccountInfoCallback());
    }

    @Subscribe
    public final void applicationDidEnterBackground(BackgroundEvent appBackgroundEvent) {
        // Backgrounding before createManagers has run does nothing here, because the timer does
        // not exist yet.
        if (syncClient != null) {
            syncClient.pause();
        }
    }

    /**
     * The list order decides which state wins when combining in reconcileLoadedData, because
     * Loading and BadData stop the scan. cacheManager is not included, so it is never flushed
     * or counted here.
     */
    public final List<SyncEntity> getManagers() {
        return CollectionUtils.listOf(new SyncEntity[]{
                appSettingsManager,
                folderManager,
                shoppingListManager,
                starterListManager,
                listSettingsManager,
                starterListSettingsManager,
                categoryManager,
                categorizedItemsManager,
                recipeContentManager,
                mealPlanningManager,
                scheduleManager
        });
    }

    /**
     * Creates the managers and reconciles their loading state.
     */
    public final void createManagers() {
        // Every manager is built for the same accountId, and all of them exist before started is
        // set, because the guarded methods iterate getManagers and dereference each entry.
        appSettingsManager = new MobileAppSettingsSync(accountId);
        shoppingListManager = new ShoppingListManager(accountId);
        folderManager = new ListFoldersSync(accountId);
        categorizedItemsManager = new CategorizedItemsSync(accountId);
        listSettingsManager = new ListSettingsSync(accountId);
        starterListManager = new StarterListSyncer(accountId);
        starterListSettingsManager = new StarterListSettingsSync(accountId);
        categoryManager = new UserCategoriesSync(accountId);
        recipeContentManager = new RecipeDataSync(accountId);
        cacheManager = new CacheManager(accountId);
        mealPlanningManager = new MealPlanSync(accountId);
        scheduleManager = new AppNoticesManager(accountId);
        syncClient = new SyncTimer();

        started = true;

        // Reconciling right after creation picks up managers whose state is already settled; if
        // the result is not Loaded, pendingLoadNotify lets later loading-state events try again.
        reconcileLoadedData();

        if (loadState != SyncState.Loaded) {
            pendingLoadNotify = true;
        }
    }

    public final void syncManagers() {
        if (!started) {
            return;
        }

        List<SyncEntity> managers = getManagers();
        for (app.sync.SyncEntity manager : managers) {
            // Each listed manager is asked to flush its queue first.
            manager.flushQueue();
        }

        // cacheManager is outside getManagers, so it is handled separately and cleared rather than
        // flushed.
        cacheManager.clearCache();
    }

    public final void fetchUserData() {
        if (!started) {
            return;
        }

        // Only one /data/user-data/get request is in flight at a time; a call made while one is
        // pending only records fetchPending.
        if (!ApiClient.authenticatedClient.hasPendingRequestFor("/data/user-data/get")) {
            Model.PBUserDataClientTimestamps clientTimestamps = null;
            // Client timestamps are attached only once the combined state is Loaded. Before the
            // first full load the request carries client_info and possibly the background flag,
            // but no timestamps parameter.
            if (loadState == SyncState.Loaded) {
                Model.PBUserDataClientTimestamps.Builder clientTimestampsBuilder =
                        Model.PBUserDataClientTimestamps.newBuilder();
                clientTimestampsBuilder.setShoppingListTimestamps(shoppingListManager.getTimestamps());
                clientTimestampsBuilder.setShoppingListLogicalTimestamps(shoppingListManager.getLogicalTimestamps());

                Model.PBListFolderTimestamps.Builder listFolderTimestampsBuilder =
                        Model.PBListFolderTimestamps.newBuilder();
                listFolderTimestampsBuilder.setRootFolderId(ListFolderRegistry.getRootFolderId());
                listFolderTimestampsBuilder.addAllFolderTimestamps(
                        ListFoldersSync.buildTimestampList().getTimestampsList());
                clientTimestampsBuilder.setListFolderTimestamps(listFolderTimestampsBuilder.build());

                clientTimestampsBuilder.setUserRecipeDataTimestamp(recipeContentManager.buildTimestamp());

                UserDefaults userDefaults = UserDefaults.INSTANCE;

                Model.PBLogicalTimestamp.Builder mealPlanningCalendarTimestamp =
                        Model.PBLogicalTimestamp.newBuilder();
                mealPlanningCalendarTimestamp.setIdentifier(UserDefaults.getCalendarId());
                // When the meal-planning manager has no logical timestamp yet, 0 is sent for the
                // calendar.
                mealPlanningCalendarTimestamp.setLogicalTimestamp(
                        mealPlanningManager.logicalTimestamp != null ?
                                mealPlanningManager.logicalTimestamp.timestamp.getLogicalTimestamp() : 0L
                );
                clientTimestampsBuilder.setMealPlanningCalendarTimestamp(mealPlanningCalendarTimestamp.build());

                TimestampRow categoryTimestamp = (TimestampRow) TimestampRepository.INSTANCE
                        .getById(categoryManager.timestampKey);
                clientTimestampsBuilder.setUserCategoriesTimestamp(categoryTimestamp != null ?
                        categoryTimestamp.timestamp : null);

                Model.PBTimestamp.Builder lastCategorizedItemTimestampBuilder =
                        Model.PBTimestamp.newBuilder();
                // The categorized-items timestamp is read from user defaults under
                // UserCategorizedItemsTimestampKey, not from a TimestampRow, and is sent under a
                // fixed identifier.
                lastCategorizedItemTimestampBuilder.setTimestamp(
                        userDefaults.getDouble("UserCategorizedItemsTimestampKey"));
                lastCategorizedItemTimestampBuilder.setIdentifier(
                        "last-categorized-item-timestamp");
                clientTimestampsBuilder.setCategorizedItemsTimestamp(
                        lastCategorizedItemTimestampBuilder.build());

                TimestampRow listSettingsTimestamp = (TimestampRow) TimestampRepository.INSTANCE
                        .getById(listSettingsManager.getTimestampIdentifier());
                clientTimestampsBuilder.setListSettingsTimestamp(listSettingsTimestamp != null ?
                        listSettingsTimestamp.timestamp : null);

                TimestampRow starterListSettingsTimestamp = (TimestampRow) TimestampRepository.INSTANCE
                        .getById(starterListSettingsManager.getTimestampIdentifier());
                clientTimestampsBuilder.setStarterListSettingsTimestamp(
                        starterListSettingsTimestamp != null ? starterListSettingsTimestamp.timestamp : null);

                // These three queries differ only in starterListType (user, recent items and
                // favorite items). Each one excludes the row whose id equals
                // StarterListsTable.getFavoritesTableName(), and each result is turned into a
                // timestamp list by starterListManager.
                clientTimestampsBuilder.setStarterListTimestamps(
                        starterListManager.buildTimestampList(
                                StarterListsTable.INSTANCE.queryObjects(
                                        "starterListType = ? AND id != ?",
                                        new String[]{
                                                String.valueOf(Model.StarterList.Type.UserType.getNumber()),
                                                StarterListsTable.getFavoritesTableName()
                                        },
                                        false
                                )
                        )
                );
                clientTimestampsBuilder.setRecentItemTimestamps(
                        starterListManager.buildTimestampList(
                                StarterListsTable.INSTANCE.queryObjects(
                                        "starterListType = ? AND id != ?",
                                        new String[]{
                                                String.valueOf(Model.StarterList.Type.RecentItemsType.getNumber()),
                                                StarterListsTable.getFavoritesTableName()},
                                        false
                                )
                        )
                );
                clientTimestampsBuilder.setFavoriteItemTimestamps(
                        starterListManager.buildTimestampList(
                                StarterListsTable.INSTANCE.queryObjects(
                                        "starterListType = ? AND id != ?",
                                        new String[]{
                                                String.valueOf(Model.StarterList.Type.FavoriteItemsType.getNumber()),
                                                StarterListsTable.getFavoritesTableName()},
                                        false
                                )
                        )
                );

                // The ordered-starter-list timestamp comes from user defaults, while its
                // identifier comes from starterListManager.
                Model.PBTimestamp.Builder orderedStarterListIdsTimestamp =
                        Model.PBTimestamp.newBuilder();
                orderedStarterListIdsTimestamp.setTimestamp(
                        userDefaults.getDouble("ALOrderedStarterListIDsTimestampKey"));
                orderedStarterListIdsTimestamp.setIdentifier(
                        starterListManager.identifier);
                clientTimestampsBuilder.setOrderedStarterListIdsTimestamp(orderedStarterListIdsTimestamp.build());

                Model.PBTimestamp.Builder mobileSettingsTimestamp =
                        Model.PBTimestamp.newBuilder();
                // The mobile-settings timestamp comes from Accounts.timestamp and not from
                // a per-key value in user defaults.
                mobileSettingsTimestamp.setTimestamp(Accounts.timestamp);
                mobileSettingsTimestamp.setIdentifier("mobile-app-settings-timestamp");
                clientTimestampsBuilder.setMobileAppSettingsTimestamp(mobileSettingsTimestamp.build());

                clientTimestamps = clientTimestampsBuilder.build();
            }

            // Raw map: the timestamps and client_info entries hold serialized protobuf bytes, and
            // is_background_fetch holds the string "1".
            HashMap getParams = new HashMap<>();

            if (clientTimestamps != null) {
                getParams.put(
                        "timestamps",
                        clientTimestamps.toByteArray()
                );
            }

            Model.PBUserDataClientInfo.Builder clientInfoBuilder = Model.PBUserDataClientInfo.newBuilder();
            Model.PBDataRequestClientInfo.Builder calendarClientInfoBuilder =
                    Model.PBDataRequestClientInfo.newBuilder();
            // client_info is sent on every request, even before the first load, and gives the
            // meal-planning versions: the version this client supports and the last processed
            // version stored under ALMealPlanProcessedResponseVersion.
            calendarClientInfoBuilder.setSupportedResponseVersion(
                    mealPlanningManager.supportedVersion);
            calendarClientInfoBuilder.setProcessedResponseVersion(
                    UserDefaults.INSTANCE.getInt("ALMealPlanProcessedResponseVersion"));
            clientInfoBuilder.setMealPlanningCalendarClientInfo(calendarClientInfoBuilder.build());
            getParams.put("client_info", clientInfoBuilder.build().toByteArray());

            if (ApplicationStateMonitor.instance.getState() == ApplicationStateMonitor.State.Background) {
                getParams.put("is_background_fetch", "1");
            }

            // This request also covers any fetch deferred earlier, so the pending flag is cleared
            // before sending.
            fetchPending = false;

            // When the combined state is neither Loading nor Loaded, for example NetworkError or
            // BadData, managers that are not Loaded are set back to Loading so reconciliation
            // shows loading while this request runs. Managers that are already Loaded keep their
            // state.
            if (loadState != SyncState.Loading && loadState != SyncState.Loaded) {
                for (SyncEntity manager : getManagers()) {
                    if (manager.state != SyncState.Loaded) {
                        manager.setState(SyncState.Loading);
                    }
                }
            }

            // The UserDataCallback gets this manager so that it can act on the reply.
            ApiClient.authenticatedClient.postMultipart(
                    "/data/user-data/get",
                    getParams,
                    new UserDataCallback(this));
        } else {
            fetchPending = true;
        }
    }

    public final void reconcileLoadedData() {
        // Once loadState is Loaded the whole method does nothing, so the combined state never
        // leaves Loaded through this path.
        if (loadState != SyncState.Loaded) {
            // Combine the managers' loading states
            SyncState combinedState = SyncState.Loaded;
            List<SyncEntity> entities = getManagers();
            // The first Loading or BadData manager decides the result and stops the scan.
            // NetworkError is recorded but the scan goes on, so a later Loading or BadData
            // overrides it. For example, [Loaded, NetworkError, BadData] gives BadData, and
            // [Loaded, NetworkError, Loaded] gives NetworkError.
            for (SyncEntity entity : entities) {
                if (entity.state == SyncState.Loading) {
                    combinedState = SyncState.Loading;
                    break;
                } else if (entity.state == SyncState.BadData) {
                    combinedState = SyncState.BadData;
                    break;
                } else if (entity.state == SyncState.NetworkError) {
                    combinedState = SyncState.NetworkError;
                }
            }

            if (combinedState == SyncState.Loaded) {
                Model.PBMobileAppSettingsOperation operationSettings;

                // Each changed format is stored locally and sent as a settings operation
                String decimalSeparatorFormat = ResourceStrings.getAppLabel();
                Model.PBMobileAppSettings mobileSettingsProto = Accounts.getAppSettings();
                // An unset server-side value counts as ".", so a local format of "." sends nothing
                // when the setting was never stored.
                String decimalSeparator = mobileSettingsProto.hasWebDecimalSeparator() ?
                        mobileSettingsProto.getWebDecimalSeparator() : ".";
                if (!Preconditions.areEqual(decimalSeparatorFormat, decimalSeparator)) {
                    UserDefaults userDefaults = UserDefaults.INSTANCE;
                    // The stored ALAppSettings message is copied into a builder, one field is
                    // changed, and the message is written back, so the other stored fields keep
                    // their values. The same change is then queued as a settings operation for the
                    // server.
                    Model.PBMobileAppSettings.Builder storedSettings = Model.PBMobileAppSettings.newBuilder(
                            (Model.PBMobileAppSettings) userDefaults.getMessage("ALAppSettings"));
                    storedSettings.setWebDecimalSeparator(decimalSeparatorFormat);
                    userDefaults.putMessage(storedSettings.build(), "ALAppSettings");
                    operationSettings = (Model.PBMobileAppSettingsOperation) GroceryHelpers.buildSettingsOperation(
                            MobileSettingsSync.newMobileSettingsOperation(
                                    "set-web-decimal-separator"),
                            MobileSettingsSync.newMobileSettings()
                                    .setWebDecimalSeparator(decimalSeparatorFormat)
                                    .build());
                    MobileSettingsSync.enqueueOperation(operationSettings);
                }

                String currencyCodeFormat = (String) ResourceStrings.tertiaryLabel
                        .getValue();
                Model.PBMobileAppSettings mobileSettingsProto2 = Accounts.getAppSettings();
                // An unset currency code counts as "USD", so the operation is queued only when the
                // local code differs from that default or from the stored code.
                String currencyCode = mobileSettingsProto2.hasWebCurrencyCode() ?
                        mobileSettingsProto2.getWebCurrencyCode() : "USD";
                if (!currencyCodeFormat.equals(currencyCode)) {
                    UserDefaults userDefaults = UserDefaults.INSTANCE;
                    Model.PBMobileAppSettings.Builder storedSettings = Model.PBMobileAppSettings.newBuilder(
                            (Model.PBMobileAppSettings) userDefaults.getMessage("ALAppSettings"));
                    storedSettings.setWebCurrencyCode(currencyCodeFormat);
                    userDefaults.putMessage(storedSettings.build(), "ALAppSettings");
                    operationSettings = (Model.PBMobileAppSettingsOperation) GroceryHelpers.buildSettingsOperation(
                            MobileSettingsSync.newMobileSettingsOperation(
                                    "set-web-currency-code"),
                            MobileSettingsSync.newMobileSettings()
                                    .setWebCurrencyCode(currencyCodeFormat)
                                    .build()
                    );
                    MobileSettingsSync.enqueueOperation(operationSettings);
                }

                String currencySymbolFormat = (String) ResourceStrings.secondaryLabel
                        .getValue();
                Model.PBMobileAppSettings mobileSettingsProto3 = Accounts.getAppSettings();
                // An unset symbol counts as "$"; the same copy, change and queue steps as above
                // apply to the symbol.
                String currencySymbol = mobileSettingsProto3.hasWebCurrencySymbol() ?
                        mobileSettingsProto3.getWebCurrencySymbol() : "$";
                if (!Preconditions.areEqual(currencySymbolFormat, currencySymbol)) {
                    UserDefaults userDefaults = UserDefaults.INSTANCE;
                    Model.PBMobileAppSettings.Builder storedSettings = Model.PBMobileAppSettings.newBuilder(
                            (Model.PBMobileAppSettings) userDefaults.getMessage("ALAppSettings"));
                    storedSettings.setWebCurrencySymbol(currencySymbolFormat);
                    userDefaults.putMessage(storedSettings.build(), "ALAppSettings");
                    operationSettings = (Model.PBMobileAppSettingsOperation) GroceryHelpers.buildSettingsOperation(
                            MobileSettingsSync.newMobileSettingsOperation(
                                    "set-web-currency-symbol"),
                            MobileSettingsSync.newMobileSettings()
                                    .setWebCurrencySymbol(currencySymbolFormat)
                                    .build());
                    MobileSettingsSync.enqueueOperation(operationSettings);
                }

                // Every stored recipe collection is scanned. Any ID already seen in the same
                // collection goes into duplicateIds, so [r1, r2, r1, r1] reports [r1, r1].
                // Reporting does not change the collection.
                Iterator<RecipeCollectionModel> it = RecipeCollectionStore.INSTANCE.query(
                        null, null, false).iterator();
                while (it.hasNext()) {
                    RecipeCollectionModel recipeCollection = it.next();
                    Set<String> recipeIds = new LinkedHashSet<>();
                    List<String> duplicateIds = new ArrayList<>();
                    for (String recipeId : (List<String>) recipeCollection.getRecipeIds()) {
                        if (recipeIds.contains(recipeId)) {
                            duplicateIds.add(recipeId);
                        } else recipeIds.add(recipeId);
                    }
                    if (!duplicateIds.isEmpty()) {
                        RuntimeException exception = new IllegalStateException("ALDuplicateRecipeIDsInCollection");
                        Pair[] pairs = new Pair[]{
                                new Pair<>("collectionID", recipeCollection.getIdentifier()),
                                new Pair<>("recipeIDs", duplicateIds)
                        };
                        ErrorReporter.report(exception, null,
                                MapUtils.mapOf(pairs), 2);
                    }
                }
            }

            // Even when every manager is Loaded, loadState stays unchanged if the migration key is
            // missing, either create-on-load key is present, or no meal-plan template group
            // exists. In that case SyncTask2 with 1 is posted and the method returns before
            // updating loadState or posting the event.
            if (combinedState == SyncState.Loaded) {
                UserDefaults userDefaults = UserDefaults.INSTANCE;
                if (!userDefaults.contains("ALShoppingListManagerHasMigratedPerUserCategoryDataKey") ||
                        userDefaults.contains("ALShouldCreateSampleListsOnLoadKey") ||
                        userDefaults.contains("ALShouldCreateDefaultRecipeContentOnLoadKey") ||
                        MealPlanTemplateGroups.INSTANCE.getById(MealPlanTemplateGroups.getGroupsId()) == null) {
                    ExecutorHolder.monitor.postDelayed(
                            new SyncTask2(this, 1), 0L
                    );
                    return;
                }
            }
            // The event is posted only on a real change, so repeated reconciliations that reach
            // the same result stay silent.
            if (loadState != combinedState) {
                loadState = combinedState;
                EventBusHolder.bus.post(SyncEventHolder.INSTANCE);
            }
        }
    }

    @Subscribe
    public final void onApplicationDidEnterForeground(ForegroundEvent appDidForegroundEvent) {
        // Everything here waits until createManagers has run, because scheduleManager and the list
        // from getManagers would still hold nulls.
        if (started) {
            fetchUserData();
            fetchAccountInfo();
            AppNoticesManager noticesManager = scheduleManager;
            long currentTimeMillis = System.currentTimeMillis();
            // Notices are sent their timestamps at most once every 15 minutes, since 900000 ms is
            // 15 × 60 × 1000.
            if (noticesManager.lastFetchTime + 900000 <= currentTimeMillis) {
                noticesManager.sendTimestamps();
            }
            // BackgroundTask(12) is scheduled with no delay, and only when a database instance
            // exists.
            if (AnyListDatabase.instance != null) {
                ExecutorHolder.scheduledExecutor.schedule(new BackgroundTask(12), 0L, TimeUnit.SECONDS);
            }

            List<SyncEntity> managers = getManagers();
            for (SyncEntity manager : managers) {
                manager.flushQueue();
            }

            if (syncClient != null) {
                syncClient.resume();
            }

            // SyncTask2 with 0 is posted two seconds after the foreground work above has been
            // started.
            ExecutorHolder.monitor.postDelayed(new SyncTask2(this, 0), 2000L);
        }
    }

    /**
     * Runs on the main thread. Reconciliation reruns only after createManagers found the state
     * unsettled, and once the state is Loaded that call returns at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDataManagerDidChangeLoadingState(DataManagerLoadingEvent event) {
        if (pendingLoadNotify) {
            reconcileLoadedData();
        }
    }

    @Subscribe
    public final void onDidInitializeDatabaseIndexes(DatabaseIndexesInitialized databaseIndexesInitialized) {
        // The order matters: createManagers sets started, and without it syncManagers and
        // fetchUserData return without doing anything.
        createManagers();
        syncManagers();
        fetchUserData();
    }
}
