// Stand-in for com.google.firebase.FirebaseApp (Firebase is not served): one default app whose only component is the local Crashlytics stand-in.
package v9;

import ca.FirebaseCrashlytics;

public final class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    private final FirebaseCrashlytics crashlytics = new FirebaseCrashlytics();

    private FirebaseApp() {
    }

    public static FirebaseApp getInstance() {
        return DEFAULT;
    }

    /** The component of the given class, or null when this app has none. */
    public Object get(Class<?> component) {
        return component == FirebaseCrashlytics.class ? crashlytics : null;
    }
}
