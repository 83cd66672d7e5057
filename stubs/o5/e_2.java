// Stand-in for the grocery-delivery SDK's retailer search callback (shortened name; the SDK is not served): u gets the retailers found, f the failure.
package o5;

import java.util.ArrayList;

import com.taltetor.ems_grocery_shopping.public_api.EMSException;

public interface e_2 {
    void u(ArrayList retailers);

    void f(EMSException error);
}
