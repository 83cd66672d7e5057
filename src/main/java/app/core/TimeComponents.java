/*
 * Holds an immutable hours, minutes and seconds value that checks its parts and precomputes its
 * length in seconds and milliseconds. equals and hashCode use only the three parts, which fully
 * determine both totals.
 */
package app.core;

import logging.Logger2;
import views.SignatureEncoder;
import support.DeliveryStateMapper;
import text.StringJoiner;

public final class TimeComponents {
    public final int hours;
    public final int minutes;
    public final int seconds;
    public final long totalSeconds;
    public final long totalMillis;

    public TimeComponents(int hours, int minutes, int seconds){
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;

        // Hours have no upper bound, while minutes and seconds must lie in 0 to 59. The checks run
        // in the order hours, minutes, seconds, and each bad part is passed to Logger2.reject
        // before the throw.
        if (hours < 0) {
            Logger2.reject(StringJoiner.concat(hours, "Hours must be non-negative, got: "));
            throw null;
        }
        if (minutes < 0 || minutes >= 60){
            Logger2.reject(StringJoiner.concat(minutes, "Minutes must be within 0..59, got: "));
            throw null;
        }
        if (seconds < 0 || seconds >= 60){
            Logger2.reject(StringJoiner.concat(seconds, "Seconds must be within 0..59, got: "));
            throw null;
        }

        // The long literals keep the arithmetic in long, so large hour counts cannot overflow int.
        // For 1 h 2 min 3 s the total is 3600 + 120 + 3 = 3723 seconds, or 3723000 ms.
        this.totalSeconds = (hours * 3600L) + (minutes * 60L) + seconds;
        this.totalMillis = totalSeconds * 1000L;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimeComponents)) {
            return false;
        }

        TimeComponents other2 = (TimeComponents) other;
        if (hours != other2.hours)
            return false;
        if (minutes != other2.minutes)
            return false;
        if (seconds != other2.seconds)
            return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from hours times 31 and folds in minutes and seconds, so values that are equal
        // under equals get the same hash.
        int result = Integer.hashCode(hours) * 31;
        result = SignatureEncoder.combine(minutes, result, 31);
        return Integer.hashCode(seconds) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = DeliveryStateMapper.begin(hours, minutes, "TimeComponents(hours=", ", minutes=", ", seconds=");
        return DeliveryStateMapper.end(seconds, ")", sb);
    }

}
