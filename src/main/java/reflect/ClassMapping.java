// Kotlin's Reflection.getOrCreateKotlinClass (the KClass of a Java class) as the app's code names it.
package reflect;

import af.f_2;
import af.s_2;

/** Each member is the same lookup under one of the names the decompiled callers use. */
public final class ClassMapping {
    private ClassMapping() {
    }

    /** The Kotlin class object of the Java class. */
    public static f_2 toKClass(Class jClass) {
        return s_2.a(jClass);
    }
}
