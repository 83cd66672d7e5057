package math;

/** Number helpers of the recipe scale picker. */
public final class MathUtils {
    private MathUtils() {
    }

    /** The whole part of a scale, e.g. 2 for 2.5 (scales are never negative). */
    public static double wholePart(double value) {
        return Math.floor(value);
    }
}
