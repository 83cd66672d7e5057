package billing.purchase;

/**
 * Posted on the event bus when the subscription products and their prices have been loaded.
 */
public final class ProductInfoFetchedEvent {
}
