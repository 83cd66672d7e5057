package billing.purchase;

/**
 * Posted on the event bus when the purchase could not be sent to the server for verification; the
 * purchase stays unprocessed and is sent again later.
 */
public final class PurchaseRequestFailedEvent {
}
