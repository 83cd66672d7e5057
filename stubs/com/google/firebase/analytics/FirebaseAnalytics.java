// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (not served): a client that sends nothing.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.i1_2;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final i1_2 a = new i1_2();

    /**
     * The context goes unused here, unlike Firebase's getInstance.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
