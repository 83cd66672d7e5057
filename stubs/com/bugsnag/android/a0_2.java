// Stand-in for Bugsnag's connectivity over the real ConnectivityManager (shortened name; Bugsnag is not served).
package com.bugsnag.android;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class a0_2 implements t_2 {
    private final ConnectivityManager manager;
    private final n_2 callback;

    public a0_2(ConnectivityManager manager, n_2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void j() {
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                if (callback != null) {
                    callback.a(true, n());
                }
            }

            @Override
            public void onLost(Network network) {
                if (callback != null) {
                    callback.a(false, "none");
                }
            }
        });
    }

    @Override
    public boolean m() {
        return manager.getActiveNetwork() != null;
    }

    @Override
    public String n() {
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network != null ? manager.getNetworkCapabilities(network) : null;
        if (capabilities == null) {
            return "none";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "cellular";
        }
        return "unknown";
    }
}
