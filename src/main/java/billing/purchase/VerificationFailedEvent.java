/*
 * Marker event posted when the server reports a purchase as not valid.
 */
package billing.purchase;

public final class VerificationFailedEvent {
}
