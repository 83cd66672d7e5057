/*
 * A stateless value type: every instance equals every other, hashes to one fixed constant and
 * prints one fixed description.
 */
package app.util2;

public final class MLKitLoggingOptions {
    public MLKitLoggingOptions() {

    }

    @Override
    public final String toString() {
        return "MLKitLoggingOptions{libraryName=vision-common, enableFirelog=true, firelogEventType=1}";
    }

    @Override
    public final int hashCode() {
        return 1269983555;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof MLKitLoggingOptions) {
            return true;
        } else {
            return false;
        }
    }
}
