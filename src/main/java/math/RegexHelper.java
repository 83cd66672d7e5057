// Kotlin's String.matches(Regex) as the app's code names it.
package math;

public final class RegexHelper {
    private RegexHelper() {
    }

    /** Whether the whole input matches the pattern; no pattern matches nothing. */
    public static boolean matches(String pattern, CharSequence input) {
        return pattern != null && input != null && new kotlin.text.Regex(pattern).matches(input);
    }
}
