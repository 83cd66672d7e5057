/*
 * Starts an asynchronous download: createAccount sets result to DefaultInstanceHolder.INSTANCE,
 * then enqueues a GET request for url on a new OkHttpClient, and CallbackHolder receives the
 * outcome together with this and flag.
 */
package app.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class AccountCreator extends ViewModel {
    public final androidx.lifecycle.d0_2 result = new androidx.lifecycle.d0_2();

    public final void createAccount(String url, boolean flag) {
        result.setValue(DefaultInstanceHolder.INSTANCE);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();
        OkHttpClient client = new OkHttpClient();
        // enqueue returns at once, and the call runs on OkHttp's own threads.
        client.newCall(request).enqueue(new CallbackHolder(this, flag));
    }

    /** The name the photo pickers call: downloads the photo at url (see createAccount). */
    public final void download(String url, boolean flag) {
        createAccount(url, flag);
    }
}
