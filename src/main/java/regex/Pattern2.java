// Kotlin's Regex (kotlin.text.Regex) as the app's code names it; matching hands on to the real Regex.
package regex;

import java.util.regex.Pattern;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

public class Pattern2 {
    /** The compiled Java pattern. */
    public final Pattern pattern;
    private final Regex regex;

    public Pattern2(String pattern) {
        this(Pattern.compile(pattern));
    }

    /** The second argument is the compiler's extra marker; it does not change the pattern. */
    public Pattern2(String pattern, int extra) {
        this(pattern);
    }

    public Pattern2(Pattern pattern) {
        this.pattern = pattern;
        this.regex = new Regex(pattern);
    }

    /** The first match in the input, or null. */
    public static RegexMatchResult find(Pattern2 regex, CharSequence input) {
        MatchResult match = regex.regex.find(input, 0);
        return match != null ? new RegexMatchResult(match) : null;
    }

    public static RegexMatchResult firstMatch(Pattern2 regex, CharSequence input) {
        return find(regex, input);
    }

    /** Every match in the input, in order. */
    public static sequences.MappedSequence findAll(Pattern2 regex, CharSequence input) {
        return new sequences.MappedSequence(regex.regex.findAll(input, 0), null, 2);
    }

    /** The first match at or after startIndex, or null. */
    public kotlin.text.MatchResult find(CharSequence input, int startIndex) {
        return regex.find(input, startIndex);
    }

    /** Whether some part of the input matches. */
    public boolean find(CharSequence input) {
        return regex.containsMatchIn(input);
    }

    /** Whether the whole input matches. */
    public boolean matches(CharSequence input) {
        return regex.matches(input);
    }

    /** The input with every match replaced; the replacement may name groups with $. */
    public String replace(CharSequence input, String replacement) {
        return regex.replace(input, replacement);
    }

    public String replaceAll(CharSequence input, String replacement) {
        return regex.replace(input, replacement);
    }

    @Override
    public String toString() {
        return pattern.toString();
    }
}
