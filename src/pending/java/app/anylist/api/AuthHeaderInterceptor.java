package app.anylist.api;

import markdown.DateBarBinding;

import dg.Interceptor;
import dg.Response;

import ig.Chain;

import s.StarterListBinding;

public final class AuthHeaderInterceptor implements Interceptor {
    public static final AuthHeaderInterceptor INSTANCE = new AuthHeaderInterceptor();

    @Override
    public final Response intercept(Chain chain) {
        // With no stored token the request goes out unchanged; otherwise it is rebuilt with an
        // added "Bearer <token>" Authorization header.
        String accessToken = TokenManager.getAccessToken();
        StarterListBinding starterListBinding = chain.request;
        if (accessToken == null) {
            return chain.proceed(starterListBinding);
        }
        DateBarBinding dateBarBinding = starterListBinding.newBuilder();
        dateBarBinding.addHeader("Authorization", "Bearer ".concat(accessToken));
        return chain.proceed(dateBarBinding.buildRequest());
    }
}
