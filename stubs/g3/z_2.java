// Stands for androidx.recyclerview.widget.ItemTouchHelper (shortened name): the app's touch.Subscription (the real helper) with the short members.
package g3;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class z_2 extends touch.Subscription {
    /** The drag offsets that a start of drag resets. */
    public float h;
    public float i;

    public z_2(ItemTouchHelper.Callback callback) {
        super(callback);
    }

    /** attachToRecyclerView */
    public void i(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }

    /** select: action state 2 starts a drag of the holder, 1 a swipe */
    public void r(RecyclerView.ViewHolder holder, int actionState) {
        if (actionState == 2) {
            startDrag(holder);
        } else if (actionState == 1) {
            startSwipe(holder);
        }
    }
}
