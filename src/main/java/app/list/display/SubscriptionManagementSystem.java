package app.list.display;

import java.util.HashMap;
import java.util.Map;

/**
 * Where an account's subscription is billed and renewed, from the account info's
 * subscription_management_system.
 */
public enum SubscriptionManagementSystem {
    None(0),
    GooglePlayAutoRenew(1),
    StripeAutoRenew(2);

    /** The constants by value. */
    public static final Map<Integer, SubscriptionManagementSystem> byValue = new HashMap<>();

    static {
        for (SubscriptionManagementSystem system : values()) {
            byValue.put(system.value, system);
        }
    }

    public final int value;

    SubscriptionManagementSystem(int value) {
        this.value = value;
    }
}
