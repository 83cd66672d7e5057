package app.anylist.api;

import app.ui.UrlBuilder;

import markdown.DateBarBinding;

import checks.Preconditions;

import android.content.SharedPreferences;

import app.ui.lists.MultipartBuilder;

import app.shopping.MultipartPart;

import dg.ByteArrayRequestBody;
import dg.ClientBuilder;
import dg.FormBody;
import dg.HttpClient;
import dg.HttpUrl;
import dg.MediaType;
import dg.MultipartBody;
import dg.RequestBody;
import dg.Response;
import dg.UrlCanonicalizer;

import text.StringJoiner;

import app.concurrent2.Util;

import fb.FullRecipeBinding;

import hg.ApiCall;

import java.util.ArrayDeque;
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

import lg.NoOpAnimation;

import app.grocery.ui.GroceryHelpers;

import rg.ByteString2;
import logging.Logger2;

import s.BillingFlow;
import s.StarterListBinding;

import app.search.ErrorReporter;
import app.search.SecurePrefs;

/**
 * Sends API requests with a shared set of default headers and tracks enqueued calls so they can be
 * cancelled or found by URL.
 */
public class ApiClient {
    public static final ApiClient authenticatedClient = new ApiClient(true);
    public static final ApiClient secondaryClient = new ApiClient(true);
    public final LinkedHashMap headers = new LinkedHashMap();
    public HttpClient httpClient;
    public final ConcurrentLinkedQueue pendingCalls;
    public final String host;
    public final int port;

    /**
     * When z is true, requests carry the stored Bearer token and a 401 goes to TokenAuthenticator.
     * TokenManager passes false, so its token calls send no Authorization header and are never
     * retried through a refresh.
     */
    public ApiClient(boolean z) {
        ClientBuilder clientBuilder = new ClientBuilder();
        this.httpClient = new HttpClient(clientBuilder);
        this.pendingCalls = new ConcurrentLinkedQueue();
        this.host = "api.service.example";
        this.port = 443;
        if (z) {
            // The interceptor and authenticator are added by building a new client from
            // newBuilder(), replacing the plain one made above.
            ClientBuilder newBuilder = this.httpClient.newBuilder();
            AuthHeaderInterceptor authHeaderInterceptor = AuthHeaderInterceptor.INSTANCE;
            newBuilder.interceptors.add(authHeaderInterceptor);
            newBuilder.authenticator = TokenAuthenticator.INSTANCE;
            this.httpClient = new HttpClient(newBuilder);
        }
        setHeader("X-AnyLeaf-Android-App-Version", "3.0.4");
        setHeader("X-AnyLeaf-API-Version", "3");
        // The client ID is generated once and persisted, so later instances and launches send the
        // same value. If the commit fails, the ID is still used here but reported, and a new one
        // is made next time.
        SharedPreferences securePrefs = SecurePrefs.getSecurePrefs();
        String string = securePrefs.getString("DeviceClientID", null);
        String randomId = string == null ? GroceryHelpers.randomId() : string;
        if (string == null) {
            SharedPreferences.Editor edit = securePrefs.edit();
            edit.putString("DeviceClientID", randomId);
            if (!edit.commit()) {
                GroceryHelpers.reportException("failed to save deviceClientID", null, null, 6);
            }
        }
        setHeader("X-AnyLeaf-Client-Identifier", randomId);
        // Headers are fixed at construction; a later locale change is not sent unless setHeader is
        // called again.
        setHeader("Accept-Language", Locale.getDefault().toString());
    }

    /**
     * The queue is concurrent, so this can run while other threads enqueue.
     */
    public final void cancelAll() {
        Iterator it = this.pendingCalls.iterator();
        while (it.hasNext()) {
            ((ApiCall) it.next()).cancel();
        }
    }

