// Stand-in for com.android.billingclient.api.ProductDetailsResponseListener (shortened name): c gets the result and the product details.
package w3;

import java.util.List;

public interface j_2 {
    void c(e_2 result, List productDetails);
}
