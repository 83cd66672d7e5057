// Stand-in for Play billing's QueryProductDetailsParams.Product (decompiled name billing.ProductSpec; Play billing is not served): one product of a details query.
package billing;

import support.ProductBuilder;

public class ProductSpec {
    public final String productId;
    public final String productType;

    public ProductSpec(ProductBuilder builder) {
        this.productId = builder.productId;
        this.productType = builder.productType;
    }
}
