package app.matching;

import java.util.List;
import java.util.Set;

/**
 * What one search found in one text: the ranges of the search terms that hit (first and last
 * index, in the order of the terms) and which terms those were. A text counts as an exact match
 * when every term of the search hits it at the start of a word.
 */
public final class SearchMatch {
    public final String text;
    public final List ranges;
    public final Set<String> terms;
    public final boolean exact;
    /** The matched text, as the search results' sort (SortOrderComparator kind 11) names it. */
    public final String name;

    public SearchMatch(String text, List ranges, Set<String> terms, boolean exact) {
        this.text = text;
        this.name = text;
        this.ranges = ranges;
        this.terms = terms;
        this.exact = exact;
    }

    public final boolean isMatch() {
        return !this.ranges.isEmpty();
    }

    public final boolean isExact() {
        return this.exact && isMatch();
    }

    /** The meal plan search's name for isMatch. */
    public final boolean exists() {
        return isMatch();
    }

    /** How many of the search's terms hit the text; the sort puts the higher rank first. */
    public final int getRank() {
        return this.terms.size();
    }
}
