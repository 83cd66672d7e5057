/*
 * Immutable holder of one enabled flag, set only through the constructor.
 */
package billing.purchase;

public final class PurchaseFlag {

    public final boolean enabled;

    public PurchaseFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
