package app.util2;

import app.core.AnyListDatabase;
import app.core.DatabaseIndexesInitialized;
import app.events.EventBusHolder;
import app.sync.UserDataManager;

/**
 * Makes the signed-in user's data manager current. Signing in and restoring a saved session call
 * it once the user's database is open; signing out drops the manager again.
 */
public abstract class UserSwitcher {

    /**
     * Creates the user's UserDataManager and registers it on the bus. Its managers are created
     * when the database's indexes are ready: at once when the database is open, else when the
     * refresh that the open scheduled posts DatabaseIndexesInitialized.
     */
    public static void switchUser(String userId) {
        UserDataManager previous = UserDataManager.instance;
        if (previous != null) {
            EventBusHolder.bus.unregister(previous);
        }
        UserDataManager manager = new UserDataManager(userId);
        UserDataManager.instance = manager;
        EventBusHolder.bus.register(manager);
        AnyListDatabase database = AnyListDatabase.instance;
        if (database != null && database.opened) {
            EventBusHolder.bus.post(DatabaseIndexesInitialized.INSTANCE);
        }
    }
}
