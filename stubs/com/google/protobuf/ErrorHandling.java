// Stands for the outlined throw helpers of protobuf-lite's shrunk class `a` (a_2) under another decompiled name.
package com.google.protobuf;

public final class ErrorHandling {
    private ErrorHandling() {
    }

    public static void handleException(Throwable cause) {
        a_2.u(cause);
    }
}
