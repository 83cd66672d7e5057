// Stands for androidx.core.view.ViewCompat (shortened name): the map of views' property animators that inlined ViewCompat calls read.
package x1;

import java.util.WeakHashMap;

public final class l0_2 {
    /** The views' property animators, by view. */
    public static final WeakHashMap a = new WeakHashMap();

    private l0_2() {
    }
}
