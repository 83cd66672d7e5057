package app.anylist.api;

import java.io.IOException;

import app.list.display.ExecutorHolder;

import math.HttpResponse;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Hands the outcome of a call that ApiClient.enqueue sent to its ResponseListener, on the main
 * thread: a 2xx answer to onSuccess, any other code or a failed or cancelled call to onFailure.
 * The call leaves the client's pending calls either way, once its outcome is posted. Posts go
 * through the app's main-thread executor, whose waiting work sign-out drops after it cancels the
 * pending calls; an answer posted later, for a call cancelled meanwhile, goes to onFailure.
 */
public final class ApiCallback implements Callback {
    public final ApiClient client;
    public final ResponseListener listener;

    public ApiCallback(ApiClient client, ResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        HttpResponse httpResponse = new HttpResponse(-1);
        httpResponse.error = e;
        httpResponse.failed = !call.isCanceled();
        httpResponse.cancelled = call.isCanceled();
        ExecutorHolder.mainThread.execute(() -> {
            this.client.pendingCalls.remove(call);
            this.listener.onFailure(httpResponse);
        });
        this.client.pendingCalls.remove(call);
    }

    @Override
    public void onResponse(Call call, Response response) {
        HttpResponse httpResponse = new HttpResponse(response.code());
        try (ResponseBody body = response.body()) {
            httpResponse.body = body != null ? body.bytes() : null;
        } catch (IOException e) {
            httpResponse.error = e;
            httpResponse.failed = true;
        }
        ExecutorHolder.mainThread.execute(() -> {
            this.client.pendingCalls.remove(call);
            httpResponse.cancelled = call.isCanceled();
            if (httpResponse.isSuccessful()) {
                this.listener.onSuccess(httpResponse);
            } else {
                this.listener.onFailure(httpResponse);
            }
        });
        this.client.pendingCalls.remove(call);
    }
}
