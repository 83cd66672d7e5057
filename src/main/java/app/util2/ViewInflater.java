/*
 * Inflates a layout resource with the parent's context, using the parent for layout params and
 * attaching to it only when attachMode is true.
 */
package app.util2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewInflater {
    public static final View inflate(ViewGroup parent, int layoutId, boolean attachMode) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // With attachMode true, LayoutInflater returns the parent rather than the new view.
        View view = inflater.inflate(layoutId, parent, attachMode);
        return view;
    }
}
