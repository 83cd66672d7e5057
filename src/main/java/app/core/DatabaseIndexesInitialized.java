package app.core;

/**
 * Event with no fields, posted on the bus once the signed-in user's database and its indexes are
 * ready; the user-data manager creates its sync managers and starts fetching on it.
 */
public final class DatabaseIndexesInitialized {
    public static final DatabaseIndexesInitialized INSTANCE = new DatabaseIndexesInitialized();
}
