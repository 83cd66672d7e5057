// Stand-in for Kotlin's EmptySet under its shortened name.
package ne;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class t_2 {
    /** The shared empty read-only set. */
    public static final Set C = SetsKt.emptySet();

    private t_2() {
    }
}
