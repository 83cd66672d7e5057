package com.lorribex.anylist.ui.timers;

/**
 * The three fields of the timer input.
 */
public enum TimeField {
    HOURS,
    MINUTES,
    SECONDS
}
