// Kotlin's KClass.qualifiedName as the screens name it when they key a view model.
package helpers;

import kotlin.reflect.KClass;

/** The name a view model is kept under in its store: its class's qualified name, null for a local or anonymous class. */
public final class ViewModelKeys {
    private ViewModelKeys() {
    }

    public static String keyFor(KClass kClass) {
        return ClassNames.qualifiedName(kClass);
    }

    public static String canonicalName(KClass kClass) {
        return ClassNames.qualifiedName(kClass);
    }

    public static String getCanonicalName(KClass kClass) {
        return ClassNames.qualifiedName(kClass);
    }
}
