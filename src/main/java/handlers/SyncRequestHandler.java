package handlers;

import account.CurrentUser;

/**
 * Takes a sync request that a push message carries for the signed-in account. Its action
 * ("refresh-shopping-lists", "did-delete-account", ...) runs on the main thread as
 * app.dispatch.TaskRunnable kind 15, and only while the account it was received for (client)
 * is signed in.
 */
public final class SyncRequestHandler {
    public final CurrentUser client;

    public SyncRequestHandler(CurrentUser client) {
        this.client = client;
    }
}
