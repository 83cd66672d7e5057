// Kotlin's MatchGroupCollection (the groups of a match) as the app's code names it.
package regex;

public final class MatchGroupCollection {
    private final kotlin.text.MatchGroupCollection groups;

    public MatchGroupCollection(kotlin.text.MatchGroupCollection groups) {
        this.groups = groups;
    }

    /** The group with the number, or null when it took no part in the match. */
    public MatchGroup group(int index) {
        kotlin.text.MatchGroup group = groups.get(index);
        return group != null ? new MatchGroup(group.getValue(), new ranges.NumberProgression(group.getRange().getFirst(), group.getRange().getLast(), 1)) : null;
    }

    public int size() {
        return groups.size();
    }
}