    // Relative paths are resolved against the API host over https.
    public final String buildUrl(String str) {
        // Anything starting with "https" is returned as is. Otherwise leading slashes are
        // stripped, so "//auth/token" becomes "auth/token", and then added as a path segment on
        // the API host.
        if (StringReplacer.startsWith(str, "https", false)) {
            return str;
        }
        Pattern compile = Pattern.compile("^/+");
        String replaceAll = compile.matcher(str).replaceAll("");
        UrlBuilder urlBuilder = new UrlBuilder();
        urlBuilder.scheme("https");
        urlBuilder.host(this.host);
        urlBuilder.port(this.port);
        urlBuilder.addPathSegment(replaceAll);
        return urlBuilder.build().url;
    }

    public final void enqueue(StarterListBinding starterListBinding, ResponseListener responseListener) {
        HttpClient httpClient = this.httpClient;
        ApiCall apiCall = new ApiCall(httpClient, starterListBinding, false);
        this.pendingCalls.add(apiCall);
        apiCall.enqueue(new BillingFlow(29, this, responseListener));
    }

    /**
     * A URL that fails to parse is dropped: no request is sent and the listener is never called.
     */
    public final void get(String str, ResponseListener responseListener) {
        String buildUrl = buildUrl(str);
        HttpUrl httpUrl = null;
        try {
            UrlBuilder parser = new UrlBuilder();
            parser.parse(null, buildUrl);
            httpUrl = parser.build();
        } catch (IllegalArgumentException unused) {
            // A malformed URL means the request is not sent.
        }
        UrlBuilder builder;
        if (httpUrl != null) {
            builder = httpUrl.newBuilder();
        } else {
            builder = null;
        }
        if (builder != null) {
            DateBarBinding newRequestBuilder = newRequestBuilder();
            newRequestBuilder.primary = builder.build();
            newRequestBuilder.setMethod("GET", null);
            enqueue(newRequestBuilder.buildRequest(), responseListener);
        }
    }

