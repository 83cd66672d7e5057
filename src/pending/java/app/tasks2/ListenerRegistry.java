/*
 * Holds pending and completed sets tied to the AppLogger given at construction.
 */
package app.tasks2;

import java.util.HashSet;

public final class ListenerRegistry {
    public final HashSet pending = new HashSet<>();
    public final HashSet completed = new HashSet<>();
    public final AppLogger owner;

    public ListenerRegistry(AppLogger appLogger) {
        this.owner = appLogger;
    }
}
