/*
 * Fetches the delivery vendors offered for a postal code from a remote vendor-availability
 * endpoint and rebuilds shared static caches from the reply. checkAvailability does nothing while
 * postalCode is null. Otherwise it executes the request, throws EMSException on an error, and then
 * clears the four AvailabilityCache collections before refilling them. Each vendor in the
 * response's "data" list is matched to a DeliveryOptionRequest by name, and matched vendors are
 * added to the caches and to this object's vendors list, which is then sorted.
 */
package delivery;

import android.util.Log;

import math.HttpResponse;

import com.taltetor.ems_grocery_shopping.public_api.EMSException;

import app.delivery.DeliveryOption;
import app.delivery.DeliveryOptionRequest;

import availability.AvailabilityCache;

import sdk.ApiError;
import app.sdk.DeliveryOptionData;
import app.sdk.SigningConfig;

import app.support.JsonResponse;

import http.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public final class ZipCodeResult {
    public String postalCode;
    /**
     * Appended to by checkAvailability and never cleared there, so it must be a list before any
     * vendor matches, and repeated calls accumulate entries.
     */
    public ArrayList vendors;

    public ZipCodeResult() {
        super();
    }

    public final void checkAvailability() throws EMSException {
        String postalCodeCopy = this.postalCode;
        if(postalCodeCopy != null) {
            ArrayList availabilityCopy = this.vendors;
            HashMap map1 = AvailabilityCache.optionsByName;
            HashMap mapyId = AvailabilityCache.vendorsByName;
            HashMap map3 = AvailabilityCache.partners;
            ArrayList cachedAvailability = AvailabilityCache.options;
            Log.v("checkAvailability", "checkAvailability");
            JsonResponse response = new JsonResponse();
            SigningConfig.getPartner();
            // The postal code becomes the postalcode query parameter; for example, "98101" gives
            // /v3/vendor-availability?postalcode=98101.
            HttpRequest request = new HttpRequest("https://grocery-sdk.example" + "/v3/vendor-availability?" + "postalcode=" + postalCodeCopy, response, null);
            request.execute();
            HttpResponse httpResponse = request.response;
            // The error check comes before the caches are cleared, so a failed request leaves the
            // previously cached data in place.
            if(httpResponse.error != null) {
                throw new EMSException(((ApiError)httpResponse.error));
            }
            // Clearing happens for every response without an error, so a non-200 status leaves all
            // four caches empty and adds nothing to vendors.
            cachedAvailability.clear();
            map3.clear();
            mapyId.clear();
            map1.clear();
            if(httpResponse.statusCode == 200) {
                JsonResponse deliveryResults = (JsonResponse)httpResponse.body;
                Log.v("checkAvailability", "deliveryResults == " + deliveryResults.toString());
                ArrayList deliveryVendors = deliveryResults.getList("data");
                for(Object vendorJson: deliveryVendors) {
                    JsonResponse vendorJson0 = (JsonResponse)vendorJson;
                    Log.v("checkAvailability", "vendorJSON == " + vendorJson0.toString());
                    String vendorName = null;
                    // fulfilledBy wins; name is the fallback when fulfilledBy is absent, null or
                    // blank. For example, {"fulfilledBy":" ","name":"kroger"} resolves to
                    // "kroger", and a vendor with neither key gets "", which matches no case.
                    if(vendorJson0.has2("fulfilledBy")) {
                        vendorName = vendorJson0.getString("fulfilledBy");
                    }
                    if(vendorName == null || vendorName.trim().isEmpty()) {
                        vendorName = !vendorJson0.has2("name") ? "" : vendorJson0.getString("name");
                    }
                    DeliveryOptionRequest option = DeliveryOptionRequest.None;
                    DeliveryOptionRequest partner = option;
                    // Matching is exact and case-sensitive: "Kroger" matches nothing, so partner
                    // stays None and the vendor is skipped below.
                    switch(vendorName) {
                        case "albertsons": {
                            partner = DeliveryOptionRequest.Albertsons;
                            break;
                        }
                        case "amazonFresh": {
                            partner = DeliveryOptionRequest.AmazonFresh;
                            break;
                        }
                        case "fredMeyer": {
                            partner = DeliveryOptionRequest.FredMeyer;
                            break;
                        }
                        case "frys": {
                            partner = DeliveryOptionRequest.Frys;
                            break;
                        }
                        case "heb": {
                            partner = DeliveryOptionRequest.HEB;
                            break;
                        }
                        case "instacart": {
                            partner = DeliveryOptionRequest.Instacart;
                            break;
                        }
                        case "kingSoopers": {
                            partner = DeliveryOptionRequest.KingSoopers;
                            break;
                        }
                        case "kroger": {
                            partner = DeliveryOptionRequest.Kroger;
                            break;
                        }
                        case "picknsave": {
                            partner = DeliveryOptionRequest.PickNSave;
                            break;
                        }
                        case "ralphs": {
                            partner = DeliveryOptionRequest.Ralphs;
                            break;
                        }
                        case "safeway": {
                            partner = DeliveryOptionRequest.Safeway;
                            break;
                        }
                        case "shipt": {
                            partner = DeliveryOptionRequest.Shipt;
                            break;
                        }
                        case "smiths": {
                            partner = DeliveryOptionRequest.Smiths;
                            break;
                        }
                        case "walmartGrocery": {
                            partner = DeliveryOptionRequest.Walmart;
                            break;
                        }
                    }
                    // Vendors without a known partner are skipped.
                    if(partner.equals(option)) continue;
                    DeliveryOption op = DeliveryOption.fromJson(partner, vendorJson0);
                    cachedAvailability.add(op);
                    DeliveryOptionData deliveryOption = DeliveryOptionData.fromJson(vendorJson0);
                    availabilityCopy.add(deliveryOption);
                    // Each map is keyed by both the lowercased name and the lowercased
                    // displayName, so a lookup works with either. When both lowercase to the same
                    // text, such as "kroger" and "Kroger", only one entry results. A later vendor
                    // with the same key overwrites an earlier one.
                    map3.put(deliveryOption.name.toLowerCase(), partner);
                    map3.put(deliveryOption.displayName.toLowerCase(), partner);
                    mapyId.put(deliveryOption.name.toLowerCase(), deliveryOption);
                    mapyId.put(deliveryOption.displayName.toLowerCase(), deliveryOption);
                    map1.put(deliveryOption.name.toLowerCase(), op);
                    map1.put(deliveryOption.displayName.toLowerCase(), op);
                }
                // Sorting only happens on the 200 path, and it relies on the elements' natural
                // ordering, so every entry in vendors must be mutually comparable.
                Collections.sort(availabilityCopy);
            }
        }
    }
}
