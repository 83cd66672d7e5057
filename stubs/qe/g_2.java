// Stand-in for Kotlin's CoroutineContext (an indexed set of elements) under its shortened name.
package qe;

public interface g_2 {
    /** The element with the key, or null. */
    Object j(Object key);

    /** This context without the element of the key. */
    g_2 n(Object key);

    /** This context with the other's elements added; the other's win. */
    default g_2 m(g_2 other) {
        if (other == h_2.C) {
            return this;
        }
        g_2 result = this;
        for (e_2 element : other.elements()) {
            g_2 rest = result.n(element.getKey());
            result = rest == h_2.C ? element : new b_2(rest, element);
        }
        return result;
    }

    /** The elements, oldest first. */
    java.util.List<e_2> elements();
}
