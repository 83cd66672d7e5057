package app.core;

/**
 * AnyListDatabase's companion, as sign-out reads it: gives the open database of the current user.
 */
public final class DatabaseCompanion {
    /** The current user's database, or null when nobody is signed in. */
    public AnyListDatabase getCurrent() {
        synchronized (AnyListDatabase.lock) {
            return AnyListDatabase.instance;
        }
    }
}
