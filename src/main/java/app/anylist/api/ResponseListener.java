/*
 * Callbacks for a failed or successful response to an asynchronous ApiClient request.
 */
package app.anylist.api;

import math.HttpResponse;

public interface ResponseListener {
    void onFailure(HttpResponse httpResponse);

    void onSuccess(HttpResponse httpResponse);
}
