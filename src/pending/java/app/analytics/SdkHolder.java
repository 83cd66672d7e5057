package app.analytics;

import java.util.EnumMap;
import java.util.List;

import app.delivery.DeliveryOption;
import app.delivery.DeliveryOptionRequest;

/**
 * The delivery vendors the grocery-delivery screens know, by partner, and the one being shopped
 * at now. The vendor screens read it under two sets of names (getOption/currentRequest and
 * getDeliveryOption/getOptionRequest).
 */
public class SdkHolder {
    private static final EnumMap<DeliveryOptionRequest, DeliveryOption> options = new EnumMap<>(DeliveryOptionRequest.class);
    private static DeliveryOptionRequest current = DeliveryOptionRequest.None;

    /** Makes the option the vendor being shopped at, replacing what was known of its partner. */
    public static synchronized void setDeliveryOption(DeliveryOption option) {
        options.put(option.partner, option);
        current = option.partner;
    }

    /** Sets the vendor being shopped at; null forgets every vendor, as signing out does. */
    public static synchronized void update(DeliveryOption option) {
        if (option == null) {
            options.clear();
            current = DeliveryOptionRequest.None;
        } else {
            setDeliveryOption(option);
        }
    }

    public static synchronized DeliveryOption getOption(DeliveryOptionRequest partner) {
        return partner == null ? null : options.get(partner);
    }

    public static DeliveryOption getDeliveryOption(DeliveryOptionRequest partner) {
        return getOption(partner);
    }

    public static synchronized DeliveryOptionRequest currentRequest() {
        return current;
    }

    public static DeliveryOptionRequest getOptionRequest() {
        return currentRequest();
    }

    public static DeliveryOption currentOption() {
        return getOption(currentRequest());
    }

    /** Whether the URL contains any of the tokens (none given matches nothing). */
    public static boolean matchesAny(String url, List tokens) {
        if (url == null || tokens == null) {
            return false;
        }
        for (Object token : tokens) {
            if (token != null && !token.toString().isEmpty() && url.contains(token.toString())) {
                return true;
            }
        }
        return false;
    }

    public static boolean urlMatches(String url, List tokens) {
        return matchesAny(url, tokens);
    }

    /** Whether the URL is a page the vendor shows once an order is placed. */
    public static boolean isCompletionUrl(DeliveryOption option, String url) {
        return option != null && matchesAny(url, option.orderCompleteTokens);
    }
}
