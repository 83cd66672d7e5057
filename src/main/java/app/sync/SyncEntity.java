/*
 * Base for each synced data type. It holds an identifier, the current SyncState and a lazily built
 * OperationQueue. Subclasses supply the update path, operations key and operations list class that
 * the queue is built from, and every state change goes through setState.
 */
package app.sync;

import app.events.EventBusHolder;

public abstract class SyncEntity implements EditResponseHandler {
    public final String identifier;
    public SyncState state;
    public OperationQueue operationsQueue;

    public SyncEntity(String identifier) {
        this.identifier = identifier;
        this.state = SyncState.Loading;
    }


    public abstract String getAllPath();

    public abstract String getUpdatePath();

    public abstract String getOperationsKey();

    public abstract Class getOperationsListClass();

    /**
     * The queue is created on first use from the subclass getters, so those getters must already
     * work when this is first called.
     */
    public final OperationQueue getOperationsQueue() {
        if (operationsQueue == null) {
            operationsQueue = new OperationQueue(getUpdatePath(), getOperationsKey(), this, getOperationsListClass());
        }
        return operationsQueue;
    }

    public boolean hasQueuedOperations() {
        return getOperationsQueue().hasQueuedOperations();
    }

    public void flushQueue() {
        getOperationsQueue().pushOperations();
    }

    /**
     * An event is posted on every call, even when the state does not change.
     */
    public final synchronized void setState(SyncState newState) {
        this.state = newState;
        EventBusHolder.bus.post((Object) new DataManagerLoadingEvent());
    }


    public void setQueuePaused(boolean isPaused) {
        getOperationsQueue().changePendingCount(isPaused);
    }

    /** Pauses or resumes the operation queue (setQueuePaused under the item screen's name). */
    public void setSuspended(boolean suspended) {
        setQueuePaused(suspended);
    }
}
