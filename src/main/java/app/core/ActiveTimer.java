/*
 * Immutable value for one countdown timer tied to a recipe and a calendar event: a duration split
 * into hours, minutes and seconds, an optional name, the recipe step text and number that started
 * it, and, once running, a notification id and an end time. Every constructor funnels into the
 * TimeComponents one, which fills the derived fields and rejects negative values. copy derives a
 * successor that keeps the identifier and recipe data. Remaining time is measured against the
 * shared lastTickTime once a tick has happened. getDisplayText returns the display name unless
 * jf.l_2.y holds for it, and then recipeStepText supplies the step text, a numbered-step string or
 * the formatted duration.
 */
package app.core;

import android.icu.util.Measure;
import android.icu.util.MeasureUnit;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import views.SignatureEncoder;
import app.search.ErrorReporter;
import text.StringJoiner;
import logging.Logger2;

public final class ActiveTimer {
    public final String displayName;
    public final String identifier;
    public final String recipeId;
    public final String eventId;
    public final String recipeStepText;
    public final int stepNumber;
    public final ff.c_2 stepTextRange;
    /**
     * Non-null only while the timer has a notification; isRunning needs it together with a future
     * endTimeMillis.
     */
    public final Integer notificationId;
    /**
     * Wall-clock end time in epoch milliseconds; getRemainingMillis truncates it to whole seconds.
     */
    public final long endTimeMillis;
    public final int hours;
    public final int minutes;
    public final int seconds;
    public final TimeComponents timeComponents;
    public final long durationMillis;
    /** The same values under the names the meal plan rows and timer screens read: the duration,
     *  the recipe the timer belongs to, its step number and the step text range. */
    public final long duration;
    public final String ownerId;
    public final int stepIndex;
    public final ranges.TextRange textRange;

    /**
     * Builds a fresh, not-running timer with a random identifier, empty name and step text, step
     * 0, no notification id and end time 0.
     */
    public ActiveTimer(String recipeId, String eventId) {
        this(UUID.randomUUID().toString(),
                TagSearchHelper.ofHoursMinutesSecondsOrZero(0, 0, 0, 15),
                "", recipeId, eventId, "", 0, ff.c_2.Z, null, 0L);
    }

    // Bits of defaultsMask pick the default display name (0x10) and step text range (0x200)
    public ActiveTimer(int hours, int minutes, int seconds, String displayName,
                       String recipeId, String eventId, String recipeStepText,
                       int stepNumber, ff.c_2 stepTextRange, int defaultsMask) {
        // Each new timer gets a random identifier and starts with no notification id and end time
        // 0, so isRunning is false for it.
        this(UUID.randomUUID().toString(),
                hours, minutes, seconds,
                (defaultsMask & 16) != 0 ? "" : displayName,
                recipeId, eventId, recipeStepText, stepNumber,
                (defaultsMask & 512) != 0 ? ff.c_2.Z : stepTextRange,
                null, 0L);
    }

    public ActiveTimer(String identifier, int hours, int minutes, int seconds,
                       String displayName, String recipeId, String eventId,
                       String recipeStepText, int stepNumber, ff.c_2 stepTextRange,
                       Integer notificationId, long endTimeMillis) {
        // Hours, minutes and seconds are turned into TimeComponents here, and the validating
        // constructor then reads them back from it.
        this(identifier,
                TagSearchHelper.ofHoursMinutesSeconds(hours, minutes, seconds, 99),
                displayName, recipeId, eventId, recipeStepText, stepNumber,
                stepTextRange, notificationId, endTimeMillis);
    }

