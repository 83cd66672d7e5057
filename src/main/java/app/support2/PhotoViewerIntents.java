/*
 * Builds the argument bundle and launch intent for the full-screen photo viewer, and prepares
 * signed requests and error messages for the grocery vendor API. The bundle builders store a photo
 * id, a show-remove flag and an optional confirmation message under fixed keys. The intent
 * builders wrap that bundle as one nested extra, so a bundle from any builder fits any intent
 * method. addAuthHeaders stamps a request with a formatted timestamp and an HMAC-SHA256 signature
 * computed from that same timestamp. Several public methods are aliases that delegate unchanged.
 */
package app.support2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lorribex.anylist.ui.FullScreenImageActivity;


import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;



import markdown.DateBarBinding;
import app.sdk.LabeledValue;
import app.sdk.SigningConfig;
import app.analytics.VendorRequestSigner;
import app.errors.ErrorTable;

/**
 * The full-screen photo viewer's arguments and intent, and the grocery vendor API's request
 * headers (kind 10) and error messages.
 */
public final class PhotoViewerIntents {
    public final int kind;

    public PhotoViewerIntents(int kind) {
        this.kind = kind;
    }


    public static LabeledValue buildErrorMessages() {
        // The same boxed value is passed to the code-3 register call and used as the lookup key at
        // the end.
        Integer number = 3;
        // The map is local, so the whole table is rebuilt on every call and discarded after the
        // lookup.
        HashMap<Integer, LabeledValue> hashMap = new HashMap<>();

        ErrorTable.register("Your username or password was not correct. Please try again.", "Invalid Login", 0, hashMap, 0);
        ErrorTable.register("Username and Password are required", "Error", 1, hashMap, 1);
        // Code 2 is put into the map directly as a LabeledValue of message, code and title,
        // without going through ErrorTable.register.
        hashMap.put(2, new LabeledValue("Your subscription has expired. Please visit planner.example to renew and then try again.", 2, "Subscription Expired"));
        ErrorTable.register("The service could not be reached. Please try again later.", "Cannot Connect", 3, hashMap, number);
        ErrorTable.register("Please log in with your username instead of your email address. If you don't know your username, please contact support@planner.example.", "Username Required", 4, hashMap, 4);
        ErrorTable.register("Your free period has expired. Please visit planner.example to renew and then try again.", "Free Period Expired", 5, hashMap, 5);
        ErrorTable.register("No content was found on the service.  Please try again later.", "Error", 6, hashMap, 6);
        ErrorTable.register("Recipe Box Unavailable.", "error", 7, hashMap, 7);
        ErrorTable.register("Current session is invalid.  Please log out and try again.", "Error", 8, hashMap, 8);
        ErrorTable.register("You current do not have an internet connection", "No Connection", 9, hashMap, 9);
        ErrorTable.register("Cannot retrieve plan choices at this time", "Invalid Data", 10, hashMap, 10);
        ErrorTable.register("No delivery options available for zip code", "No Delivery Options", 11, hashMap, 11);
        ErrorTable.register("An error occurred building Instart URL", "Instacart URL Error", 12, hashMap, 12);
        ErrorTable.register("Your username or password was not correct. Please try again.", "Invalid Login", 13, hashMap, 13);
        return (LabeledValue) hashMap.get(number);
    }

