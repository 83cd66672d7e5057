// Stands for the outlined throw helpers of protobuf-lite's shrunk class `a` (a_2) under another decompiled name.
package com.google.protobuf;

public final class ViewBindingErrors {
    private ViewBindingErrors() {
    }

    public static void throwMissingView(String message) {
        a_2.k(message);
    }
}
