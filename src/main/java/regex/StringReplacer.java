// Kotlin's StringsKt (kotlin.text, the JVM string functions) as the app's code names it.
package regex;

import kotlin.text.StringsKt;

/** Several members are the same function under the different names the decompiled callers use. */
public final class StringReplacer {
    private StringReplacer() {
    }

    /** The text with every occurrence of oldValue replaced by newValue. */
    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static String replaceAll(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static String replaceLiteral(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** Whether the text starts with the prefix. */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean localeStartsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** Whether the two texts are equal. */
    public static boolean areEqual(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    /** The characters at the indices of the range. */
    public static String substring(String text, ff.a_2 range) {
        return text.substring(range.C, range.X + 1);
    }
}
