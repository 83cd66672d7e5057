package app.analytics;

import app.support.JsonResponse;

/** What the vendor API reports to the grocery screen that asked it. */
public interface GroceryListener {
    /** The login check ended: whether the user is logged in at the vendor. */
    void onLoadingChanged(boolean loggedIn);

    /** The order details the vendor answered with (onOrderListReceived on the integrated screen). */
    default void onResponse(JsonResponse response) {
        onOrderListReceived(response);
    }

    default void onOrderListReceived(JsonResponse response) {
    }

    /** A request failed (timed out or answered with an error). */
    void onFailure();

    /** A page the screen waited for is ready. */
    void onFinished();
}
