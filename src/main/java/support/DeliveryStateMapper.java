package support;

/**
 * Steps that the compiler had pulled out of many places: the position of a constant kept as a
 * number (the constants are numbered from 1, so the first is at 0), and texts and builders
 * made of several parts. Callers reach each step under several names.
 */
public final class DeliveryStateMapper {
    private DeliveryStateMapper() {
    }

    // ---- a constant's position -------------------------------------------------------------

    /** The position of the constant numbered value: 1 is at 0, 2 at 1. */
    public static int ordinal(int value) {
        return value - 1;
    }

    public static int mapState(int value) {
        return ordinal(value);
    }

    public static int toIndex(int value) {
        return ordinal(value);
    }

    public static int toState(int value) {
        return ordinal(value);
    }

    // ---- texts -------------------------------------------------------------------------------

    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String buildKey(String a, String b, String c, String d) {
        return concat(a, b, c, d);
    }

    /** A builder holding the five parts, for the caller to go on appending. */
    public static StringBuilder startBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder builderOf(String a, String b, String c, String d, String e) {
        return startBuilder(a, b, c, d, e);
    }

    public static StringBuilder buildPattern(String a, String b, String c, String d, String e) {
        return startBuilder(a, b, c, d, e);
    }

    /** The builder with the three parts appended, as text. */
    public static String appendAll(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }

    /** For example (3, 4, "from: ", ", to: ", ", size: ") gives "from: 3, to: 4, size: ". */
    public static String formatBadIndices(int first, int second, String firstLabel, String secondLabel, String tail) {
        return firstLabel + first + secondLabel + second + tail;
    }

    /** A builder of "label1" first "label2" second "label3", for a value's text. */
    public static StringBuilder begin(int first, int second, String firstLabel, String secondLabel, String thirdLabel) {
        return new StringBuilder(firstLabel).append(first).append(secondLabel).append(second).append(thirdLabel);
    }

    /** The builder with the number and the closing text appended, as text. */
    public static String end(int value, String closing, StringBuilder builder) {
        return builder.append(value).append(closing).toString();
    }
}
