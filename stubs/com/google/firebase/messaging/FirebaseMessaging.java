// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging is not served here): there is no push service, so asking for a token fails.
package com.google.firebase.messaging;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /** The executor that token work runs on. */
    public final Executor f = Executors.newSingleThreadExecutor();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** blockingGetToken: no push service answers. */
    public String a() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
