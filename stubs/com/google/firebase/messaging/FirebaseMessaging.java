// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging is not served here): it hands out a device token made on this machine, once, and the same one after.
package com.google.firebase.messaging;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /** The executor that token work runs on. */
    public final Executor f = Executors.newSingleThreadExecutor();

    /** This device's token, made on the first request. */
    private String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** blockingGetToken: this device's token. */
    public synchronized String a() throws IOException {
        if (token == null) {
            token = "device-" + UUID.randomUUID();
        }
        return token;
    }
}
