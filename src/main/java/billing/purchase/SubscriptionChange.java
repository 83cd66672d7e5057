/*
 * Event posted after a verified purchase updates the account, telling whether it modified a
 * subscription.
 */
package billing.purchase;

public final class SubscriptionChange {

    public final boolean subscriptionModification;

    public SubscriptionChange(boolean subscriptionModification) {
        this.subscriptionModification = subscriptionModification;
    }
}
