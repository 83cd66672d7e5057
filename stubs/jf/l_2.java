// Stand-in for Kotlin's StringsKt (kotlin.text) under its shortened name; each member hands on to the stdlib.
package jf;

import java.util.List;

import kotlin.text.StringsKt;

public class l_2 {
    private l_2() {
    }

    /** The text with the range [start, end) replaced by the replacement. */
    public static CharSequence E(CharSequence text, int start, int end, CharSequence replacement) {
        return StringsKt.replaceRange(text, start, end, replacement);
    }

    /** The characters at the indices of the range. */
    public static String H(String text, ff.a_2 range) {
        return text.substring(range.C, range.X + 1);
    }

    /**
     * The text split around any of the delimiters. The last argument is the compiler's mask of
     * parameters left at their defaults: case matters and there is no limit.
     */
    public static List K(CharSequence text, String[] delimiters, int defaults) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** The text before the last dot, or all of it when there is none. */
    public static String O(String text) {
        return StringsKt.substringBeforeLast(text, ".", text);
    }

    /** The first n characters of the text. */
    public static String P(int n, String text) {
        return StringsKt.take(text, n);
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence Q(String text) {
        return StringsKt.trim((CharSequence) text);
    }

    /** Whether the text is empty or only whitespace. */
    public static boolean y(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
