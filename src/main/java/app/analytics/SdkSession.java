package app.analytics;

/** The delivery vendors' session under the name the sign-out cleanup uses: the same as SdkHolder. */
public final class SdkSession extends SdkHolder {
    private SdkSession() {
    }
}
