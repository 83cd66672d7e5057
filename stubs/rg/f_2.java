// Stands for Kotlin's precondition helpers (error(...)) under the decompiled name rg.f_2: each member throws IllegalStateException with the message.
package rg;

public final class f_2 {
    private f_2() {
    }

    public static void k(String message) {
        throw new IllegalStateException(message);
    }

    public static void c(String message) {
        throw new IllegalStateException(message);
    }
}
