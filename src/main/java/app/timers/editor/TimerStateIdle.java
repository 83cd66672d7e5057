package app.timers.editor;

/**
 * The row's timer ended and nothing was done with it.
 */
public final class TimerStateIdle extends TimerState {
    public static final TimerStateIdle INSTANCE = new TimerStateIdle();

    private TimerStateIdle() {
    }
}
