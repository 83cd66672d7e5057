package app.search;

import app.matching.SearchMatch;
import app.util2.LocaleStrings;
import kotlin.collections.EmptyList;
import lazy.Pair;
import ranges.IntRange;
import regex.StringReplacer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Matches the terms of one search text against the texts of the things searched (list and
 * folder names, item names and details, recipe names and ingredients, meal plan events).
 * It keeps, until reset, which terms any text has matched, so a thing counts as found when its
 * texts together hold every term. Texts are normalized once and kept in the cache the caller
 * hands over, keyed by the raw text.
 */
public final class IngredientMatcher {
    /** The search's terms, normalized; empty when the search text holds none. */
    public final List<String> terms;
    /** The recipe search's name for terms. */
    public final List<String> state;
    public final Map cache;
    public final int flags;
    /**
     * False for German locales and texts TextFilter.pattern matches; a term may then also hit
     * inside a word, which makes no exact match.
     */
    public final boolean wordStartsOnly;
    public final LinkedHashSet<String> matchedTerms = new LinkedHashSet<>();
    /** Set when a text has matched since the last reset; the callers clear it themselves. */
    public boolean active;
    public boolean pending;

    public IngredientMatcher(String query, Map cache) {
        this.cache = cache;
        Pair normalized = SearchUtils.normalizeWithFlags(-1, query);
        String text = (String) normalized.first;
        this.flags = ((Number) normalized.second).intValue();
        ArrayList<String> words = new ArrayList<>();
        for (Object word : SearchUtils.splitWords(text)) {
            String term = ((String) word).trim();
            if (term.length() > 0 && !words.contains(term)) {
                words.add(term);
            }
        }
        this.terms = words;
        this.state = words;
        this.wordStartsOnly = !StringReplacer.startsWith(LocaleStrings.languageTag(Locale.getDefault(), "-"), "de", false)
                && !TextFilter.pattern.matches(text);
    }

    public final SearchMatch match(String text) {
        if (text == null || text.length() == 0 || this.terms.isEmpty()) {
            return new SearchMatch(text, EmptyList.INSTANCE, new LinkedHashSet<>(), false);
        }
        String normalized = (String) this.cache.get(text);
        if (normalized == null) {
            normalized = SearchUtils.normalizeSearchText(this.flags, text);
            this.cache.put(text, normalized);
        }
        ArrayList<IntRange> ranges = new ArrayList<>();
        LinkedHashSet<String> hits = new LinkedHashSet<>();
        boolean atWordStarts = true;
        for (String term : this.terms) {
            IntRange range = SearchUtils.findMatchRange(1, normalized, term, false);
            if (range.isEmpty() && !this.wordStartsOnly) {
                range = SearchUtils.findMatchRange(0, normalized, term, false);
                atWordStarts = atWordStarts && range.isEmpty();
            }
            if (!range.isEmpty()) {
                ranges.add(range);
                hits.add(term);
            }
        }
        SearchMatch match = new SearchMatch(text, ranges, hits, atWordStarts && hits.size() == this.terms.size());
        retain(match);
        return match;
    }

    /** Counts a match made earlier (a cached one) toward the terms matched since the reset. */
    public final void retain(SearchMatch match) {
        this.matchedTerms.addAll(match.terms);
        if (match.isMatch()) {
            this.active = true;
            this.pending = true;
        }
    }

    public final boolean allTermsMatched() {
        return !this.terms.isEmpty() && this.matchedTerms.containsAll(this.terms);
    }

    public final boolean isReady() {
        return allTermsMatched();
    }

    /** The meal plan search's name for isReady: the event being matched is a result. */
    public final boolean isValid() {
        return isReady();
    }

    public final void reset() {
        this.matchedTerms.clear();
        this.active = false;
        this.pending = false;
    }

    public final void prepare() {
        reset();
    }

    public final void begin() {
        reset();
    }

    public final SearchMatch lookUp(String text) {
        return match(text);
    }
}
