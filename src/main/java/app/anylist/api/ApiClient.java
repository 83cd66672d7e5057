/*
 * Builds and sends HTTP requests to one API server, whose scheme, host and port are read once at
 * construction from the "anylist.server" system property. Every request starts from
 * newRequestBuilder, which copies the shared header map, and relative paths go through buildUrl.
 * Asynchronous calls go through enqueue, which records each Call in pendingCalls so cancelAll and
 * hasPendingRequestFor can reach it. Clients built with true also add a bearer-token interceptor
 * and an authenticator that answers 401 responses, while postFormSync blocks and hands the
 * Response to its caller.
 */
package app.anylist.api;

import checks.Preconditions;

import android.content.SharedPreferences;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import text.StringJoiner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Pattern;

import regex.StringReplacer;
import regex.StringUtils;

import app.grocery.ui.GroceryHelpers;

import logging.Logger2;

import app.search.ErrorReporter;
import app.search.SecurePrefs;

public class ApiClient {
    /**
     * Two shared clients, both built with the token interceptor and authenticator; each has its
     * own OkHttpClient, header map and call queue.
     */
    public static final ApiClient authenticatedClient = new ApiClient(true);
    public static final ApiClient secondaryClient = new ApiClient(true);
    /**
     * Default headers, copied into every new request builder in insertion order. Changes affect
     * only requests built afterwards, not ones already sent.
     */
    public final LinkedHashMap headers = new LinkedHashMap();
    /**
     * Not final because the constructor replaces it when authentication is requested.
     */
    public OkHttpClient httpClient;
    /**
     * Holds each Call made through enqueue; postFormSync's blocking calls are not recorded. Being
     * concurrent lets several threads add and iterate at once.
     */
    public final ConcurrentLinkedQueue pendingCalls;
    public final String scheme;
    public final String host;
    public final int port;

