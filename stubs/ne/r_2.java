// Stand-in for Kotlin's EmptyList under its shortened name.
package ne;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class r_2 {
    /** The shared empty read-only list. */
    public static final List C = CollectionsKt.emptyList();

    private r_2() {
    }
}
