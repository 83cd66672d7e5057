// Kotlin's error()/checkNotNull failure (an IllegalStateException with the message) as the app's code names it.
package checks;

public final class StateChecks {
    private StateChecks() {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
