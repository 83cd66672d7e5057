// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (shortened package; Crashlytics is not served): reports stay on the device.
package ca;

public final class FirebaseCrashlytics {
    /** The core that keeps the user id. */
    public final ga.r_2 a = new ga.r_2();
}