    public ActiveTimer(String identifier, TimeComponents timeComponents, String displayName, String recipeId, String eventId, String recipeStepText, int stepNumber, ff.c_2 stepTextRange, Integer notificationId, long endTimeMillis) {
        this.identifier = identifier;
        this.timeComponents = timeComponents;
        this.displayName = displayName;
        this.recipeId = recipeId;
        this.eventId = eventId;
        this.recipeStepText = recipeStepText;
        this.stepNumber = stepNumber;
        this.stepTextRange = stepTextRange;
        this.notificationId = notificationId;
        this.endTimeMillis = endTimeMillis;
        this.hours = timeComponents.hours;
        this.minutes = timeComponents.minutes;
        this.seconds = timeComponents.seconds;
        // The hours, minutes, seconds and total milliseconds all come from timeComponents, so they
        // always agree with it.
        this.durationMillis = timeComponents.totalMillis;
        this.duration = this.durationMillis;
        this.ownerId = recipeId;
        this.stepIndex = stepNumber;
        // A null range stays null, one that already is a ranges.TextRange is reused as is, and any
        // other is rebuilt from its C, X and Y.
        this.textRange = stepTextRange == null ? null : stepTextRange instanceof ranges.TextRange ? (ranges.TextRange) stepTextRange
                : new ranges.TextRange(stepTextRange.C, stepTextRange.X, stepTextRange.Y);
        // Checks run in this order, so with several bad values only the first is reported; the
        // first four log a warning before throwing, and a negative total throws
        // IllegalArgumentException naming the milliseconds.
        if (this.hours < 0) {
            Logger2.warning(StringJoiner.joinValue(this.hours, "Hours must be non-negative, got: "));
            throw null;
        } else if (minutes < 0) {
            Logger2.warning(StringJoiner.joinValue(minutes, "Minutes must be non-negative, got: "));
            throw null;
        } else if (seconds < 0) {
            Logger2.warning(StringJoiner.joinValue(seconds, "Seconds must be non-negative, got: "));
            throw null;
        } else if (stepNumber < 0) {
            Logger2.warning(StringJoiner.joinValue(stepNumber, "Step number must be non-negative, got: "));
            throw null;
        } else if (durationMillis < 0) {
            StringBuilder message = new StringBuilder("Timer duration must be non-negative, got: ");
            message.append(durationMillis);
            message.append(" ms");
            throw new IllegalArgumentException(message.toString());
        }
    }

    /**
     * Keeps the source's identifier, recipe, event, step text, step number and range, and always
     * takes displayName from the argument. Set mask bits keep the source's value instead of the
     * argument: 2 for timeComponents, 256 for notificationId, 512 for endTimeMillis. For example,
     * mask 258 keeps the old duration and notification id but takes the new end time.
     */
    public static ActiveTimer copy(ActiveTimer timerData, TimeComponents timeComponents, String displayName, Integer notificationId, long endTimeMillis, int mask) {
        String id = timerData.identifier;
        if ((mask & 2) != 0) {
            timeComponents = timerData.timeComponents;
        }
        TimeComponents timeComponents2 = timeComponents;
        String recipeId = timerData.recipeId;
        String eventId = timerData.eventId;
        String recipeStepText = timerData.recipeStepText;
        int stepNumber = timerData.stepNumber;
        ff.c_2 stepTextRange = timerData.stepTextRange;
        Integer notificationId2 = (mask & 256) != 0 ? timerData.notificationId : notificationId;
        long endTimeMillis2 = (mask & 512) != 0 ? timerData.endTimeMillis : endTimeMillis;
        return new ActiveTimer(id, timeComponents2, displayName, recipeId, eventId, recipeStepText, stepNumber, stepTextRange, notificationId2, endTimeMillis2);
    }

    public final String getDisplayText() {
        String name = this.displayName;
        if (!jf.l_2.y(name)) {
            return name;
        }
        return recipeStepText(this);
    }

    // The time of the timer manager's last tick, in whole seconds; null before the first tick.
    public static Long lastTickTime;

    public final long getRemainingMillis() {
        Long lastTick = lastTickTime;
        // Both times are cut to whole seconds before subtracting: with lastTickTime 100 and
        // endTimeMillis 125750 the result is 125000 - 100000 = 25000. A past end time gives 0,
        // never a negative value. Before the first tick, the current wall clock in seconds is
        // used.
        long nowMillis = (lastTick != null ? lastTick.longValue() : System.currentTimeMillis() / 1000L) * 1000L;
        long remaining = this.endTimeMillis / 1000L * 1000L - nowMillis;
        if (remaining <= 0L) {
            return 0L;
        }
        return remaining;
    }

