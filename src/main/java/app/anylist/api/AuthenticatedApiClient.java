/*
 * Adds nothing to ApiClient; its shared instance uses the token interceptor and authenticator.
 */
package app.anylist.api;

public final class AuthenticatedApiClient extends ApiClient {
    public static final AuthenticatedApiClient INSTANCE = new AuthenticatedApiClient(true);

    public AuthenticatedApiClient(boolean z) {
        super(z);
    }
}
