/*
 * Stateless event class with one shared INSTANCE, which PendingIntentQueue hands to the bus.
 */
package app.events;

public final class SyncRefreshEvent {
    public static final SyncRefreshEvent INSTANCE = new SyncRefreshEvent();
}
