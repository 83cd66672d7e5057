// Stand-in for Play billing's BillingFlowParams.ProductDetailsParams (shortened name; Play billing is not served): the product and offer that a purchase flow is for.
package w3;

public final class d_2 {
    public final Object productDetails;
    public final Object offerToken;

    public d_2(s.g_2 builder) {
        this.productDetails = builder.X;
        this.offerToken = builder.Y;
    }
}
