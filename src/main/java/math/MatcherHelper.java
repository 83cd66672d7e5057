// Kotlin's RegexKt.findNext (the next match of a matcher, as a MatchResult) as the app's code names it.
package math;

import java.util.regex.Matcher;

import regex.RegexMatchResult;

public final class MatcherHelper {
    private MatcherHelper() {
    }

    /** The first match at or after the index, or null. */
    public static RegexMatchResult find(Matcher matcher, int from, CharSequence input) {
        if (!matcher.find(from)) {
            return null;
        }
        kotlin.text.MatchResult match = new kotlin.text.Regex(matcher.pattern()).find(input, matcher.start());
        return match != null ? new RegexMatchResult(match) : null;
    }
}
