/*
 * Handles the reply to a barcode product lookup started by the scanner fragment. On failure it
 * removes the spinner dialog, shows a not-found or error alert and records an analytics event. On
 * success it parses the protobuf reply. If the reply carries an item, its first photo id goes into
 * the current item, which is cached and announced as changed, and its thumbnail URL becomes the
 * coordinator's image URI. An alert is shown if the current item still has no photo, and the
 * analytics event is recorded.
 */
package app.ui.barcode;

import android.net.Uri;

import app.core.ListItem;
import app.core.ListItemEditor;
import app.events.AnalyticsTracker;

import com.lorribex.anylist.R;

import math.HttpResponse;

import java.util.List;

import app.anylist.api.ResponseListener;

import org.json.JSONObject;

import pcov.proto.Model;

import app.util2.AppLog;
import helpers.DialogHelper;
import helpers.FragmentUtils;

public final class ProductLookupCallback implements ResponseListener {
    public final BarcodeScannerFragment owner;

    public ProductLookupCallback(BarcodeScannerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(HttpResponse response) {
        try {
            BarcodeScannerFragment fragment = owner;
            // The spinner is dismissed first, so it never stays over the alert that follows.
            FragmentUtils.dismissDialog(fragment, "add_photo_from_barcode_lookup_modal_spinner", true);
            AppLog.log("Product lookup failed! " + response);
            // HTTP 404 shows the not-found texts; every other failure status shows the generic
            // error texts.
            if (response.statusCode == 404) {
                DialogHelper.showAlert(fragment.U0(), fragment.l0(R.string.add_photo_from_barcode_lookup_not_found_title),
                        fragment.l0(R.string.add_photo_from_barcode_lookup_not_found_message), null);
            } else {
                DialogHelper.showAlert(fragment.U0(), fragment.l0(R.string.add_photo_from_barcode_lookup_error_title),
                        fragment.l0(R.string.add_photo_from_barcode_lookup_error_message), null);
            }

            // The same event name, "UPC product lookup", is used on both paths. A missing
            // analytics tracker triggers the af.k_2.f call and a thrown null.
            JSONObject properties = new JSONObject();
            properties.put("success", false);
            properties.put("performed_server_lookup", true);
            properties.toString();
            kc.o_2 mixpanel = AnalyticsTracker.mixpanel;
            if (mixpanel == null) {
                af.k_2.f("mMixpanel");
                throw null;
            }
            mixpanel.h("UPC product lookup", properties);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final void onSuccess(HttpResponse response) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("success", false);
            properties.put("performed_server_lookup", true);
            // The response body must be a byte array holding the protobuf reply. A parse error is
            // rethrown unchanged.
            Model.PBProductLookupResponse lookupResponse = Model.PBProductLookupResponse.parseFrom((byte[]) response.body);
            BarcodeScannerFragment fragment = owner;
            FragmentUtils.dismissDialog(fragment, "add_photo_from_barcode_lookup_modal_spinner", true);
            if (lookupResponse.hasListItem()) {
                // Attach the first photo of the looked-up product to the current item
                List<String> photoIds = lookupResponse.getListItem().getPhotoIdsList();
                // Takes index 0. A null result, as with no photo ids, leaves the item unchanged.
                String photoId = (String) ne.i.v(0, photoIds);
                if (photoId != null) {
                    ListItemCoordinator lookup = fragment.productLookup;
                    if (lookup != null) {
                        ListItem item = lookup.getCurrentItem();
                        if (item != null) {
                            ListItemEditor editor = new ListItemEditor(item.proto);
                            editor.setPhotoId(photoId);
                            ListItem updatedItem = editor.build();
                            // The updated copy is stored in the coordinator's cache and then
                            // announced as changed, so views pick up the new photo.
                            lookup.itemCache.j(updatedItem);
                            ListItemCoordinator.notifyItemChanged(updatedItem);
                        }
                    }
                }

                String productThumbnailUrl = lookupResponse.getProductThumbnailUrl();
                if (productThumbnailUrl != null) {
                    ListItemCoordinator lookup = fragment.productLookup;
                    if (lookup != null) {
                        // An empty URL string clears imageUri to null instead of parsing it.
                        lookup.imageUri = productThumbnailUrl.length() > 0 ? Uri.parse(productThumbnailUrl) : null;
                    }
                }
            }

            ListItemCoordinator lookup = fragment.productLookup;
            ListItem currentItem;
            String photoId;
            if (lookup != null && (currentItem = lookup.getCurrentItem()) != null) {
                photoId = currentItem.getPhotoId();
            } else {
                photoId = null;
            }
            // Reads the photo id after any update. A reply with no list item, or an item without
            // photos, still ends in the not-found alert.
            if (photoId == null) {
                DialogHelper.showAlert(fragment.U0(), fragment.l0(R.string.add_photo_from_barcode_lookup_not_found_title),
                        fragment.l0(R.string.add_photo_from_barcode_lookup_not_found_message), null);
            }

            properties.toString();
            kc.o_2 mixpanel = AnalyticsTracker.mixpanel;
            if (mixpanel == null) {
                af.k_2.f("mMixpanel");
                throw null;
            }
            mixpanel.h("UPC product lookup", properties);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows checked exceptions (JSON, protobuf) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because the cast to T is unchecked, JSON and protobuf exceptions leave the method as
        // they are, without being wrapped.
        throw (T) thrown;
    }
}
