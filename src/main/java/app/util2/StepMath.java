/*
 * Computes the last value of an arithmetic progression that starts at start and stops at or before
 * end, for either sign of step.
 */
package app.util2;

import logging.Logger2;

public abstract class StepMath {
    // Last value reached when stepping from start towards end by step.
    public static final int getLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                int endRemainder = end % step;
                // Java's % keeps the sign of the dividend, so negative remainders are shifted into
                // 0 to step-1; end -1 with step 3 gives 2.
                int endMod = endRemainder < 0 ? endRemainder + step : endRemainder;
                int startRemainder = start % step;
                int difference = (endMod - (startRemainder < 0 ? startRemainder + step : startRemainder)) % step;
                // Start 0, end 10, step 3: endMod 1, startMod 0, difference 1, result 9, matching
                // 0, 3, 6, 9; the result is never below start.
                return end - (difference < 0 ? difference + step : difference);
            }
        } else {
            if (step >= 0) {
                Logger2.fail("Step is zero.");
                return 0;
            }
            if (start > end) {
                int negatedStep = -step;
                int startRemainder = start % negatedStep;
                int startMod = startRemainder < 0 ? startRemainder + negatedStep : startRemainder;
                int endRemainder = end % negatedStep;
                int difference = (startMod - (endRemainder < 0 ? endRemainder + negatedStep : endRemainder)) % negatedStep;
                // Start 10, end 0, step -3: startMod 1, endMod 0, difference 1, result 1, matching
                // 10, 7, 4, 1.
                return (difference < 0 ? difference + negatedStep : difference) + end;
            }
        }
        return end;
    }
}
