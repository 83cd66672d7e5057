package app.sync;

/**
 * Event with no fields, posted on the bus whenever a sync manager changes its loading state, so
 * the user-data manager can recombine the managers' states.
 */
public final class DataManagerLoadingEvent {
}
