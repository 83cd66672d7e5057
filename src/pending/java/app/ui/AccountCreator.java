package app.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import markdown.DateBarBinding;
import app.call.HttpCall;
import app.http.HttpClient;
import app.request.Request;

public final class AccountCreator extends ViewModel {
    public final MutableLiveData result = new MutableLiveData();

    /**
     * Publishes a marker value first, then sends a request to url in the background. ItemExtras
     * receives the outcome along with flag.
     */
    public final void createAccount(String url, boolean flag) {
        // j is called synchronously, before the request is sent, so observers see the marker
        // before any result can arrive.
        result.setValue(Env.INSTANCE);
        DateBarBinding builder = new DateBarBinding(6);
        builder.setUrl(url);
        Request request = builder.build();
        HttpClient client = new HttpClient();
        new HttpCall(client, request, false).enqueue(new ItemExtras(this, flag));
    }
}
