// Stands for androidx.constraintlayout.widget.ConstraintSet (decompiled name constraint.ConstraintEditor): the real ConstraintSet, with clone under the names the app calls.
package constraint;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public class ConstraintEditor extends ConstraintSet {
    /** clone(ConstraintLayout) */
    public void cloneFrom(ConstraintLayout layout) {
        clone(layout);
    }

    /** clone(ConstraintLayout) */
    public void copyFrom(ConstraintLayout layout) {
        clone(layout);
    }
}
