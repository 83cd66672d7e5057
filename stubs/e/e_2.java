// Stands for the Kotlin compiler's string and view-model helpers that R8 gathered under one shortened name (package e).
package e;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class e_2 {
    private e_2() {
    }

    /** Concatenates two strings. */
    public static String k(String a, String b) {
        return a + b;
    }

    /** Concatenates three strings. */
    public static String l(String a, String b, String c) {
        return a + b + c;
    }

    /** A builder that starts with three strings. */
    public static StringBuilder n(String a, String b, String c) {
        StringBuilder builder = new StringBuilder();
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder;
    }

    /** ViewModelProvider.create: the provider of the store, made with the factory and the extras. */
    public static rc.g1_2 p(Object owner, androidx.lifecycle.z0_2 store, androidx.lifecycle.x0_2 factory, CreationExtras extras) {
        return new rc.g1_2(store.store, factory.factory, extras);
    }
}
