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
     * Looks up the retailers that serve a zipcode through the grocery SDK, which tells the callback
     * on the host's UI thread (u with the retailers found, f with a failure); nothing is told once
     * the host has left its activity.
     */
    public static void runSeries(String zipcode, o5.e_2 callback, androidx.fragment.app.Fragment host) {
        android.app.Activity activity = host.getActivity();
        if (activity == null) {
            return;
        }
        com.taltetor.ems_grocery_shopping.public_api.RetailerSearch.search(zipcode, callback, activity);
    }

    /** The app's partner identity at the grocery SDK. */
    public static final class Partner {
        /** The key the vendor requests' authorization is signed with; the app sets none here. */
        public String partner = "";
        public String memberId;
    }
}
