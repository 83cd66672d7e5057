package app.timers.editor;

import com.lorribex.anylist.ui.timers.InlineTimerInputView;

/**
 * Posted to an inline timer input once the keyboard has hidden while one of its fields still
 * holds focus (kind 1): the field gives up focus and the selection overlay fades out.
 */
public final class TimerViewTask implements Runnable {
    public final InlineTimerInputView inputView;
    public final int kind;

    public TimerViewTask(InlineTimerInputView inputView, int kind) {
        this.inputView = inputView;
        this.kind = kind;
    }

    @Override
    public void run() {
        InlineTimerInputView.onKeyboardDismissed(inputView);
    }
}
