/*
 * Calls the optional callback and then, when pressed is set, highlights the row at position by
 * marking its view pressed. It schedules ResetPressed in mode 0 with a delay of 400 to clear the
 * highlight.
 */
package app.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.list.display.ExecutorHolder;



public final class DelayedPress implements Runnable {

    public final ze.a_2 callback;
    public final boolean pressed;
    public final RecyclerView recyclerView;
    public final int position;

    public DelayedPress(ze.a_2 callback, boolean autoscanEnabled, RecyclerView recyclerView,
                        int position) {
        this.callback = callback;
        this.pressed = autoscanEnabled;
        this.recyclerView = recyclerView;
        this.position = position;
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.invoke();
        }
        if (pressed) {
            // Only a row that is laid out has a holder. An off-screen position yields null, and
            // that row gets no highlight.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            View view = holder != null ? holder.itemView : null;
            if (view != null) {
                view.setPressed(true);
                ExecutorHolder.monitor.schedule(new ResetPressed(view, 0), 400L);
            }
        }
    }
}
