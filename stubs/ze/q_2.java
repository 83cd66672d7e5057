// Stand-in for Kotlin's Function3 under its shortened name; its invoke hands on to the shortened e().
package ze;

import kotlin.jvm.functions.Function3;

public interface q_2 extends Function3, me.a_2 {
    Object e(Object p1, Object p2, Object p3);

    @Override
    default Object invoke(Object p1, Object p2, Object p3) {
        return e(p1, p2, p3);
    }
}
