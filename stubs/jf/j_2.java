// Stand-in for Kotlin's Regex (kotlin.text.Regex) under its shortened name; the app's Pattern2 is the same thing.
package jf;

public class j_2 extends regex.Pattern2 {
    public j_2(String pattern) {
        super(pattern);
    }

    /** The second argument is the compiler's extra marker; it does not change the pattern. */
    public j_2(String pattern, int extra) {
        super(pattern);
    }

    /** The first match in the input, or null. */
    public static h_2 b(j_2 regex, CharSequence input) {
        java.util.regex.Matcher matcher = regex.pattern.matcher(input);
        return matcher.find() ? new h_2(matcher.toMatchResult()) : null;
    }
}
