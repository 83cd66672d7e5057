// Kotlin's Reflection.getOrCreateKotlinClass (the KClass of a Java class) as the app's code names it.
package runtime;

import af.f_2;
import af.s_2;

/** Each member is the same lookup under one of the names the decompiled callers use. */
public final class ClassMappings {
    private ClassMappings() {
    }

    /** The Kotlin class object of the Java class. */
    public static f_2 classFor(Class jClass) {
        return s_2.a(jClass);
    }

    /** The Kotlin class object of the Java class. */
    public static f_2 classOf(Class jClass) {
        return s_2.a(jClass);
    }

    /** The Kotlin class object of the Java class. */
    public static f_2 forClass(Class jClass) {
        return s_2.a(jClass);
    }

    /** The Kotlin class object of the Java class. */
    public static f_2 getClassRef(Class jClass) {
        return s_2.a(jClass);
    }

    /** The Kotlin class object of the Java class. */
    public static f_2 getClassReference(Class jClass) {
        return s_2.a(jClass);
    }

    /** The Kotlin class object of the Java class. */
    public static f_2 getKotlinClass(Class jClass) {
        return s_2.a(jClass);
    }

    /** The Kotlin class object of the Java class. */
    public static f_2 kotlinClass(Class jClass) {
        return s_2.a(jClass);
    }

    /** The Kotlin class object of the Java class. */
    public static f_2 kotlinClassOf(Class jClass) {
        return s_2.a(jClass);
    }

    /** The Kotlin class object of the Java class. */
    public static f_2 nameOf(Class jClass) {
        return s_2.a(jClass);
    }

    /** The Kotlin class object of the Java class. */
    public static f_2 of(Class jClass) {
        return s_2.a(jClass);
    }

    /** The Kotlin class object of the Java class. */
    public static f_2 toClassRef(Class jClass) {
        return s_2.a(jClass);
    }

    /** The Kotlin class object of the Java class. */
    public static f_2 toJavaClass(Class jClass) {
        return s_2.a(jClass);
    }

    /** The Kotlin class object of the Java class. */
    public static f_2 toKClass(Class jClass) {
        return s_2.a(jClass);
    }

    /** The Kotlin class object of the Java class. */
    public static f_2 toKotlinClass(Class jClass) {
        return s_2.a(jClass);
    }
}
