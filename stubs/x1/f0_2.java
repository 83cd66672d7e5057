// Stands for androidx.core.view.ViewCompat's API 24 helpers (shortened name).
package x1;

import android.content.ClipData;
import android.view.View;

public final class f0_2 {
    private f0_2() {
    }

    /** startDragAndDrop */
    public static boolean b(View view, ClipData data, View.DragShadowBuilder shadow, Object localState, int flags) {
        return view.startDragAndDrop(data, shadow, localState, flags);
    }
}
