// Stand-in for Kotlin's MatchGroupCollection (the groups of a match, by number) under its shortened name.
package jf;

import kotlin.text.MatchGroup;

public class g_2 {
    private final java.util.regex.MatchResult match;

    public g_2(java.util.regex.MatchResult match) {
        this.match = match;
    }

    /** The group with the number, or null when it took no part in the match. */
    public MatchGroup d(int index) {
        String value = match.group(index);
        return value != null ? new MatchGroup(value, new kotlin.ranges.IntRange(match.start(index), match.end(index) - 1)) : null;
    }
}
