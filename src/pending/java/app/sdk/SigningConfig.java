package app.sdk;

import java.util.ArrayList;

import shopping.ShoppingBar;
import app.ui.lists.RetailerPickerFragment;

/**
 * The grocery SDK's session settings and the objects the shopping list hands to an online
 * shopping screen before starting it (taken by the screen once, then cleared): the retailer
 * picker that asked (callback), the shopping list screen (fragment), its item bar and the items
 * to shop for.
 */
public final class SigningConfig {
    public static final SigningConfig INSTANCE = new SigningConfig();
    public static final SigningConfig current = INSTANCE;

    /** The partner settings that vendor requests are signed with. */
    public static final Partner partner = new Partner();

    public static RetailerPickerFragment callback;
    public static ShoppingBar itemBar;
    public static ConfigStore fragment;
    public static final ArrayList items = new ArrayList();

    /** Whether the server turned integrated shopping off (the plain shopping screen is used). */
    public boolean integratedShoppingDisabled;

    private SigningConfig() {
    }

    public static SigningConfig getInstance() {
        return INSTANCE;
    }

    public static SigningConfig getSettings() {
        return INSTANCE;
    }

    public static Partner getPartner() {
        return partner;
    }

    /** Loads the connected vendors before a shopping session is prepared. */
    public static void initialize() {
        app.analytics.SdkHolder.optionState.load();
    }

    /** Drops whatever an earlier session was handed. */
    public static void reset() {
        callback = null;
        itemBar = null;
        fragment = null;
        items.clear();
    }

    /** The retailer of the session being shopped at, or null. */
    public static DeliveryOptionData getCurrentSession() {
        return app.analytics.SdkHolder.optionState.getOptionData();
    }

    /**
     * The grocery SDK's retailer search for a postal code (ViewPostRunnable kind 10, the zipcode
     * screen's search). The SDK and its vendor-availability service are not served, so this
     * stand-in finds no retailers: it reports the failure to the callback on the main thread, and
     * the screen shows its no-retailers dialog.
     */
    public static void runSeries(String postalCode, o5.e_2 callback, androidx.fragment.app.Fragment owner) {
        com.taltetor.ems_grocery_shopping.public_api.EMSException error =
                new com.taltetor.ems_grocery_shopping.public_api.EMSException("no grocery SDK to search retailers for " + postalCode);
        app.list.display.ExecutorHolder.monitor.execute(() -> callback.f(error));
    }

    /** The app's partner identity at the grocery SDK. */
    public static final class Partner {
        /** The key the vendor requests' authorization is signed with; the app sets none here. */
        public String partner = "";
        public String memberId;
    }
}
