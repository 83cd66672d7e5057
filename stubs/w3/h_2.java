// Stand-in for Play billing's ProductDetails.SubscriptionOfferDetails (shortened name): a is the offer token, b the pricing phases.
package w3;

public final class h_2 {
    public final String a;
    public final dg.o_2 b;

    public h_2(String offerToken, dg.o_2 pricingPhases) {
        this.a = offerToken;
        this.b = pricingPhases;
    }
}
