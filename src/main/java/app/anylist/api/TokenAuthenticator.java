/*
 * Answers 401 responses for clients built with authentication, returning a retry request with a
 * bearer token or null to give up. It stops on the third response in a chain: the first 401 counts
 * 1 and is retried, the second counts 2 and is retried, and the third counts 3 and stops. Under
 * the instance lock it compares the token the failed request sent with the stored one. If they
 * differ, another thread has already refreshed it and that token is reused; otherwise
 * TokenManager.refreshAccessToken runs.
 */
package app.anylist.api;

import checks.Preconditions;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import app.util2.AppLog;

import java.util.List;

import regex.StringReplacer;
import regex.StringUtils;

public final class TokenAuthenticator implements Authenticator {
    public static final TokenAuthenticator INSTANCE = new TokenAuthenticator();

    @Override
    public Request authenticate(Route route, Response response) {
        // Count this response and all prior ones in the retry chain.
        int i = 1;
        for (Response response2 = response.priorResponse(); response2 != null; response2 = response2.priorResponse()) {
            i++;
        }
        if (i >= 3) {
            AppLog.warn("Authentication for network request has failed several times, giving up!");
            return null;
        }
        Request request = response.request();
        String header = request.header("Authorization");
        String str;
        List split;
        // Takes the text after "Bearer ", so "Bearer abc" gives "abc"; any other header form gives
        // null.
        if (header != null && StringReplacer.startsWith(header, "Bearer ", false) && (split = StringUtils.split(header, new String[]{" "}, 2)).size() == 2) {
            str = StringUtils.trim((String) split.get(1)).toString();
        } else {
            str = null;
        }
        synchronized (this) {
            // Another request may already have refreshed the token.
            String accessToken = TokenManager.getAccessToken();
            if (!Preconditions.areEqual(accessToken, str)) {
                Request.Builder newBuilder = response.request().newBuilder();
                newBuilder.removeHeader("Authorization");
                newBuilder.addHeader("Authorization", "Bearer " + accessToken);
                return newBuilder.build();
            }
            String refreshAccessToken = TokenManager.refreshAccessToken();
            if (refreshAccessToken != null) {
                Request.Builder newBuilder2 = response.request().newBuilder();
                newBuilder2.removeHeader("Authorization");
                newBuilder2.addHeader("Authorization", "Bearer " + refreshAccessToken);
                return newBuilder2.build();
            }
        }
        AppLog.warn("*** failed to authenticate when making an API request!");
        return null;
    }
}
