/*
 * Handles the reply to a barcode product lookup started for a ListItemEditor. Both paths hide the
 * lookup spinner, alert the user when no photo was found or the request failed, and send a "UPC
 * product lookup" event to AnalyticsTracker.mixpanel.
 */
package app.ui.lists;

import com.lorribex.anylist.R;

import app.events.AnalyticsTracker;
import app.anylist.api.ResponseListener;
import app.util2.AppLog;
import helpers.DialogHelper;
import helpers.FragmentUtils;

import math.HttpResponse;

import java.util.List;

import org.json.JSONObject;

import pcov.proto.Model;

public final class ProductLookupCallback implements ResponseListener {
    public final ListItemEditor fragment;

    public ProductLookupCallback(ListItemEditor listItemEditor) {
        this.fragment = listItemEditor;
    }

    @Override
    public final void onSuccess(HttpResponse httpResponse) {
        try {
            JSONObject props = new JSONObject();
            props.put("success", false);
            props.put("performed_server_lookup", true);
            // The response body is taken as raw protobuf bytes; a parse failure is rethrown
            // through sneakyThrow.
            Model.PBProductLookupResponse response = Model.PBProductLookupResponse.parseFrom((byte[]) httpResponse.body);
            ListItemEditor fragment = this.fragment;
            FragmentUtils.hideSpinner(fragment, "add_photo_from_barcode_lookup_modal_spinner", true);
            if (response.hasListItem()) {
                List<String> photoIdsList = response.getListItem().getPhotoIdsList();
                photoIdsList.getClass();
                // The value taken from the response's photo id list is passed to setName, which
                // NewItemFragment treats as a photo id.
                String name = (String) ne.i.v(0, photoIdsList);
                if (name != null) {
                    fragment.setName(name);
                }
            }
            // Checked on the editor's item after the update, so the not-found alert shows both
            // when the response had no photo and when the editor still holds none.
            if (fragment.getItem().getPhotoId() == null) {
                DialogHelper.showAlert(fragment.U0(), fragment.l0(R.string.add_photo_from_barcode_lookup_not_found_title), fragment.l0(R.string.add_photo_from_barcode_lookup_not_found_message), null);
            }
            props.toString();
            kc.o_2 analytics = AnalyticsTracker.mixpanel;
            if (analytics != null) {
                analytics.h("UPC product lookup", props);
            } else {
                // A null tracker leads to af.k_2.f with the field name and then
                // NullPointerException, which the catch below rethrows unchanged.
                af.k_2.f("mMixpanel");
                throw null;
            }
        } catch (Throwable thrown) {
            // JSONObject.put declares JSONException and protobuf parsing declares a checked
            // exception; both leave here unchecked.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onFailure(HttpResponse httpResponse) {
        try {
            ListItemEditor listItemEditor = this.fragment;
            FragmentUtils.hideSpinner(listItemEditor, "add_photo_from_barcode_lookup_modal_spinner", true);
            AppLog.logError("Product lookup failed! " + httpResponse);
            // A 404 shows the same not-found alert as an empty success; any other status shows the
            // generic error alert.
            if (httpResponse.statusCode == 404) {
                DialogHelper.showAlert(listItemEditor.U0(), listItemEditor.l0(R.string.add_photo_from_barcode_lookup_not_found_title), listItemEditor.l0(R.string.add_photo_from_barcode_lookup_not_found_message), null);
            } else {
                DialogHelper.showAlert(listItemEditor.U0(), listItemEditor.l0(R.string.add_photo_from_barcode_lookup_error_title), listItemEditor.l0(R.string.add_photo_from_barcode_lookup_error_message), null);
            }
            JSONObject props = new JSONObject();
            props.put("success", false);
            props.put("performed_server_lookup", true);
            props.toString();
            kc.o_2 analytics = AnalyticsTracker.mixpanel;
            if (analytics != null) {
                analytics.h("UPC product lookup", props);
            } else {
                af.k_2.f("mMixpanel");
                throw null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
