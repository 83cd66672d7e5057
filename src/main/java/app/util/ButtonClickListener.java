package app.util;

import app.anylist.api.ResponseListener;

import math.HttpResponse;

/**
 * A listener for the answer to a request for the app's server-side defaults (and the other
 * requests that need no answer): the outcome of the request reaches these two methods.
 */
public interface ButtonClickListener extends ResponseListener {
    void onDefaultsFetched(HttpResponse response);

    void onDefaultsFetchFailed(HttpResponse response);

    @Override
    default void onSuccess(HttpResponse response) {
        onDefaultsFetched(response);
    }

    @Override
    default void onFailure(HttpResponse response) {
        onDefaultsFetchFailed(response);
    }
}
