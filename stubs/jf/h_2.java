// Stand-in for Kotlin's MatchResult (one match of a Regex) under its shortened name.
package jf;

public class h_2 {
    private final java.util.regex.MatchResult match;

    public h_2(java.util.regex.MatchResult match) {
        this.match = match;
    }

    /** The indices of the matched text. */
    public ff.a_2 b() {
        return new ff.c_2(match.start(), match.end() - 1, 1);
    }

    /** The matched text. */
    public String c() {
        return match.group();
    }
}
