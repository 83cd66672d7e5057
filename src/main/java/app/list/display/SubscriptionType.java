package app.list.display;

/**
 * The kind of subscription an account has, from the account info's subscription_type: none, an
 * individual subscription, or a family one as its owner or as a household member.
 */
public enum SubscriptionType {
    None(0),
    Individual(1),
    FamilyMaster(2),
    FamilySubuser(3);

    /** The lookup by value, as callers reach it. */
    public static final Companion Companion = new Companion();
    public static final Companion mapper = Companion;

    public final int value;

    SubscriptionType(int value) {
        this.value = value;
    }

    /** The type with the value; None for a value it does not know. */
    public static SubscriptionType fromValue(int value) {
        for (SubscriptionType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return None;
    }

    public static final class Companion {
        private Companion() {
        }

        public SubscriptionType fromValue(int value) {
            return SubscriptionType.fromValue(value);
        }
    }
}
