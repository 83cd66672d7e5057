package com.lorribex.anylist.ui.timers;

/**
 * Told the timer input's time each time it changes.
 */
public interface OnTimeChangedListener {
    void onTimeChanged(int hours, int minutes, int seconds);
}
