// Kotlin's StringsKt.substring(range) as the app's code names it.
package jf;

public final class StringSubstrings {
    private StringSubstrings() {
    }

    /** The characters at the indices of the range. */
    public static String substringFrom(String text, ff.a_2 range) {
        return text.substring(range.C, range.X + 1);
    }
}
