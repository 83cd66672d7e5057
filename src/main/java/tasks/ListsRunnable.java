package tasks;

import app.sync.ShoppingListManager;
import app.sync.StarterListSyncer;

/**
 * Runs a list manager's step on the thread it is posted to, after a lists response was dropped
 * because another fetch was asked for while it was in flight: kind 13 fetches the shopping lists
 * again, kind 14 the starter lists.
 */
public final class ListsRunnable implements Runnable {
    public final Object manager;
    public final int kind;

    public ListsRunnable(Object manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 13:
                ((ShoppingListManager) this.manager).sync();
                return;
            case 14:
                ((StarterListSyncer) this.manager).sendListTimestamps();
                return;
            default:
                throw new IllegalStateException("unknown ListsRunnable kind " + this.kind);
        }
    }
}
