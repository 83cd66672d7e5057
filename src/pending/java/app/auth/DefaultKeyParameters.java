/*
 * A singleton KeyParameters with fixed equality and hashing: equals accepts only
 * DefaultKeyParameters instances.
 */
package app.auth;

import java.util.Arrays;

import api.KeyParameters;

import lang.Equality;

public final class DefaultKeyParameters implements KeyParameters {
    public static final DefaultKeyParameters INSTANCE = new DefaultKeyParameters();

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DefaultKeyParameters)) {
            return false;
        }
        // Every comparison passes null on both sides, so the outcome is the same for any two
        // instances.
        return Equality.equal(null, null)
            && Equality.equal(null, null)
            && Equality.equal(null, null)
            && Equality.equal(null, null)
            && Equality.equal(null, null);
    }

    @Override
    public int hashCode() {
        // Hashes a constant nine-element array, so every instance and every call give the same
        // value.
        return Arrays.hashCode(
            new Object[]{
                Boolean.FALSE,
                Boolean.FALSE,
                null,
                Boolean.FALSE,
                Boolean.FALSE,
                null,
                null,
                null,
                null
            }
        );
    }
}
