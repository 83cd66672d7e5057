// Kotlin's Function2 (a function of two arguments) as the app's code names it.
package functions;

import kotlin.jvm.functions.Function2;

/**
 * The decompiled implementations name their method invoke or compare. Each name hands on to the
 * other, so a call under either name reaches the one an implementation overrides; an
 * implementation overrides exactly one of them.
 */
public interface ActionFunction extends Function2, me.a_2 {
    @Override
    default Object invoke(Object first, Object second) {
        return compare(first, second);
    }

    default Object compare(Object first, Object second) {
        return invoke(first, second);
    }
}
