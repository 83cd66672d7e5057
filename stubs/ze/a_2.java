// Stand-in for Kotlin's Function0 under its shortened name; its invoke hands on to the shortened a().
package ze;

import kotlin.jvm.functions.Function0;

public interface a_2<R> extends Function0<R>, me.a_2<R> {
    R a();

    @Override
    default R invoke() {
        return a();
    }
}
