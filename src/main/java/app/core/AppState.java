package app.core;

/**
 * A recipe import outcome: the request did not get through (any HTTP failure but 401 and 500).
 */
public final class AppState {
}
