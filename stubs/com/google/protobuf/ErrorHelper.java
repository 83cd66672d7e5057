// Stands for the outlined throw helpers of protobuf-lite's shrunk class `a` (a_2) under another decompiled name.
package com.google.protobuf;

public final class ErrorHelper {
    private ErrorHelper() {
    }

    public static void fail(String message) {
        a_2.k(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