    /** Flag bit 2 hides the remove button; flag bit 4 drops the confirmation message. */
    public static Bundle createPhotoBundle(String photoId, int flags, String confirmMessage) {
        // Bit 2 set hides the button and other bits don't matter here: flags 2 or 6 give false,
        // and flags 0 or 4 give true.
        boolean showsRemoveButton = (flags & 2) == 0;
        // Nulling the message here makes bit 4 override any message passed in, so the key below is
        // left out.
        if ((flags & 4) != 0) {
            confirmMessage = null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("com.lorribex.anylist.photo_id", photoId);
        bundle.putBoolean("com.lorribex.anylist.shows_remove_photo_button", showsRemoveButton);
        // With no message the key is absent rather than stored as null. For example, flags 0 with
        // a message store the flag as true and also store the message.
        if (confirmMessage != null) {
            bundle.putString("com.lorribex.anylist.confirm_remove_photo_message", confirmMessage);
        }
        return bundle;
    }

    public static Intent createFullScreenIntent(Context context, Bundle bundle) {
        int requestCode = FullScreenImageActivity.requestCode;
        Intent intent = new Intent(context, FullScreenImageActivity.class);
        intent.putExtra("com.lorribex.anylist.fragment_args", bundle);
        return intent;
    }

    /** Adds the JSON content type, the date and the signed authorization header. */
    public void addAuthHeaders(DateBarBinding webService) {
        Date date = new Date();
        // Locale.US keeps day and month names in English whatever the device locale.
        // SimpleDateFormat is not thread-safe, but each call gets its own instance.
        DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss ZZZZ", Locale.US);
        // Calendar.getInstance() uses the default time zone, so the offset written is the
        // device's.
        format.setCalendar(Calendar.getInstance());
        String formattedDate = format.format(date);
        // Unless mapState(2) yields 1, the method returns here and the request gets none of the
        // headers.
        if (support.DeliveryStateMapper.mapState(2) != 1) {
            return;
        }

        // A null connection skips only this direct property. The parameters below are still added.
        URLConnection connection = (HttpURLConnection) webService.primary;
        if (connection != null) {
            connection.setRequestProperty("Content-Type", "application/json");
        }
        webService.addParameter("Content-Type", "application/json");
        // The same formattedDate string is both sent as Date and signed below, so the header and
        // the signature carry one identical timestamp.
        webService.addParameter("Date", formattedDate);
        SigningConfig.getPartner();
        String key = "API_KEY_PLACEHOLDER:";
        // The header value is the fixed prefix followed by the HMAC-SHA256 result computed from
        // SigningConfig's partner value and the date.
        webService.addParameter("Authorization", key.concat(VendorRequestSigner.hmacSha256(SigningConfig.getPartner().partner, formattedDate)));
    }

    /**
     * Arguments of the full-screen photo viewer. defaultMask is the compiler's mask of arguments
     * left at their defaults: with bit 2 clear the viewer offers to remove the photo, with bit 4
     * clear confirmRemoveMessage is asked before removing it.
     */
    public static Bundle buildArguments(String photoId, int defaultMask, String confirmRemoveMessage) {
        // For the same inputs this gives the same bundle as createPhotoBundle. Mask 6 gives
        // show-remove false and no message, and mask 0 with a message stores both.
        Bundle bundle = new Bundle();
        bundle.putString("com.lorribex.anylist.photo_id", photoId);
        bundle.putBoolean("com.lorribex.anylist.shows_remove_photo_button", (defaultMask & 2) == 0);
        // A null message is skipped even with bit 4 clear, so the key is never stored with a null
        // value.
        if ((defaultMask & 4) == 0 && confirmRemoveMessage != null) {
            bundle.putString("com.lorribex.anylist.confirm_remove_photo_message", confirmRemoveMessage);
        }
        return bundle;
    }

    public static Bundle createArguments(String photoId, int defaultMask, String confirmRemoveMessage) {
        return buildArguments(photoId, defaultMask, confirmRemoveMessage);
    }

    public static Bundle createBundle(String photoId, int defaultMask, String confirmRemoveMessage) {
        return buildArguments(photoId, defaultMask, confirmRemoveMessage);
    }

    /** Opens the full-screen photo viewer with the arguments. */
    public static Intent createIntent(Context context, Bundle arguments) {
        Intent intent = new Intent(context, FullScreenImageActivity.class);
        intent.putExtra("com.lorribex.anylist.fragment_args", arguments);
        return intent;
    }

    public static Intent createViewerIntent(Context context, Bundle arguments) {
        return createIntent(context, arguments);
    }

    /** The vendor API's authorization headers, under the name the integrated shopping client calls. */
    public void configure(DateBarBinding webService) {
        addAuthHeaders(webService);
    }

    /** The vendor API's "Cannot Connect" error (code 3). */
    public static LabeledValue connectionError() {
        // Rebuilds the whole error table on each call before returning the entry under key 3.
        return buildErrorMessages();
    }
}
