// Kotlin's MatchGroup (the text and indices of one group) as the app's code names it.
package regex;

public final class MatchGroup {
    public final String value;
    public final ranges.NumberProgression range;

    public MatchGroup(String value, ranges.NumberProgression range) {
        this.value = value;
        this.range = range;
    }

    @Override
    public String toString() {
        return "MatchGroup(value=" + value + ", range=" + range + ")";
    }
}
