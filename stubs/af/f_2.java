// Stand-in for Kotlin's ClassReference (the KClass of a Java class) under its shortened name.
package af;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public class f_2 {
    private final Class jClass;

    public f_2(Class jClass) {
        this.jClass = jClass;
    }

    /** The Java class. */
    public Class getJClass() {
        return jClass;
    }

    /** The real KClass, for code handed to a library that wants one. */
    public KClass toKClass() {
        return Reflection.getOrCreateKotlinClass(jClass);
    }

    /** The class's qualified name, or null for a local or anonymous class. */
    public String getQualifiedName() {
        return toKClass().getQualifiedName();
    }

    /** The class's simple name, or null for an anonymous class. */
    public String getSimpleName() {
        return toKClass().getSimpleName();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof f_2 && ((f_2) other).jClass == jClass;
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }
}
