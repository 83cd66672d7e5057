package util;

import android.view.View;
import android.view.ViewGroup;

/** Showing and hiding the views of a layout by id. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Shows the view with the id inside root, or hides it (gone); an id root does not hold changes nothing. */
    public static void setVisible(ViewGroup root, int id, boolean visible) {
        View view = root.findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
