package com.lorribex.anylist.ui.timers;

/**
 * A duration as the timer input shows it: hours, minutes and seconds.
 */
public final class Time {
    public final int hours;
    public final int minutes;
    public final int seconds;

    public Time(int hours, int minutes, int seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    /**
     * A copy with the given parts; a set bit of keep (1 hours, 2 minutes, 4 seconds) keeps that
     * part of time instead.
     */
    public static Time copy(Time time, int hours, int minutes, int seconds, int keep) {
        return new Time((keep & 1) != 0 ? time.hours : hours, (keep & 2) != 0 ? time.minutes : minutes, (keep & 4) != 0 ? time.seconds : seconds);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Time)) {
            return false;
        }
        Time time = (Time) other;
        return hours == time.hours && minutes == time.minutes && seconds == time.seconds;
    }

    @Override
    public int hashCode() {
        return (hours * 60 + minutes) * 60 + seconds;
    }
}
