// Stands for protobuf-lite's shrunk class `a`, where the app's outlined throw helpers ended up: each method throws what its callers expect.
package com.google.protobuf;

import java.security.GeneralSecurityException;

public final class a_2 {
    private a_2() {
    }

    /** A required value is missing (a view binding's view, a builder's property). */
    public static void k(String message) {
        throw new NullPointerException(message);
    }

    /** A key or primitive set can't be used; callers don't declare the checked exception. */
    public static void t(String message) {
        a_2.<RuntimeException>sneakyThrow(new GeneralSecurityException(message));
    }

    /** A platform service that must exist is missing. */
    public static void u(Throwable cause) {
        throw new IllegalStateException(cause);
    }

    /** An argument is out of range, e.g. "invalid key size, want 256 bits got 128 bits". */
    public static void m(String prefix, int value, String suffix) {
        throw new IllegalArgumentException(prefix + value + suffix);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
