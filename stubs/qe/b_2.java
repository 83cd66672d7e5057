// Stand-in for Kotlin's CombinedContext (a context plus one more element) under its shortened name.
package qe;

import java.util.ArrayList;
import java.util.List;

public final class b_2 implements g_2 {
    private final g_2 left;
    private final e_2 element;

    public b_2(g_2 left, e_2 element) {
        this.left = left;
        this.element = element;
    }

    @Override
    public Object j(Object key) {
        Object found = element.j(key);
        return found != null ? found : left.j(key);
    }

    @Override
    public g_2 n(Object key) {
        if (element.j(key) != null) {
            return left;
        }
        g_2 newLeft = left.n(key);
        if (newLeft == left) {
            return this;
        }
        return newLeft == h_2.C ? element : new b_2(newLeft, element);
    }

    @Override
    public List<e_2> elements() {
        List<e_2> result = new ArrayList<>(left.elements());
        result.add(element);
        return result;
    }

    @Override
    public String toString() {
        // Gives [[a, b]], the element list inside a second pair of brackets, where Kotlin prints
        // [a, b].
        return "[" + elements() + "]";
    }
}
