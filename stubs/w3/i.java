// Stand-in for Play billing's ProductDetails (shortened name; Play billing is not served): a product the store offers, with its subscription offers.
package w3;

import java.util.List;

public final class i {
    /** productId */
    public final String c;
    /** subscriptionOfferDetails */
    public final List h;
    /** oneTimePurchaseOfferDetails */
    public final Offer offer;

    public i(String productId, List subscriptionOffers, Offer offer) {
        this.c = productId;
        this.h = subscriptionOffers;
        this.offer = offer;
    }

    /** getOneTimePurchaseOfferDetails */
    public Offer a() {
        return offer;
    }

    /** A one-time offer; a is its id. */
    public static final class Offer {
        public final String a;

        public Offer(String id) {
            this.a = id;
        }
    }
}
