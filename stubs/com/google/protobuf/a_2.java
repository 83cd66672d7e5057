// Stands for protobuf-lite's shrunk class `a`, where the app's outlined throw helpers ended up: each method throws what its callers expect. Its instances are app callbacks that landed here too; kind picks which.
package com.google.protobuf;

import java.security.GeneralSecurityException;

public final class a_2 implements e.b_2, r7.a_2 {
    /**
     * 9: the activity-result callback of the add-ingredients screen's list picker, which keeps the
     * picked list for the recipe ingredients, as the app's other pickers of that setting do; 17:
     * the continuation after the messaging service fallback, which hands on the fallback task's
     * result code.
     */
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void l(Object result) {
        if (kind != 9) {
            throw new IllegalStateException("not an activity-result callback: " + kind);
        }
        e.a_2 picked = (e.a_2) result;
        if (picked.C == -1 && picked.X != null) {
            app.sync2.MobileSettingsSync.setRecipeIngredientListId(picked.X.getStringExtra("com.lorribex.anylist.list_id"));
        }
    }

    @Override
    public Object g(r7.m_2 task) {
        if (kind != 17) {
            throw new IllegalStateException("not a task continuation: " + kind);
        }
        return task.h();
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
