/*
 * Callback with a single method taking an int; DelayedTask keeps one as its listener.
 */
package app.support;

public interface TimerListener {
    void onTick(int count);
}
