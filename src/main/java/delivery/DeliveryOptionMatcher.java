package delivery;

import java.util.List;

import app.analytics.DeliveryOptionState;
import app.analytics.SdkHolder;

/** Tells whether a vendor page's URL is one of the option's pages (holds one of its URL tokens). */
public final class DeliveryOptionMatcher {
    /** The connected vendors' state the matching belongs to (SdkHolder's). */
    public static final DeliveryOptionState defaultState = SdkHolder.optionState;

    private DeliveryOptionMatcher() {
    }

    public static boolean matches(String url, List tokens) {
        return SdkHolder.matchesAny(url, tokens);
    }
}