    /**
     * Substring match on each queued call's full URL, so "/lists" matches any call whose URL
     * contains it.
     */
    public final boolean hasPendingRequestFor(String str) {
        ConcurrentLinkedQueue concurrentLinkedQueue = this.pendingCalls;
        if (concurrentLinkedQueue == null || !concurrentLinkedQueue.isEmpty()) {
            for (ApiCall apiCall : (ConcurrentLinkedQueue<ApiCall>) concurrentLinkedQueue) {
                if (StringUtils.contains(((HttpUrl) apiCall.request.url).url, str, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keys and values are percent-encoded with the listed character set before going into
     * FormBody. A null map sends a POST with an empty form.
     */
    public final void postForm(String str, Map<String, String> map, ResponseListener responseListener) {
        String buildUrl = buildUrl(str);
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        if (map != null) {
            Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> next = it.next();
                arrayList.add(UrlCanonicalizer.canonicalize(0, 0, 91, next.getKey(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false));
                arrayList2.add(UrlCanonicalizer.canonicalize(0, 0, 91, next.getValue(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false));
            }
        }
        DateBarBinding newRequestBuilder = newRequestBuilder();
        newRequestBuilder.setUrl(buildUrl);
        newRequestBuilder.setMethod("POST", new FormBody(arrayList, arrayList2));
        enqueue(newRequestBuilder.buildRequest(), responseListener);
    }

    /**
     * A null or empty map falls back to an empty form POST. Strings and numbers become text
     * fields, byte[] a part with no file name, and MultipartFilePart a file part. Other types are
     * reported and skipped.
     */
    public final void postMultipart(String str, Map map, ResponseListener responseListener) {
        String buildUrl = buildUrl(str);
        if (map != null && !map.isEmpty()) {
            MultipartBuilder multipartBuilder = new MultipartBuilder(7);
            ArrayList parts = (ArrayList) multipartBuilder.parts;
            MediaType formType = MultipartBody.FORM;
            // If FORM is not a multipart type, an error is logged and nothing is sent.
            if (formType.type.equals("multipart")) {
                multipartBuilder.type = formType;
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String str2 = (String) entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        multipartBuilder.addFormDataPart(str2, (String) value);
                    } else if (value instanceof Number) {
                        multipartBuilder.addFormDataPart(str2, value.toString());
                    } else if (value instanceof byte[]) {
                        byte[] bytes = (byte[]) value;
                        int length = bytes.length;
                        Util.checkOffsetAndCount(bytes.length, 0, length);
                        ByteArrayRequestBody byteArrayRequestBody = new ByteArrayRequestBody(null, length, bytes);
                        parts.add(MultipartPart.create(str2, null, byteArrayRequestBody));
                    } else if (value instanceof MultipartFilePart) {
                        MultipartFilePart multipartFilePart = (MultipartFilePart) value;
                        String str3 = multipartFilePart.fileName;
                        RequestBody requestBody = multipartFilePart.requestBody;
                        parts.add(MultipartPart.create(str2, str3, requestBody));
                    } else {
                        ErrorReporter.recordExceptionWithDefaults(new RuntimeException(StringJoiner.withPrefix(value, "unsupported parameter type: ")), null, null, 6);
                    }
                }
                DateBarBinding newRequestBuilder = newRequestBuilder();
                newRequestBuilder.setUrl(buildUrl);
                // If every value was skipped, nothing is sent and the listener is not called.
                if (!parts.isEmpty()) {
                    newRequestBuilder.setMethod("POST", new MultipartBody((ByteString2) multipartBuilder.boundary, (MediaType) multipartBuilder.type, Util.toImmutableList(parts)));
                    enqueue(newRequestBuilder.buildRequest(), responseListener);
                    return;
                }
                Logger2.warn("Multipart body must have at least one part.");
                return;
            }
            Logger2.error(Preconditions.prefixed(formType, "multipart != "));
            return;
        }
        // buildUrl's output starts with "https", so postForm's own buildUrl call returns it
        // unchanged.
        postForm(buildUrl, null, responseListener);
    }

    // Runs the request synchronously on the calling thread.
    public final Response postFormSync(String str, HashMap hashMap) {
        String buildUrl = buildUrl(str);
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        Iterator it = hashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            arrayList.add(UrlCanonicalizer.canonicalize(0, 0, 91, (String) entry.getKey(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false));
            arrayList2.add(UrlCanonicalizer.canonicalize(0, 0, 91, (String) entry.getValue(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false));
        }
        DateBarBinding newRequestBuilder = newRequestBuilder();
        newRequestBuilder.setUrl(buildUrl);
        newRequestBuilder.setMethod("POST", new FormBody(arrayList, arrayList2));
        StarterListBinding buildRequest = newRequestBuilder.buildRequest();
        HttpClient httpClient = this.httpClient;
        ApiCall apiCall = new ApiCall(httpClient, buildRequest, false);
        if (apiCall.executed.compareAndSet(false, true)) {
            apiCall.timeout.enter();
            apiCall.startNanos = NoOpAnimation.INSTANCE.nanoTime();
            try {
                // The call joins the dispatcher's running set, and finally always releases it,
                // even when executeSync throws.
                FullRecipeBinding full_recipe_binding = httpClient.dispatcher;
                synchronized (full_recipe_binding) {
                    ((ArrayDeque) full_recipe_binding.runningCalls).add(apiCall);
                }
                return apiCall.executeSync();
            } finally {
                FullRecipeBinding full_recipe_binding2 = httpClient.dispatcher;
                full_recipe_binding2.finished((ArrayDeque) full_recipe_binding2.runningCalls, apiCall);
            }
        }
        Logger2.warn("Already Executed");
        return null;
    }

    /**
     * Each request gets the default headers as they are now, so setHeader affects only requests
     * built afterwards.
     */
    public final DateBarBinding newRequestBuilder() {
        DateBarBinding dateBarBinding = new DateBarBinding(6);
        for (Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
            dateBarBinding.addHeader((String) entry.getKey(), (String) entry.getValue());
        }
        return dateBarBinding;
    }

    /**
     * A null value removes the header. LinkedHashMap keeps insertion order, so headers are added
     * in the order they were first set.
     */
    public final void setHeader(String str, String str2) {
        if (str2 == null) {
            this.headers.remove(str);
        } else {
            this.headers.put(str, str2);
        }
    }
}
