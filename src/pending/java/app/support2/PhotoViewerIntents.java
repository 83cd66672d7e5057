package app.support2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.s6_2;
import com.google.android.gms.internal.measurement.s7_2;
import com.google.android.gms.internal.measurement.t6_2;
import com.google.android.gms.internal.measurement.t7_2;
import com.google.android.gms.internal.measurement.u6_2;
import com.google.android.gms.internal.measurement.v6_2;
import com.lorribex.anylist.ui.FullScreenImageActivity;

import app.util2.TaskResults;

import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.util.FlagRegistry;

import app.camera.LastPreparedFragment;
import app.camera.PromoSectionType;
import app.camera.TimerState;

import markdown.DateBarBinding;
import app.sdk.LabeledValue;
import app.sdk.SigningConfig;
import app.analytics.VendorRequestSigner;
import app.util.Resolver;
import app.util.ValueSupplier;
import app.logging.AppLogger;
import app.tasks.GeofenceTask;
import app.tasks.FailureCallback;
import app.tasks.ResultContinuation;
import app.inject.ObjectFactory;
import app.errors.ErrorTable;
import app.hashing.DigestHolder;

/**
 * One class serves several callback interfaces. The kind passed to the constructor selects which
 * branch of create() and supply() runs.
 */
public final class PhotoViewerIntents implements FailureCallback, AppLogger, ResultContinuation, ObjectFactory, Resolver, ValueSupplier {
    /**
     * supply() has no case for kinds 18 and 29, so both fall to its default branch and return a
     * Long.
     */
    public static final PhotoViewerIntents valueProvider18 = new PhotoViewerIntents(18);
    public static final PhotoViewerIntents longProvider19 = new PhotoViewerIntents(19);
    public static final PhotoViewerIntents booleanProvider20 = new PhotoViewerIntents(20);
    public static final PhotoViewerIntents stringProvider21 = new PhotoViewerIntents(21);
    public static final PhotoViewerIntents longProvider22 = new PhotoViewerIntents(22);
    public static final PhotoViewerIntents longProvider23 = new PhotoViewerIntents(23);
    public static final PhotoViewerIntents longProvider24 = new PhotoViewerIntents(24);
    public static final PhotoViewerIntents longProvider25 = new PhotoViewerIntents(25);
    public static final PhotoViewerIntents longProvider26 = new PhotoViewerIntents(26);
    public static final PhotoViewerIntents booleanProvider27 = new PhotoViewerIntents(27);
    public static final PhotoViewerIntents doubleProvider28 = new PhotoViewerIntents(28);
    public static final PhotoViewerIntents longProvider29 = new PhotoViewerIntents(29);
    public static PhotoViewerIntents cachedInstance;
    public static PhotoViewerIntents sharedInstance;

    public static PhotoViewerIntents defaultInstance;
    public final int kind;

    public PhotoViewerIntents(int kind) {
        this.kind = kind;
    }

    /**
     * Maps a use case to its capture mode. The checks run in order and the first match wins;
     * anything that matches none of them maps to UNDEFINED.
     */
    public static app.capture.UseCaseKind toCaptureMode(PromoSectionType type) {
        // Calling getClass() on a null type throws NullPointerException before any check runs.
        type.getClass();
        if (type instanceof LastPreparedFragment) {
            return app.capture.UseCaseKind.PREVIEW;
        } else if (type instanceof TimerState) {
            return app.capture.UseCaseKind.IMAGE_CAPTURE;
        } else if (app.video.VideoUseCases.isVideo(type)) {
            return app.capture.UseCaseKind.VIDEO_CAPTURE;
        } else if (type instanceof app.sharing.SharedStreamUseCase) {
            return app.capture.UseCaseKind.STREAM_SHARING;
        } else {
            return app.capture.UseCaseKind.UNDEFINED;
        }
    }

    /**
     * Registers codes 0 to 13 in a local map and returns only the entry for code 3.
     */
    public static LabeledValue buildErrorMessages() {
        // The same boxed value is used as the key for code 3 and as the lookup key at the end.
        // Change both together.
        Integer number = 3;
        HashMap<Integer, LabeledValue> hashMap = new HashMap<>();

        ErrorTable.register("Your username or password was not correct. Please try again.", "Invalid Login", 0, hashMap, 0);
        ErrorTable.register("Username and Password are required", "Error", 1, hashMap, 1);
        // Code 2 is built directly. Note that the LabeledValue constructor takes the message, then
        // the code, then the title.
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
        // For example, flags 6 sets bits 2 and 4, so the button is hidden and no message is
        // stored. Flags 0 shows the button and keeps any non-null message.
        boolean showsRemoveButton = (flags & 2) == 0;
        if ((flags & 4) != 0) {
            confirmMessage = null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("com.lorribex.anylist.photo_id", photoId);
        bundle.putBoolean("com.lorribex.anylist.shows_remove_photo_button", showsRemoveButton);
        // The confirm key is written only when a message remains, so the bundle never holds it
        // with a null value.
        if (confirmMessage != null) {
            bundle.putString("com.lorribex.anylist.confirm_remove_photo_message", confirmMessage);
        }
        return bundle;
    }

    /**
     * The photo arguments travel as one nested Bundle under the fragment_args extra rather than as
     * separate extras.
     */
    public static Intent createFullScreenIntent(Context context, Bundle bundle) {
        int requestCode = FullScreenImageActivity.requestCode;
        Intent intent = new Intent(context, FullScreenImageActivity.class);
        intent.putExtra("com.lorribex.anylist.fragment_args", bundle);
        return intent;
    }

    @Override
    public String resolve(String key, String fallback) {
        // Always returns null, whatever key and fallback are given.
        return null;
    }

    @Override
    public Object create() {
        // Kind 14 yields a DefaultEntry. Every other kind yields a new holder around its own
        // SHA-256 digest, so instances are not shared.
        switch (this.kind) {
            case 14:
                return new app.models.DefaultEntry();
            default:
                DigestHolder digestHolder = null;
                try {
                    // Every Java platform is required to provide SHA-256, so this lookup is not
                    // expected to fail.
                    digestHolder = new DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    com.google.protobuf.a_2.u(e);
                }
                return digestHolder;
        }
    }

    @Override
    public void onFailure(Exception exc) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", exc);
    }

