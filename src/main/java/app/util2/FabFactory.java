/*
 * Creates a floating action button showing a white plus icon, adds it to the given
 * ConstraintLayout and pins it 16dp from the parent's end and bottom edges. The view is added
 * first so that the parent supplies its layout params and a ConstraintSet cloned from the parent
 * includes it. Attach handling then runs at once if the button is already in a window, or later
 * through a listener.
 */
package app.util2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.search.DensityUtils;
import app.search.UiContinuation;
import app.search.ViewAttachListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorribex.anylist.R;
import androidx.constraintlayout.widget.ConstraintSet;
import views.ViewAttachments;

// Builds the FAB dynamically and anchors it to the parent's bottom-end corner.
public abstract class FabFactory {

    public static FloatingActionButton createAddItemFab(Context context, ConstraintLayout parent) {
        // Throws NullPointerException at once if parent is null, before any view is built.
        parent.getClass();
        FloatingActionButton fab = new FloatingActionButton(context);
        int generateViewId = View.generateViewId();
        fab.setId(generateViewId);
        fab.setImageResource(R.drawable.ic_add_item_field_plus);
        // The colour int -1 is 0xFFFFFFFF, opaque white, so the icon is tinted white in every
        // state.
        fab.setImageTintList(ColorStateList.valueOf(-1));
        // Must come before getLayoutParams: the parent generates the params here, and the cast to
        // MarginLayoutParams below relies on that.
        parent.addView(fab);
        ViewGroup.LayoutParams layoutParams = fab.getLayoutParams();
        layoutParams.getClass();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        marginLayoutParams.setMarginEnd(DensityUtils.dpToPx(16));
        int dpToPx = DensityUtils.dpToPx(16);
        marginLayoutParams.bottomMargin = dpToPx;
        fab.setLayoutParams(marginLayoutParams);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(parent);
        // In ConstraintSet, 7 is END, 4 is BOTTOM and 0 is PARENT_ID, so these two calls tie the
        // button's end and bottom to the parent's.
        constraintSet.connect(fab.getId(), 7, 0, 7);
        constraintSet.connect(fab.getId(), 4, 0, 4);
        constraintSet.applyTo(parent);
        com.google.android.gms.internal.play_billing.m1_2.h(fab, 527, new UiContinuation(fab, dpToPx, parent, 0));
        // If the button is already attached, its attach handling runs now; otherwise a listener is
        // added to handle the attach later.
        if (fab.isAttachedToWindow()) {
            ViewAttachments.onAttached(fab);
        } else {
            fab.addOnAttachStateChangeListener(new ViewAttachListener());
        }
        return fab;
    }
}
