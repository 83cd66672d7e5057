/*
 * Identifies one service binding by a name, a fixed package name and a flag. Equality and hash
 * code combine these values, so the key can look up a tracker in the supervisor's map and travel
 * as a handler message object.
 */
package client;

import checks.Preconditions;
import java.util.Arrays;

public final class ClientKey {
    public final String name;
    public final String packageName;
    public final boolean trusted;

    public ClientKey(String name, boolean trusted) {
        Preconditions.checkNotNull(name);
        this.name = name;
        Preconditions.checkNotNull("com.google.android.gms");
        // Every key gets the same package constant, so two keys differ only by name and the flag.
        this.packageName = "com.google.android.gms";
        this.trusted = trusted;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClientKey)) {
            return false;
        }
        ClientKey clientKey = (ClientKey) obj;
        // Two keys are equal when name, package and flag all match; the null comparison in the
        // middle is the same for every key.
        return Preconditions.equal(this.name, clientKey.name) && Preconditions.equal(this.packageName, clientKey.packageName) && Preconditions.equal(null, null) && this.trusted == clientKey.trusted;
    }

    @Override
    public final int hashCode() {
        // The null slot and the 4225 constant are identical for every key, so only name, package
        // and flag change the hash, consistent with equals.
        return Arrays.hashCode(new Object[]{this.name, this.packageName, null, 4225, Boolean.valueOf(this.trusted)});
    }

    @Override
    public final String toString() {
        String name = this.name;
        if (name == null) {
            Preconditions.requireNonNull(null);
            throw null;
        }
        return name;
    }
}
