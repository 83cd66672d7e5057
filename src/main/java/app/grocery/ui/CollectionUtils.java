package app.grocery.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The integrated grocery screen's helper (the decompiled code gives it this name) that shows or
 * hides one part of the screen (its navigation bar, the vendor login panel).
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Shows the root's child with the id, or removes it from the layout (GONE); no such child is ignored. */
    public static void setChildVisibility(ConstraintLayout root, int id, boolean visible) {
        View child = root.findViewById(id);
        if (child != null) {
            child.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
