// Kotlin's JvmClassMappingKt (the Java classes behind a KClass) as the app's code names it.
package base;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class JvmTypes {
    private JvmTypes() {
    }

    /** The Java class of the KClass, boxed when it stands for a primitive. */
    public static Class boxedType(KClass kClass) {
        return JvmClassMappingKt.getJavaObjectType(kClass);
    }
}
