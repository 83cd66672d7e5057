package app.timers.editor;

import com.lorribex.anylist.ui.timers.TimerEditText;

/**
 * Posted to a timer field after a touch (1) or a double tap (2) has been handled, so the whole value
 * ends up selected and typing replaces it.
 */
public final class TimerEditTextAction implements Runnable {
    public final TimerEditText editText;
    public final int kind;

    public TimerEditTextAction(TimerEditText editText, int kind) {
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public void run() {
        editText.selectAllText();
    }
}
