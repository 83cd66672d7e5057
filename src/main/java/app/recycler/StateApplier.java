/*
 * Runs one of two jobs, chosen by mode. Mode 0, the mode the two-argument constructor sets, runs
 * after a StickyHeaderScroller stops and clears the pressed state on its target view if pressing
 * was enabled. Mode 1 walks a set of tables and posts each table's schema to the event bus. When
 * the flag is set, it posts the table's adapter just before the schema.
 */
package app.recycler;

import android.view.View;


import app.core.BaseTable;
import app.events.EventBusHolder;






import java.util.HashSet;

public final class StateApplier implements Runnable {

    public final int mode;
    public final Object payload;
    public final boolean flag;

    public StateApplier(boolean autoscanEnabled,
                        StickyHeaderScroller scroller) {
        this.mode = 0;
        this.flag = autoscanEnabled;
        this.payload = scroller;
    }

    public StateApplier(int mode, Object payload, boolean flag) {
        this.mode = mode;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                boolean autoscanEnabled = flag;
                StickyHeaderScroller scroller = (StickyHeaderScroller) payload;
                if (autoscanEnabled) {
                    // This is null if the scroller never found its target, so nothing is cleared.
                    View pressed = scroller.pressedView;
                    if (pressed != null) {
                        pressed.setPressed(false);
                    }
                }
                break;

            case 1:
                HashSet tables = (HashSet) payload;
                boolean includeRelated = flag;
                // The set's iteration order is unspecified, so posts from different tables come in
                // no fixed order. Within one table, the adapter always precedes the schema.
                for (BaseTable table : (HashSet<BaseTable>) tables) {
                    if (includeRelated) {
                        EventBusHolder.bus.post(table.getAdapter());
                    }
                    EventBusHolder.bus.post(table.getSchema());
                }
                break;

        }
    }
}
