// Stands for androidx.viewbinding.ViewBindings (not served on Maven Central): finds a view by id among the root's descendants, through the e7.j_2 stand-in.
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
    private ViewBindings() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return (T) e7.j_2.a(rootView, id);
    }
}
