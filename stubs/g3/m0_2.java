// Stands for androidx.recyclerview.widget.RecyclerView.Adapter (shortened name): routes the real adapter calls to the app's overrides.
package g3;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands each RecyclerView.Adapter call on to its short-named method. Those library callbacks are
 * final here, unlike in the library, so subclasses can override only the short names.
 */
public abstract class m0_2 extends RecyclerView.Adapter<o1_2> {

    // ---- the real RecyclerView's calls, handed to the app's overrides ----

    @Override
    public final o1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return g(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(o1_2 holder, int position) {
        f(holder, position);
    }

    @Override
    public final int getItemViewType(int position) {
        return d(position);
    }

    @Override
    public final int getItemCount() {
        return b();
    }

    @Override
    public final long getItemId(int position) {
        return c(position);
    }

    @Override
    public final void onViewRecycled(o1_2 holder) {
        k(holder);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        e(recyclerView);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        h(recyclerView);
    }

    // ---- the app's overrides ----

    /** onCreateViewHolder */
    public abstract o1_2 g(ViewGroup parent, int viewType);

    /** onBindViewHolder */
    public abstract void f(o1_2 holder, int position);

    /** getItemViewType */
    public int d(int position) {
        return 0;
    }

    /** getItemCount */
    public abstract int b();

    /** getItemId */
    public long c(int position) {
        return RecyclerView.NO_ID;
    }

    /** onViewRecycled */
    public void k(o1_2 holder) {
    }

    /** onAttachedToRecyclerView */
    public void e(RecyclerView recyclerView) {
    }

    /** onDetachedFromRecyclerView */
    public void h(RecyclerView recyclerView) {
    }
}
