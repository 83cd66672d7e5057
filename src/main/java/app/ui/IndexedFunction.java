/*
 * A callback whose behaviour is chosen by kind: kinds 0 and 1 apply the stored index as a
 * highlight colour to a ViewInsetsController argument and return Unit, and any other kind raises
 * IndexOutOfBoundsException naming the index.
 */
package app.ui;

import functions.Callback;
import kotlin.Unit;

import com.lorribex.anylist.ui.BaseNavigationActivity;

public final class IndexedFunction implements Callback {
    public final int index;
    public final int kind;
    public IndexedFunction(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                ViewInsetsController controller = (ViewInsetsController) arg;
                controller.getClass();
                ViewInsetsController.setHighlightColor(controller, index);
                return Unit.INSTANCE;
            case 1:
                ViewInsetsController controller2 = (ViewInsetsController) arg;
                int requestCode = BaseNavigationActivity.defaultRequestCode;
                controller2.getClass();
                ViewInsetsController.setHighlightColor(controller2, index);
                return Unit.INSTANCE;
            // The argument is unboxed first, so a null argument fails with NullPointerException
            // before the bounds message is built; index 3 gives "Collection doesn't contain
            // element at index 3."
            default:
                ((Integer) arg).intValue();
                throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + index + ".");
        }
    }
}
