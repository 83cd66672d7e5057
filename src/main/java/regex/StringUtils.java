// Kotlin's StringsKt (kotlin.text) as the app's code names it; each member hands on to the stdlib.
package regex;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Several members are the same function under the different names the decompiled callers use.
 * Where a member takes a last int, it is the compiler's mask of parameters left at their
 * defaults: bit 0 stands for the first parameter after the text, bit 1 for the second, and so on.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** An IllegalArgumentException unless the limit of a split is zero or more. */
    public static void checkLimit(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }

    public static void checkNonNegativeLimit(int limit) {
        checkLimit(limit);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Whether the two strings are equal, both null counting as equal. */
    public static boolean equals(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    /** Whether the text holds the other text. */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** The index of the first occurrence from startIndex, or -1. */
    public static int indexOf(CharSequence text, String string, int startIndex, boolean ignoreCase, int defaults) {
        return StringsKt.indexOf(text, string, (defaults & 2) != 0 ? 0 : startIndex, (defaults & 4) == 0 && ignoreCase);
    }

    public static int indexOf(CharSequence text, String string, int startIndex, int defaults) {
        return indexOf(text, string, startIndex, false, defaults);
    }

    /** The index of the last occurrence at or before startIndex, or -1. */
    public static int lastIndexOf(CharSequence text, String string, int startIndex, int defaults) {
        return StringsKt.lastIndexOf(text, string, (defaults & 2) != 0 ? StringsKt.getLastIndex(text) : startIndex, false);
    }

    public static int lastIndexOfChar(CharSequence text, char c, int startIndex, int defaults) {
        return StringsKt.lastIndexOf(text, c, (defaults & 2) != 0 ? StringsKt.getLastIndex(text) : startIndex, false);
    }

    /** Whether the text is empty or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** The lines of the text, split at \r\n, \n and \r. */
    public static List lines(CharSequence text) {
        return StringsKt.lines(text);
    }

    /** The text in lower case, by the default locale's rules. */
    public static String toLowerCaseDefault(String text) {
        return text.toLowerCase(java.util.Locale.getDefault());
    }

    /** The text in lower case, by the root locale's rules. */
    public static String lowercase(String text) {
        return text.toLowerCase(java.util.Locale.ROOT);
    }

    /** The text without the suffix, when it ends with it. */
    public static String removeSuffix(String text, String suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    /** The text with the range [start, end) replaced. */
    public static CharSequence replaceRange(CharSequence text, int start, int end, CharSequence replacement) {
        return StringsKt.replaceRange(text, start, end, replacement);
    }

    public static CharSequence replaceBetween(CharSequence text, int start, int end, CharSequence replacement) {
        return StringsKt.replaceRange(text, start, end, replacement);
    }

    /** The text with the indices of the range replaced. */
    public static CharSequence replaceRange(CharSequence text, ff.a_2 range, CharSequence replacement) {
        return StringsKt.replaceRange(text, range.C, range.X + 1, replacement);
    }

    public static CharSequence replaceMatch(CharSequence text, ff.a_2 range, CharSequence replacement) {
        return replaceRange(text, range, replacement);
    }

    /** The characters at the indices of the range. */
    public static String substring(String text, ff.a_2 range) {
        return text.substring(range.C, range.X + 1);
    }

    public static String drop(String text, ff.a_2 range) {
        return substring(text, range);
    }

    /** The text split around any of the delimiters. */
    public static List split(CharSequence text, String[] delimiters, int defaults) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** Whether the text starts with the prefix. */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static CharSequence strip(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static CharSequence trimmed(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** The text without the given characters at either end. */
    public static String trim(String text, char... chars) {
        return StringsKt.trim(text, chars);
    }

    public static String trimChars(String text, char... chars) {
        return StringsKt.trim(text, chars);
    }

    /** The text without trailing whitespace. */
    public static CharSequence trimEnd(CharSequence text) {
        return StringsKt.trimEnd(text);
    }

    public static String substringByRange(String text, ff.a_2 range) {
        return substring(text, range);
    }

    /** The text without leading whitespace. */
    public static CharSequence trimStart(CharSequence text) {
        return StringsKt.trimStart(text);
    }
}
