// Stand-in for R8's enum-unboxing helper: an unboxed enum value is its ordinal plus one.
package s;

public final class EnumUtils {
    private EnumUtils() {
    }

    /** The ordinal of an unboxed enum value (1 -> 0, 2 -> 1, ...). */
    public static int ordinal(int value) {
        return value - 1;
    }
}
