// Stand-in for Kotlin's Function2 under its shortened name; its invoke hands on to the shortened i().
package ze;

import kotlin.jvm.functions.Function2;

public interface p_2<P1, P2, R> extends Function2<P1, P2, R>, me.a_2<R> {
    R i(P1 p1, P2 p2);

    @Override
    default R invoke(P1 p1, P2 p2) {
        return i(p1, p2);
    }
}
