package math;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorribex.anylist.R;

/**
 * The labels of a row's delete background: the start one shows while the row is swiped toward the
 * end, the end one while it is swiped toward the start. Null for a row without them.
 */
public final class RowSwipeViews {
    private RowSwipeViews() {
    }

    public static View startView(RecyclerView.ViewHolder holder) {
        return holder.itemView.findViewById(R.id.delete_label_start);
    }

    public static View endView(RecyclerView.ViewHolder holder) {
        return holder.itemView.findViewById(R.id.delete_label_end);
    }
}
