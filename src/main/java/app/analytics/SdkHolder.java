package app.analytics;

import java.util.EnumMap;
import java.util.List;

import app.delivery.DeliveryOption;
import app.delivery.DeliveryOptionRequest;

/**
 * The delivery vendors the grocery-delivery screens know, by partner, and the one being shopped
 * at now. The vendor screens read it under two sets of names (getOption/currentRequest and
 * getDeliveryOption/getOptionRequest).
 */
public class SdkHolder {
    private static final EnumMap<DeliveryOptionRequest, DeliveryOption> options = new EnumMap<>(DeliveryOptionRequest.class);
    private static DeliveryOptionRequest current = DeliveryOptionRequest.None;

    private static final SdkHolder settings = new SdkHolder();

    /** The path of the integrated shopping endpoint on the SDK's server (none is configured here). */
    public String shoppingPath = "";

    /** The SDK's server settings. */
    public static SdkHolder get() {
        return settings;
    }

    /** The vendors the user has connected. */
    public static final DeliveryOptionState optionState = new DeliveryOptionState();
    public static final DeliveryOptionState state = optionState;

    /** Makes the option the vendor being shopped at, replacing what was known of its partner. */
    public static synchronized void setDeliveryOption(DeliveryOption option) {
        options.put(option.partner, option);
        current = option.partner;
    }

    /** Sets the vendor being shopped at; null forgets every vendor, as signing out does. */
    public static synchronized void update(DeliveryOption option) {
        if (option == null) {
            options.clear();
            current = DeliveryOptionRequest.None;
        } else {
            setDeliveryOption(option);
        }
    }

    public static synchronized DeliveryOption getOption(DeliveryOptionRequest partner) {
        return partner == null ? null : options.get(partner);
    }

    public static DeliveryOption getDeliveryOption(DeliveryOptionRequest partner) {
        return getOption(partner);
    }

    public static synchronized DeliveryOptionRequest currentRequest() {
        return current;
    }

    public static DeliveryOptionRequest getOptionRequest() {
        return currentRequest();
    }

    public static DeliveryOption currentOption() {
        return getOption(currentRequest());
    }

    /** Whether the URL contains any of the tokens (none given matches nothing). */
    public static boolean matchesAny(String url, List tokens) {
        if (url == null || tokens == null) {
            return false;
        }
        for (Object token : tokens) {
            if (token != null && !token.toString().isEmpty() && url.contains(token.toString())) {
                return true;
            }
        }
        return false;
    }

    public static boolean urlMatches(String url, List tokens) {
        return matchesAny(url, tokens);
    }

    /** Whether the URL is a page the vendor shows once the user has signed in (its login tokens). */
    public static boolean isCompletionUrl(DeliveryOption option, String url) {
        return option != null && matchesAny(url, option.loginTokens);
    }

    /** A sign-in at the current vendor was cancelled: it is not connected. */
    public static void cancelShopping() {
        optionState.setConnected(currentOption(), false);
        optionState.save();
    }

    /** The shopping session with the vendor is over: the items handed to it are dropped. */
    public static void clearOption(DeliveryOption option) {
        app.sdk.SigningConfig.items.clear();
    }

    /**
     * Keeps an order receipt from the vendor (its order details as JSON or the order page as
     * HTML) in the app's files, under grocery_receipts/ named by vendor and time.
     */
    public static java.io.File writeReceipt(DeliveryOption option, String content, String mimeType, String extension) {
        if (option == null || content == null) {
            return null;
        }
        android.content.Context context = AppHolder.getInstance().application;
        java.io.File dir = new java.io.File(context.getFilesDir(), "grocery_receipts");
        dir.mkdirs();
        java.io.File file = new java.io.File(dir, option.partner.name() + "-" + System.currentTimeMillis() + "." + extension);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(content.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            android.util.Log.e("SdkHolder", "Failed to write the " + mimeType + " receipt", e);
            return null;
        }
        return file;
    }

    // The plain grocery screen's names for the calls above.

    public static void resetSession() {
        cancelShopping();
    }

    public static void clearSession(DeliveryOption option) {
        clearOption(option);
    }

    public static java.io.File saveReceipt(DeliveryOption option, String content, String mimeType, String extension) {
        return writeReceipt(option, content, mimeType, extension);
    }

    /** Whether the page shows that the user is signed in at the vendor. */
    public static boolean isLoggedIn(DeliveryOption option, String url) {
        return isCompletionUrl(option, url);
    }
}
