// Stand-in for the grocery-delivery SDK's retailer search by zipcode (the SDK and its vendor-availability service are not served): a small table of retailers and the ZIP codes they deliver to; it answers with those that serve the code ("99999" asks for all) and keeps their delivery options in AvailabilityCache, as the SDK's availability check does.
package com.taltetor.ems_grocery_shopping.public_api;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

import app.delivery.DeliveryOption;
import app.delivery.DeliveryOptionRequest;
import app.sdk.DeliveryOptionData;
import app.support.JsonResponse;
import availability.AvailabilityCache;

public final class RetailerSearch {
    /** Each retailer: its partner name, the name shown, its web shop and the ZIP codes it delivers to. */
    private static final String[][] RETAILERS = {
            {"Kroger", "Kroger", "https://www.kroger.example", "45202 45203 97201"},
            {"Safeway", "Safeway", "https://www.safeway.example", "94103 94110 97201"},
            {"HEB", "H-E-B", "https://www.heb.example", "78701 78704"},
    };

    private RetailerSearch() {
    }

    /** Tells the callback, on the activity's UI thread, which retailers serve the zipcode. */
    public static void search(String zipcode, o5.e_2 callback, Activity activity) {
        ArrayList found = new ArrayList();
        for (int i = 0; i < RETAILERS.length; i++) {
            String[] retailer = RETAILERS[i];
            if (!"99999".equals(zipcode) && !Arrays.asList(retailer[3].split(" ")).contains(zipcode)) {
                continue;
            }
            JsonResponse vendor = vendor(retailer, i);
            DeliveryOption option = DeliveryOption.fromJson(DeliveryOptionRequest.valueOf(retailer[0]), vendor);
            AvailabilityCache.optionsByName.put(retailer[0].toLowerCase(), option);
            AvailabilityCache.optionsByName.put(retailer[1].toLowerCase(), option);
            AvailabilityCache.options.add(option);
            found.add(DeliveryOptionData.fromJson(vendor));
        }
        activity.runOnUiThread(() -> callback.u(found));
    }

    /** The vendor's entry as the availability service would describe it. */
    private static JsonResponse vendor(String[] retailer, int priority) {
        try {
            return new JsonResponse(new JSONObject()
                    .put("name", retailer[0])
                    .put("displayName", retailer[1])
                    .put("description", "Delivery from " + retailer[1])
                    .put("baseUrl", retailer[2])
                    .put("launchPage", retailer[2] + "/")
                    .put("loginPage", retailer[2] + "/signin")
                    // The shop's pages under /account show a signed-in user.
                    .put("loginTokens", new JSONArray().put(new JSONObject().put("loginTokens", retailer[2] + "/account")))
                    .put("searchPage", retailer[2] + "/search?query=")
                    .put("searchQuery", retailer[2] + "/search?query=%s")
                    .put("spaceSeparatorAndroid", "%20")
                    .put("isEnabled", true)
                    .put("version", 1)
                    .put("priority", priority));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
