package app.core;

/**
 * A recipe import outcome: the server did not accept the user's credentials (HTTP 401), so the
 * user has to sign in again.
 */
public final class RecipeBrowseHost {
}
