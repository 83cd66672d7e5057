/*
 * Load status of syncers; a status 500 failure maps to BadData.
 */
package app.sync;

public enum SyncState {
    Loading,
    Loaded,
    NetworkError,
    BadData,
}
