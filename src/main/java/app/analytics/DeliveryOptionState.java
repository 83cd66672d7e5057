package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

import app.delivery.DeliveryOption;
import app.sdk.DeliveryOptionData;

/**
 * The delivery vendors the user has connected (signed in at), kept in the grocery SDK's
 * preferences file "GroceryConnectSDKPreferences" under "connectedVendors", which signing out
 * clears.
 */
public final class DeliveryOptionState implements connect.SessionState {
    static final String PREFERENCES = "GroceryConnectSDKPreferences";
    static final String CONNECTED = "connectedVendors";

    private final LinkedHashSet<String> connected = new LinkedHashSet<>();
    private boolean loaded;

    private static SharedPreferences preferences() {
        return ((Context) AppHolder.getInstance().application).getSharedPreferences(PREFERENCES, 0);
    }

    /** Reads the connected vendors once from the preferences. */
    public synchronized void load() {
        if (!this.loaded) {
            this.loaded = true;
            Set<String> stored = preferences().getStringSet(CONNECTED, null);
            if (stored != null) {
                this.connected.addAll(stored);
            }
        }
    }

    public synchronized void setConnected(DeliveryOption option, boolean isConnected) {
        load();
        if (option == null || option.partner == null) {
            return;
        }
        if (isConnected) {
            this.connected.add(option.partner.name());
        } else {
            this.connected.remove(option.partner.name());
        }
    }

    public synchronized boolean isConnected(DeliveryOption option) {
        load();
        return option != null && option.partner != null && this.connected.contains(option.partner.name());
    }

    /** Records the vendor being shopped at as connected and writes the list to the preferences. */
    public synchronized void persist() {
        load();
        DeliveryOption option = SdkHolder.currentOption();
        if (option != null && option.partner != null) {
            this.connected.add(option.partner.name());
        }
        save();
    }

    /** Writes the connected vendors to the preferences as they are. */
    public synchronized void save() {
        load();
        preferences().edit().putStringSet(CONNECTED, new LinkedHashSet<>(this.connected)).apply();
    }

    /** Forgets every connected vendor (signing out). */
    public synchronized void clear() {
        this.connected.clear();
        this.loaded = true;
    }

    /**
     * What the retailer picker is told of the vendor being shopped at: its partner name and
     * display name; null when no vendor is current.
     */
    public DeliveryOptionData getOptionData() {
        DeliveryOption option = SdkHolder.currentOption();
        if (option == null) {
            return null;
        }
        DeliveryOptionData data = new DeliveryOptionData();
        data.name = option.partner.name();
        data.displayName = option.displayName;
        data.integratedShoppingEnabled = option.integratedShoppingEnabled;
        data.version = option.version;
        return data;
    }
}
