/*
 * Runs one of three user-data startup jobs on the given manager, chosen by taskId. Type 0
 * refreshes the cache manager. Type 1 runs pending category migration, creates sample lists and
 * default recipe content, and seeds the meal-plan template groups if they are absent; it then
 * marks the manager Loaded and posts the sync event. Other types fetch user data only when a fetch
 * is pending and the app is online.
 */
package app.sync;

import app.core.Accounts;
import app.core.BaseTable;
import app.core.MealPlanTemplateGroups;
import app.core.PreferenceStore;
import app.core.UserDefaults;
import app.core.TagSearchHelper;
import app.events.EventBusHolder;
import app.list.display.BackgroundTask;
import app.analytics.AppHolder;
import app.cache.CacheManager;

import java.io.IOException;

public final class SyncTask2 implements Runnable {

    public final int taskId;
    public final UserDataManager owner;

    public SyncTask2(UserDataManager manager, int type) {
        this.taskId = type;
        this.owner = manager;
    }

    @Override
    public final void run() {
        int type = taskId;
        UserDataManager manager = owner;
        switch (type) {
            case 0:
                CacheManager cacheManager = manager.cacheManager;
                cacheManager.refresh();
                return;
            case 1:
                PreferenceStore userDefaults = UserDefaults.INSTANCE;

                // The migration task runs when per-user category data is not yet migrated and
                // either the settings show no migration to list categories or per-list category
                // data has not been fetched.
                if (!userDefaults.getBoolean("ALShoppingListManagerHasMigratedPerUserCategoryDataKey")) {
                    if (!Accounts.getAppSettings().getHasMigratedUserCategoriesToListCategories() || !userDefaults.getBoolean("ALShoppingListManagerHasFetchedPerListCategoryDataKey")) {
                        BackgroundTask migrationTask = new BackgroundTask(3);
                        int c = BaseTable.transactionDepth;
                        TagSearchHelper.runInTransaction(true, migrationTask);
                    } else {
                        userDefaults.setBoolean("ALShoppingListManagerHasFetchedPerListCategoryDataKey", true);
                    }
                }
                ShoppingListManager listSyncer = manager.shoppingListManager;
                try {
                listSyncer.createSampleLists();
                RecipeDataSync recipeContentManager = manager.recipeContentManager;
                recipeContentManager.loadDefaultContent();
                } catch (IOException e) {
                    // Reading the bundled sample content failed: rethrown unchanged, as the
                    // run() of a Runnable declares no exceptions.
                    throw sneakyThrow(e);
                }
                BaseTable table = MealPlanTemplateGroups.INSTANCE;
                String storeKey = MealPlanTemplateGroups.getGroupsId();
                // Template groups are created only if their row is missing, so a repeated run does
                // not create them twice.
                if (table.getById(storeKey) == null) {
                    BackgroundTask backgroundTask = new BackgroundTask(4);
                    int c = BaseTable.transactionDepth;
                    TagSearchHelper.runInTransaction(true, backgroundTask);
                }
                // The state is set before the event is posted, so listeners reacting to the event
                // see Loaded.
                manager.loadState = SyncState.Loaded;
                SyncEventHolder syncEvent = SyncEventHolder.INSTANCE;
                EventBusHolder.bus.post(syncEvent);
                return;
            default:
                // With no pending fetch, or when offline, nothing happens, and fetchPending is
                // left unchanged.
                if (manager.fetchPending) {
                    AppHolder instance = AppHolder.get();
                    if (AppHolder.isOnline()) {
                        manager.fetchUserData();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
