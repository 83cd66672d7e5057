// Kotlin's Reflection.getOrCreateKotlinClass (the KClass of a Java class) as the app's code names it.
package af;

/** Each member is the same lookup under one of the names the decompiled callers use. */
public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    /** The Kotlin class object of the Java class. */
    public static f_2 kotlinClassOf(Class jClass) {
        return s_2.a(jClass);
    }
}
