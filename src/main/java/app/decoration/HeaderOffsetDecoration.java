package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves offset pixels of space above a list's first row, for a header drawn over the list. */
public final class HeaderOffsetDecoration extends RecyclerView.ItemDecoration {
    public int offset;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? offset : 0, 0, 0);
    }
}
