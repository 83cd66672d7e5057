// Stand-in for Kotlin's EmptyMap under its shortened name.
package ne;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class s_2 {
    /** The shared empty read-only map. */
    public static final Map C = MapsKt.emptyMap();

    private s_2() {
    }
}
