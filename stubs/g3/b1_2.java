// Stands for androidx.recyclerview.widget.RecyclerView.OnScrollListener (shortened name): routes the real callbacks to the app's overrides.
package g3;

import androidx.recyclerview.widget.RecyclerView;

public abstract class b1_2 extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        b(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        d(recyclerView, dx, dy);
    }

    /** onScrollStateChanged */
    public void b(RecyclerView recyclerView, int newState) {
    }

    /** onScrolled */
    public void d(RecyclerView recyclerView, int dx, int dy) {
    }
}
