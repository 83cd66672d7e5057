// Stand-in for Kotlin's StringsKt (kotlin.text, the JVM string functions) under its shortened name.
package jf;

import kotlin.text.StringsKt;

public class t_2 {
    private t_2() {
    }

    /** Compares two strings alphabetically, ignoring case. */
    public static int h(String first, String second) {
        return StringsKt.compareTo(first, second, true);
    }

    /** The text with every occurrence of oldValue replaced by newValue. */
    public static String l(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** Whether the text starts with the prefix. */
    public static boolean n(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
