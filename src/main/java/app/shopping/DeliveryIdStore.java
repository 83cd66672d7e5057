package app.shopping;

import android.content.Context;

import app.analytics.AppHolder;

/**
 * Keeps the store the user chose at a delivery vendor that needs one (its name, read back as
 * "storeName" from the grocery SDK's preferences).
 */
public final class DeliveryIdStore {
    private DeliveryIdStore() {
    }

    public static void save(String storeName) {
        ((Context) AppHolder.getContext().app).getSharedPreferences("GroceryConnectSDKPreferences", 0)
                .edit().putString("storeName", storeName).apply();
    }
}
