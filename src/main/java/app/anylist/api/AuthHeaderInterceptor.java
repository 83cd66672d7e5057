/*
 * Adds "Authorization: Bearer <token>" to each outgoing request when TokenManager has an access
 * token. The token is read at send time, so one saved by a refresh is used by later requests, and
 * without a token the request passes through unchanged.
 */
package app.anylist.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Interceptor.Chain;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {
    public static final AuthHeaderInterceptor INSTANCE = new AuthHeaderInterceptor();

    @Override
    public final Response intercept(Chain chain) throws IOException {
        String accessToken = TokenManager.getAccessToken();
        Request starterListBinding = chain.request();
        if (accessToken == null) {
            return chain.proceed(starterListBinding);
        }
        Request.Builder dateBarBinding = starterListBinding.newBuilder();
        dateBarBinding.addHeader("Authorization", "Bearer ".concat(accessToken));
        return chain.proceed(dateBarBinding.build());
    }
}
