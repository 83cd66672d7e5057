// Stand-in for Play billing's QueryProductDetailsParams (decompiled name queries.ProductQueryParams; Play billing is not served): the products a details query asks about.
package queries;

public class ProductQueryParams {
    public com.google.android.gms.internal.play_billing.r_2 productList;
}
