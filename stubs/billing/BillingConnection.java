// Stand-in for com.android.billingclient.api.BillingClient under its decompiled name billing.BillingConnection (the same client as w3.b_2; Play billing is not served).
package billing;

import queries.ProductQueryParams;

public abstract class BillingConnection {
    /** queryProductDetailsAsync: the listener (a w3.j_2) gets the result and the products found. */
    public abstract void queryProducts(ProductQueryParams params, Object listener);
}
