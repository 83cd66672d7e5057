package app.anylist.api;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import math.HttpResponse;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Hands the outcome of a call that ApiClient.enqueue sent to its ResponseListener, on the main
 * thread: a 2xx answer to onSuccess, any other code or a failed or cancelled call to onFailure.
 * The call leaves the client's pending calls either way.
 */
public final class ApiCallback implements Callback {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final ApiClient client;
    public final ResponseListener listener;

    public ApiCallback(ApiClient client, ResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.client.pendingCalls.remove(call);
        HttpResponse httpResponse = new HttpResponse(-1);
        httpResponse.error = e;
        httpResponse.failed = !call.isCanceled();
        httpResponse.cancelled = call.isCanceled();
        mainHandler.post(() -> this.listener.onFailure(httpResponse));
    }

    @Override
    public void onResponse(Call call, Response response) {
        this.client.pendingCalls.remove(call);
        HttpResponse httpResponse = new HttpResponse(response.code());
        try (ResponseBody body = response.body()) {
            httpResponse.body = body != null ? body.bytes() : null;
        } catch (IOException e) {
            httpResponse.error = e;
            httpResponse.failed = true;
        }
        if (httpResponse.isSuccessful()) {
            mainHandler.post(() -> this.listener.onSuccess(httpResponse));
        } else {
            mainHandler.post(() -> this.listener.onFailure(httpResponse));
        }
    }
}
