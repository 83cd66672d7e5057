/*
 * Adds each intent to a shared static list, then passes SyncRefreshEvent.INSTANCE to the shared
 * bus's e method.
 */
package app.events;

import android.content.Intent;

import java.util.ArrayList;

public abstract class PendingIntentQueue {
    public static final ArrayList pendingIntents = new ArrayList();

    public static void enqueue(Intent intent) {
        pendingIntents.add(intent);
        EventBusHolder.bus.e(SyncRefreshEvent.INSTANCE);
    }
}