    public final boolean isRunning() {
        // Unlike getRemainingMillis, this reads the wall clock directly, not lastTickTime.
        return this.notificationId != null && this.endTimeMillis > System.currentTimeMillis();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActiveTimer)) {
            return false;
        }
        ActiveTimer activeTimer = (ActiveTimer) obj;
        // Compares the ten fields the constructor stores; the derived fields follow from them and
        // are not compared.
        if (!af.k_2.a(this.identifier, activeTimer.identifier)) {
            return false;
        }
        if (!af.k_2.a(this.timeComponents, activeTimer.timeComponents)) {
            return false;
        }
        if (!af.k_2.a(this.displayName, activeTimer.displayName)) {
            return false;
        }
        if (!af.k_2.a(this.recipeId, activeTimer.recipeId)) {
            return false;
        }
        if (!af.k_2.a(this.eventId, activeTimer.eventId)) {
            return false;
        }
        if (!af.k_2.a(this.recipeStepText, activeTimer.recipeStepText)) {
            return false;
        }
        if (this.stepNumber != activeTimer.stepNumber) {
            return false;
        }
        if (!af.k_2.a(this.stepTextRange, activeTimer.stepTextRange)) {
            return false;
        }
        if (!af.k_2.a(this.notificationId, activeTimer.notificationId)) {
            return false;
        }
        return this.endTimeMillis == activeTimer.endTimeMillis;
    }

    public final int hashCode() {
        // Folds the same ten fields as equals, in the same order, with 31 as the multiplier; a
        // null eventId or notificationId counts as 0.
        int hash = this.identifier.hashCode() * 31;
        int m = SignatureEncoder.addHash(SignatureEncoder.addHash((this.timeComponents.hashCode() + hash) * 31, this.displayName, 31), this.recipeId, 31);
        String eventId = this.eventId;
        int m2 = SignatureEncoder.addHash((m + (eventId == null ? 0 : eventId.hashCode())) * 31, this.recipeStepText, 31);
        int m3 = SignatureEncoder.addIntHash(this.stepNumber, m2, 31);
        int hashCode = (this.stepTextRange.hashCode() + m3) * 31;
        Integer notificationId = this.notificationId;
        return Long.hashCode(this.endTimeMillis) + ((hashCode + (notificationId != null ? notificationId.hashCode() : 0)) * 31);
    }

    public final String toString() {
        // The text names the class TimerData and lists the same ten fields that equals compares.
        return "TimerData(identifier=" + this.identifier + ", timeComponents=" + this.timeComponents
                + ", displayName=" + this.displayName + ", recipeId=" + this.recipeId
                + ", eventId=" + this.eventId + ", recipeStepText=" + this.recipeStepText
                + ", stepNumber=" + this.stepNumber + ", stepTextRange=" + this.stepTextRange
                + ", notificationId=" + this.notificationId + ", endTimeMillis=" + this.endTimeMillis + ")";
    }

    /** How long the timer runs, for example "1 hr, 5 min, 30 sec"; zero parts are left out. */
    public static String formatTimerDuration(ActiveTimer timer) {
        List<Measure> parts = new ArrayList<>();
        if (timer.hours > 0) {
            parts.add(new Measure(timer.hours, MeasureUnit.HOUR));
        }
        if (timer.minutes > 0) {
            parts.add(new Measure(timer.minutes, MeasureUnit.MINUTE));
        }
        // Seconds are added when non-zero or when nothing else was, so a zero-length timer still
        // formats as zero seconds, while 2 h 0 min 0 s gives only the hours part.
        if (timer.seconds > 0 || parts.isEmpty()) {
            parts.add(new Measure(timer.seconds, MeasureUnit.SECOND));
        }
        return ErrorReporter.measureFormat(false).formatMeasures(parts.toArray(new Measure[0]));
    }

    /**
     * The name of a timer that has none of its own: the text of the recipe step that started it,
     * else "Step n", else how long it runs.
     */
    public static String recipeStepText(ActiveTimer timer) {
        String stepText = timer.recipeStepText;
        // Null, empty and whitespace-only step text are all skipped.
        if (stepText != null && !stepText.trim().isEmpty()) {
            return stepText;
        }
        // Step 0 means no step, so the duration is used instead.
        if (timer.stepNumber > 0) {
            // The step number is formatted into the app's recipe_step_format string resource.
            return AnyListApp.instance.getString(R.string.recipe_step_format, timer.stepNumber);
        }
        return formatTimerDuration(timer);
    }

    public final String getDisplayName() {
        return displayName;
    }
}
