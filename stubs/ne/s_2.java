// Stand-in for Kotlin's EmptyMap under its shortened name.
package ne;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

public final class s_2 extends AbstractMap implements Serializable {
    /** The shared empty read-only map. */
    public static final s_2 C = new s_2();

    private s_2() {
    }

    @Override
    public Set entrySet() {
        return Collections.emptySet();
    }

    @Override
    public String toString() {
        return "{}";
    }

    private Object readResolve() {
        return C;
    }
}
