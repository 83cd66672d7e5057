package touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The drag-and-swipe helper that a list attaches to its recycler view (androidx's
 * ItemTouchHelper), with the names its callers give attaching: null detaches it.
 */
public class Subscription extends ItemTouchHelper {
    public Subscription(ItemTouchHelper.Callback callback) {
        super(callback);
    }

    public void attach(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }

    public void attachTo(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }

    public void update(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }

    public void i(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
