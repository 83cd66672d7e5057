package app.ui;

import com.lorribex.anylist.ui.MainActivity;
import app.events.EventBusHolder;
import app.timers.editor.TimerEditorHelper;
import app.util.BusMessage;
import app.util.BusNotice;

/**
 * BackgroundTask's kinds 0, 13 and 14, moved here unchanged and not built: a timer editor refresh through a
 * TimerEditorHelper (0) and two bus posts of kind 23 as a BusMessage (13) and a BusNotice (14); those types stand nowhere
 * and no caller constructs these kinds.
 */
final class UnusedBackgroundTask implements Runnable {
    public int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Object navigationTags = MainActivity.navigationTags;
                TimerEditorHelper.refresh();
                return;
            case 13:
                EventBusHolder.bus.e(new BusMessage(23));
                return;
            case 14:
                EventBusHolder.bus.e(new BusNotice(23));
                return;
        }
    }
}
