// Stand-in for Play billing's ProductDetails.PricingPhase (shortened name): a is the price as the store formats it.
package w3;

public final class g_2 {
    public final String a;

    public g_2(String formattedPrice) {
        this.a = formattedPrice;
    }
}
