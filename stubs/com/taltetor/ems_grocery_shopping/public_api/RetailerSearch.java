// Stand-in for the grocery-delivery SDK's retailer search by zipcode (the SDK and its vendor-availability service are not served): it finds no retailer.
package com.taltetor.ems_grocery_shopping.public_api;

import android.app.Activity;

import java.util.ArrayList;

public final class RetailerSearch {
    private RetailerSearch() {
    }

    /** Tells the callback, on the activity's UI thread, that no retailer serves the zipcode. */
    public static void search(String zipcode, o5.e_2 callback, Activity activity) {
        activity.runOnUiThread(() -> callback.u(new ArrayList()));
    }
}
