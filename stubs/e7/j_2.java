// Stands for androidx.viewbinding.ViewBindings (shortened name; not served): a finds a view by id among the root's descendants.
package e7;

import android.view.View;
import android.view.ViewGroup;

public final class j_2 {
    private j_2() {
    }

    /** findChildViewById: the root itself is not matched. */
    public static View a(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
