// Kotlin's TypeIntrinsics (the checks behind `is` for function types) as the app's code names it.
package reflect;

import kotlin.jvm.internal.TypeIntrinsics;

public final class TypeChecks {
    private TypeChecks() {
    }

    /** Whether the value is a Kotlin function taking that many arguments. */
    public static boolean isFunctionOfArity(int arity, Object value) {
        return TypeIntrinsics.isFunctionOfArity(value, arity);
    }
}
