// Stand-in for Kotlin's Function2 under its shortened name; its invoke hands on to the shortened i(), and it is the app's ActionFunction too.
package ze;

import kotlin.jvm.functions.Function2;

public interface p_2 extends Function2, me.a_2, functions.ActionFunction {
    Object i(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return i(p1, p2);
    }
}
