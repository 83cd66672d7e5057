// Kotlin's KClass.qualifiedName as the app's code names it.
package helpers;

import kotlin.reflect.KClass;

/** Each member is the same lookup under one of the names the decompiled callers use. */
public final class ClassNames {
    private ClassNames() {
    }

    /** The class's qualified name, or null for a local or anonymous class. */
    public static String qualifiedName(KClass kClass) {
        return kClass.getQualifiedName();
    }

    public static String canonicalName(KClass kClass) {
        return kClass.getQualifiedName();
    }

    public static String getCanonicalName(KClass kClass) {
        return kClass.getQualifiedName();
    }

    public static String getClassName(KClass kClass) {
        return kClass.getQualifiedName();
    }
}