    /** Adds the JSON content type, the date and the signed authorization header. */
    public void addAuthHeaders(DateBarBinding webService) {
        Date date = new Date();
        // Locale.US keeps day and month names in English whatever the device locale is. ZZZZ gives
        // a numeric zone offset, and HH gives a 24-hour clock.
        DateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss ZZZZ", Locale.US);
        // A fresh default calendar means the device's current time zone is used.
        format.setCalendar(Calendar.getInstance());
        // The date is formatted once and used for both the Date header and the signature, so the
        // signed text always matches the header exactly.
        String formattedDate = format.format(date);
        // Headers are added only when mapState(2) returns 1. Otherwise the request is left
        // unchanged, although the date has already been formatted.
        if (support.DeliveryStateMapper.mapState(2) != 1) {
            return;
        }

        // The content type is set on the connection itself when one exists, and it is also
        // recorded as a parameter below.
        URLConnection connection = (HttpURLConnection) webService.primary;
        if (connection != null) {
            connection.setRequestProperty("Content-Type", "application/json");
        }
        webService.addParameter("Content-Type", "application/json");
        webService.addParameter("Date", formattedDate);
        SigningConfig.getPartner();
        String key = "API_KEY_PLACEHOLDER:";
        // The Authorization value is the fixed prefix followed by an HMAC-SHA256 computed from the
        // partner value and the formatted date.
        webService.addParameter("Authorization", key.concat(VendorRequestSigner.hmacSha256(SigningConfig.getPartner().partner, formattedDate)));
    }

    @Override
    public GeofenceTask then(Object obj) {
        Void it = (Void) obj;
        return TaskResults.forValue(Boolean.TRUE);
    }

    @Override
    public Object supply() {
        // Kinds 19 to 28 each read one value. Every other kind, including 18 and 29, takes the
        // default branch.
        switch (this.kind) {
            case 19: {
                List flags = FlagRegistry.flags;
                u6_2.X.get();
                return (Long) v6_2.b.b();
            }
            case 20: {
                List flags = FlagRegistry.flags;
                t6_2 source = (t6_2) s6_2.X.C.C;
                return (Boolean) t6_2.a.b();
            }
            case 21: {
                List flags = FlagRegistry.flags;
                u6_2.X.get();
                return (String) v6_2.u0.b();
            }
            case 22: {
                List flags = FlagRegistry.flags;
                u6_2.X.get();
                return (Long) v6_2.U.b();
            }
            case 23: {
                List flags = FlagRegistry.flags;
                u6_2.X.get();
                return (Long) v6_2.S.b();
            }
            case 24: {
                List flags = FlagRegistry.flags;
                u6_2.X.get();
                return (Long) v6_2.v0.b();
            }
            case 25: {
                List flags = FlagRegistry.flags;
                u6_2.X.get();
                return (Long) v6_2.V.b();
            }
            case 26: {
                List flags = FlagRegistry.flags;
                u6_2.X.get();
                return (Long) v6_2.p0.b();
            }
            case 27: {
                List flags = FlagRegistry.flags;
                s7_2.X.get();
                return (Boolean) t7_2.a.b();
            }
            case 28: {
                List flags = FlagRegistry.flags;
                s7_2.X.get();
                return (Double) t7_2.c.b();
            }
            default: {
                List flags = FlagRegistry.flags;
                u6_2.X.get();
                return (Long) v6_2.e0.b();
            }
        }
    }
    /**
     * Arguments of the full-screen photo viewer. defaultMask is the compiler's mask of arguments
     * left at their defaults: with bit 2 clear the viewer offers to remove the photo, with bit 4
     * clear confirmRemoveMessage is asked before removing it.
     */
    public static Bundle buildArguments(String photoId, int defaultMask, String confirmRemoveMessage) {
        Bundle bundle = new Bundle();
        bundle.putString("com.lorribex.anylist.photo_id", photoId);
        bundle.putBoolean("com.lorribex.anylist.shows_remove_photo_button", (defaultMask & 2) == 0);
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
}
