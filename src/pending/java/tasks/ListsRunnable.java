package tasks;

import app.sync.ShoppingListManager;

/**
 * Runs a shopping-list manager step on the thread it is posted to. Kind 13: a lists response was
 * dropped because another fetch was asked for while it was in flight, so fetch again.
 */
public final class ListsRunnable implements Runnable {
    public final ShoppingListManager manager;
    public final int kind;

    public ListsRunnable(ShoppingListManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 13:
                this.manager.sync();
                return;
            default:
                throw new IllegalStateException("unknown ListsRunnable kind " + this.kind);
        }
    }
}
