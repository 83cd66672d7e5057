// Stand-in for Kotlin's CoroutineContext.Element (a context of one keyed element) under its shortened name.
package qe;

import java.util.Collections;
import java.util.List;

public interface e_2 extends g_2 {
    Object getKey();

    @Override
    default Object j(Object key) {
        return getKey().equals(key) ? this : null;
    }

    @Override
    default g_2 n(Object key) {
        return getKey().equals(key) ? h_2.C : this;
    }

    @Override
    default List<e_2> elements() {
        return Collections.singletonList(this);
    }
}
