package com.lorribex.anylist.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The app's list view, which its layouts and screens name; it behaves as a RecyclerView. */
public class ALRecyclerView extends RecyclerView {
    public ALRecyclerView(Context context) {
        super(context);
    }

    public ALRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ALRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** addItemDecoration, under the shortened name the screens call. */
    public void h(RecyclerView.ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    /** scrollToPosition, under the shortened name the screens call (back to the top with 0). */
    public void k0(int position) {
        scrollToPosition(position);
    }
}
