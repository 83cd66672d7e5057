// Stand-in for Play billing's QueryProductDetailsParams.Product.Builder (decompiled name support.ProductBuilder; Play billing is not served): the product a query asks about.
package support;

public class ProductBuilder {
    public String productId;
    public String productType = "subs";
}
