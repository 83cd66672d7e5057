// Kotlin's MatchResult (one match of a Regex) as the app's code names it; hands on to the real one.
package regex;

import kotlin.text.MatchResult;

public class RegexMatchResult {
    private final MatchResult match;
    /** The groups, by number. */
    public final MatchGroupCollection groups;

    /** The whole-input match that the matcher has just made. */
    public RegexMatchResult(java.util.regex.Matcher matcher, CharSequence input) {
        this(new kotlin.text.Regex(matcher.pattern().pattern()).matchEntire(input));
    }

    public RegexMatchResult(MatchResult match) {
        this.match = match;
        this.groups = new MatchGroupCollection(match.getGroups());
    }

    /** The matched text. */
    public String value() {
        return match.getValue();
    }

    /** The indices of the matched text. */
    public ranges.NumberProgression range() {
        return new ranges.NumberProgression(match.getRange().getFirst(), match.getRange().getLast(), 1);
    }

    public ranges.NumberProgression getRange() {
        return range();
    }

    /** The text of each group, group 0 being the whole match. */
    public java.util.List groupList() {
        return new MatchGroupList(match.getGroupValues(), 0);
    }

    public java.util.List groupValues() {
        return groupList();
    }

    /** The next match after this one, or null. */
    public RegexMatchResult next() {
        MatchResult next = match.next();
        return next != null ? new RegexMatchResult(next) : null;
    }
}
