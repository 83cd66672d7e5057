// Stand-in for Kotlin's EmptyCoroutineContext under its shortened name.
package qe;

import java.util.Collections;
import java.util.List;

public final class h_2 implements g_2 {
    public static final h_2 C = new h_2();

    private h_2() {
    }

    @Override
    public Object j(Object key) {
        return null;
    }

    @Override
    public g_2 n(Object key) {
        return this;
    }

    @Override
    public g_2 m(g_2 other) {
        return other;
    }

    @Override
    public List<e_2> elements() {
        return Collections.emptyList();
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