    /**
     * z decides whether requests carry the stored access token and whether a 401 is retried after
     * a token refresh.
     */
    public ApiClient(boolean z) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        this.httpClient = clientBuilder.build();
        this.pendingCalls = new ConcurrentLinkedQueue();
        // The setting "anylist.server" (a base URL such as http://127.0.0.1:8080) points the
        // client at another server, for example the stand-in on this machine.
        HttpUrl server = HttpUrl.parse(System.getProperty("anylist.server", "https://api.service.example"));
        // port() gives the scheme's default when the URL names none, for example 443 for https.
        this.scheme = server.scheme();
        this.host = server.host();
        this.port = server.port();
        // The interceptor adds the Authorization header and TokenAuthenticator answers 401
        // responses; TokenManager builds its client with false, so its token calls use neither.
        if (z) {
            OkHttpClient.Builder newBuilder = this.httpClient.newBuilder();
            AuthHeaderInterceptor authHeaderInterceptor = AuthHeaderInterceptor.INSTANCE;
            newBuilder.addInterceptor(authHeaderInterceptor);
            newBuilder.authenticator(TokenAuthenticator.INSTANCE);
            this.httpClient = newBuilder.build();
        }
        setHeader("X-AnyLeaf-Android-App-Version", "3.0.4");
        setHeader("X-AnyLeaf-API-Version", "3");
        SharedPreferences securePrefs = SecurePrefs.getSecurePrefs();
        // The client identifier is kept in secure prefs: the first client built stores a random ID
        // and later ones read it back. If the commit fails, this instance still sends the new ID,
        // but the next client built finds none and makes another.
        String string = securePrefs.getString("DeviceClientID", null);
        String randomId = string == null ? GroceryHelpers.randomId() : string;
        if (string == null) {
            SharedPreferences.Editor edit = securePrefs.edit();
            edit.putString("DeviceClientID", randomId);
            if (!edit.commit()) {
                ErrorReporter.reportException("failed to save deviceClientID", null, null, 6);
            }
        }
        setHeader("X-AnyLeaf-Client-Identifier", randomId);
        // A locale string such as en_US, fixed when the client is built.
        setHeader("Accept-Language", Locale.getDefault().toString());
    }

    /**
     * Cancels every recorded call; nothing is removed from the queue here.
     */
    public final void cancelAll() {
        Iterator it = this.pendingCalls.iterator();
        while (it.hasNext()) {
            ((Call) it.next()).cancel();
        }
    }

    // Relative paths are resolved against the API host (its scheme, host and port).
    public final String buildUrl(String str) {
        // Anything starting with "http" (a URL already built, also one on a server that the
        // setting names) is returned as is. Otherwise leading slashes are
        // stripped, so "//auth/token" becomes "auth/token", and then added as a path segment on
        // the API host.
        if (StringReplacer.startsWith(str, "http", false)) {
            return str;
        }
        Pattern compile = Pattern.compile("^/+");
        String replaceAll = compile.matcher(str).replaceAll("");
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.scheme(this.scheme);
        urlBuilder.host(this.host);
        urlBuilder.port(this.port);
        urlBuilder.addPathSegments(replaceAll);
        return urlBuilder.build().toString();
    }

    /**
     * The call is recorded before it starts, so cancelAll can reach it while it is still waiting
     * to run. The result goes to an ApiCallback given this client and the listener.
     */
    public final void enqueue(Request starterListBinding, ResponseListener responseListener) {
        OkHttpClient httpClient = this.httpClient;
        Call apiCall = httpClient.newCall(starterListBinding);
        this.pendingCalls.add(apiCall);
        apiCall.enqueue(new ApiCallback(this, responseListener));
    }

    /**
     * Sends a GET with the default headers; when the URL does not parse, the listener is never
     * called.
     */
    public final void get(String str, ResponseListener responseListener) {
        String buildUrl = buildUrl(str);
        HttpUrl httpUrl = null;
        try {
            httpUrl = HttpUrl.get(buildUrl);
        } catch (IllegalArgumentException unused) {
            // A malformed URL means the request is not sent.
        }
        HttpUrl.Builder builder;
        if (httpUrl != null) {
            builder = httpUrl.newBuilder();
        } else {
            builder = null;
        }
        if (builder != null) {
            Request.Builder newRequestBuilder = newRequestBuilder();
            newRequestBuilder.url(builder.build());
            newRequestBuilder.method("GET", null);
            enqueue(newRequestBuilder.build(), responseListener);
        }
    }

    public final boolean hasPendingRequestFor(String str) {
        ConcurrentLinkedQueue concurrentLinkedQueue = this.pendingCalls;
        if (concurrentLinkedQueue == null || !concurrentLinkedQueue.isEmpty()) {
            for (Call apiCall : (ConcurrentLinkedQueue<Call>) concurrentLinkedQueue) {
                if (StringUtils.contains(apiCall.request().url().toString(), str, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends a form-encoded POST; a null map sends an empty form, and fields follow the map's
     * iteration order.
     */
    public final void postForm(String str, Map<String, String> map, ResponseListener responseListener) {
        String buildUrl = buildUrl(str);
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (map != null) {
            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> next = it.next();
                formBuilder.add(next.getKey(), next.getValue());
            }
        }
        Request.Builder newRequestBuilder = newRequestBuilder();
        newRequestBuilder.url(buildUrl);
        newRequestBuilder.method("POST", formBuilder.build());
        enqueue(newRequestBuilder.build(), responseListener);
    }

    /**
     * Builds a multipart/form-data POST. Strings and numbers become text fields (42 becomes "42"),
     * byte arrays become parts with no file name, and MultipartFilePart values become file parts;
     * any other type is reported and skipped. If no part is left, a warning is logged and nothing
     * is sent, so the listener is never called.
     */
    public final void postMultipart(String str, Map map, ResponseListener responseListener) {
        String buildUrl = buildUrl(str);
        // A null or empty map falls back to an empty form POST.
        if (map != null && !map.isEmpty()) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            ArrayList parts = new ArrayList();
            MediaType formType = MultipartBody.FORM;
            if (formType.type().equals("multipart")) {
                multipartBuilder.setType(formType);
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String str2 = (String) entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        parts.add(MultipartBody.Part.createFormData(str2, (String) value));
                    } else if (value instanceof Number) {
                        parts.add(MultipartBody.Part.createFormData(str2, value.toString()));
                    } else if (value instanceof byte[]) {
                        byte[] bytes = (byte[]) value;
                        int length = bytes.length;
                        // Uses the whole array and gives no media type.
                        RequestBody byteArrayRequestBody = RequestBody.create(bytes, null, 0, length);
                        parts.add(MultipartBody.Part.createFormData(str2, null, byteArrayRequestBody));
                    } else if (value instanceof MultipartFilePart) {
                        MultipartFilePart multipartFilePart = (MultipartFilePart) value;
                        String str3 = multipartFilePart.fileName;
                        RequestBody requestBody = multipartFilePart.requestBody;
                        parts.add(MultipartBody.Part.createFormData(str2, str3, requestBody));
                    } else {
                        ErrorReporter.recordExceptionWithDefaults(new RuntimeException(StringJoiner.withPrefix(value, "unsupported parameter type: ")), null, null, 6);
                    }
                }
                Request.Builder newRequestBuilder = newRequestBuilder();
                newRequestBuilder.url(buildUrl);
                if (!parts.isEmpty()) {
                    for (Object part : parts) {
                        multipartBuilder.addPart((MultipartBody.Part) part);
                    }
                    newRequestBuilder.method("POST", multipartBuilder.build());
                    enqueue(newRequestBuilder.build(), responseListener);
                    return;
                }
                Logger2.warn("Multipart body must have at least one part.");
                return;
            }
            Logger2.error(Preconditions.prefixed(formType, "multipart != "));
            return;
        }
        // buildUrl's output starts with "http", so postForm's own buildUrl call returns it
        // unchanged.
        postForm(buildUrl, null, responseListener);
    }

    // Runs the request synchronously on the calling thread.
    public final Response postFormSync(String str, HashMap hashMap) throws IOException {
        // The map must be non-null and hold String keys and values. The caller owns the returned
        // Response and must close it, and network errors surface as IOException.
        String buildUrl = buildUrl(str);
        FormBody.Builder formBuilder = new FormBody.Builder();
        Iterator it = hashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            formBuilder.add((String) entry.getKey(), (String) entry.getValue());
        }
        Request.Builder newRequestBuilder = newRequestBuilder();
        newRequestBuilder.url(buildUrl);
        newRequestBuilder.method("POST", formBuilder.build());
        Request buildRequest = newRequestBuilder.build();
        OkHttpClient httpClient = this.httpClient;
        Call apiCall = httpClient.newCall(buildRequest);
        return apiCall.execute();
    }

    /**
     * Returns a fresh builder holding the current default headers; the map holds each name only
     * once, so no header is repeated.
     */
    public final Request.Builder newRequestBuilder() {
        Request.Builder dateBarBinding = new Request.Builder();
        for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
            dateBarBinding.addHeader((String) entry.getKey(), (String) entry.getValue());
        }
        return dateBarBinding;
    }

    /**
     * A null value removes the header. Otherwise put replaces the value and keeps the header's
     * first position in the map.
     */
    public final void setHeader(String str, String str2) {
        if (str2 == null) {
            this.headers.remove(str);
        } else {
            this.headers.put(str, str2);
        }
    }
}
