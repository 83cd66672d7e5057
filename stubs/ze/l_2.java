// Stand-in for Kotlin's Function1 under its shortened name; its invoke hands on to the shortened f().
package ze;

import kotlin.jvm.functions.Function1;

public interface l_2<P, R> extends Function1<P, R>, me.a_2<R> {
    R f(P p);

    @Override
    default R invoke(P p) {
        return f(p);
    }
}
