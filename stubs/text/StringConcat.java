// Stands for Kotlin's string concatenation helpers (Intrinsics.stringPlus and string templates; decompiled name text.StringConcat).
package text;

public final class StringConcat {
    private StringConcat() {
    }

    /** first + second, a null part written as "null" */
    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    /** The parts one after another, a null part written as "null". */
    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
