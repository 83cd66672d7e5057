package connect;

import app.sdk.DeliveryOptionData;

/**
 * The connected delivery vendors as the plain grocery screen reads them (SdkHolder.state; the
 * integrated screen's DeliveryOptionState).
 */
public interface SessionState {
    /** Records the vendor being shopped at as connected and saves the list. */
    void persist();

    /** What the retailer picker is told of the vendor being shopped at. */
    DeliveryOptionData getOptionData();
}
