// Stands for androidx.constraintlayout.widget.ConstraintSet (shortened name): the real set, with the app's short members.
package i1;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public class n_2 extends ConstraintSet {

    /** clone: takes the constraints of the layout's children. */
    public void d(ConstraintLayout layout) {
        clone(layout);
    }

    /** connect */
    public void e(int startId, int startSide, int endId, int endSide) {
        connect(startId, startSide, endId, endSide);
    }

    /** connect with a margin */
    public void f(int startId, int startSide, int endId, int endSide, int margin) {
        connect(startId, startSide, endId, endSide, margin);
    }

    /** clear one side */
    public void c(int viewId, int side) {
        clear(viewId, side);
    }

    /** applyTo */
    public void a(ConstraintLayout layout) {
        applyTo(layout);
    }
}
