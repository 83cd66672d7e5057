// Stands for the outlined throw helpers of protobuf-lite's shrunk class `a` (a_2) under another decompiled name.
package com.google.protobuf;

public final class StateErrors {
    private StateErrors() {
    }

    /** Throws message + detail + the closing character, e.g. "...already been added: a.B." */
    public static void fail(String message, String detail, int closing) {
        throw new IllegalArgumentException(message + detail + (char) closing);
    }
}
