/*
 * Filters a collection of recipe models by the current query and orders the matches. c() splits
 * the normalized query into terms. A model matches when every non-empty term is found in its
 * normalized name, in one of its alternate names from CodecHolder.secondaryCodec, or, for a
 * RecipeCollectionEntry, in its sourceUrl. Results are cached by query text, and an empty query
 * clears the cache and returns an empty list.
 */
package app.recipe.ui;

import android.content.Context;

import app.core.CodecHolder;
import app.core.RecipeCollectionModel;
import app.core.RecipeCollectionEntry;
import app.search.SearchUtils;
import app.search.TextFilter;


import kotlin.collections.EmptyList;

import checks.Preconditions;


import ranges.IntRange;

import regex.StringReplacer;
import regex.StringUtils;

import app.util2.LocaleStrings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class RecipeSearchFilter extends y2.b_2 {
    public final int matchMode;
    /**
     * Keyed only by the raw query text; changing values does not clear it, only an empty query
     * does.
     */
    public final LinkedHashMap resultCache;
    public Collection values;
    public String query;

    public RecipeSearchFilter(Context context, int matchMode) {
        super(context);
        this.matchMode = matchMode;
        this.resultCache = new LinkedHashMap<>();
        this.values = EmptyList.INSTANCE;
        this.query = "";
    }

    @Override
    public final Object c() {
        String query = this.query;
        List emptyList = EmptyList.INSTANCE;
        if (query.length() == 0) {
            this.resultCache.clear();
            return emptyList;
        }
        List list = (List) this.resultCache.get(query);
        if (list == null) {
            String[] separators = {" ", ",", "-", "(", ")", ":", "/"};
            String normalizedQuery = SearchUtils.normalizeSearchText(-1, query);
            // Adjacent separators, as in "rice, beans", can give empty terms, which the loop below
            // skips.
            List searchTerms = StringUtils.split(normalizedQuery, Arrays.copyOf(separators, 7), 6);
            Map alternateNames = (Map) CodecHolder.secondaryCodec.getValue();
            Locale locale = Locale.getDefault();
            int mode;
            // Mode 0 is forced when the default locale's language tag starts with "de" or the
            // normalized query matches TextFilter.matcher; otherwise the constructor's matchMode
            // applies.
            if (StringReplacer.startsWith(LocaleStrings.languageTag(locale, "-"), "de", false) || TextFilter.matcher.matches(normalizedQuery)) {
                mode = 0;
            } else {
                mode = this.matchMode;
            }
            ArrayList arrayList = new ArrayList<>();
            ArrayList arrayList2 = new ArrayList<>();
            for (RecipeCollectionModel model : (Collection<RecipeCollectionModel>) this.values) {
                String normalizedName = SearchUtils.normalizeSearchText(-1, model.getName());
                // Outside mode 0, every match counts as a word-start match and goes into the first
                // group.
                boolean matchesWordStart = mode != 0;
                Iterator it = searchTerms.iterator();
                while (true) {
                    boolean allTermsMatched;
                    if (it.hasNext()) {
                        String searchTerm = (String) it.next();
                        // If every term is empty, the loop ends with all terms matched, so every
                        // model is listed.
                        if (searchTerm.length() == 0) {
                            continue;
                        }
                        IntRange findMatchRange = SearchUtils.findMatchRange(mode, normalizedName, searchTerm, false);
                        boolean noMatch = Preconditions.areEqual(findMatchRange, IntRange.NO_MATCH);
                        boolean termMatched = !noMatch;
                        if (!noMatch && mode == 0 && !matchesWordStart) {
                            matchesWordStart = SearchUtils.startsAtWordBoundary(normalizedName, findMatchRange);
                        }
                        if (noMatch) {
                            // Try the alternate names of the item
                            List alternates = (List) alternateNames.get(normalizedName);
                            if (alternates == null) {
                                alternates = emptyList;
                            }
                            for (String alternate : (List<String>) alternates) {
                                if (Preconditions.areEqual(SearchUtils.findMatchRange(mode, alternate, searchTerm, false), IntRange.NO_MATCH)) {
                                    continue;
                                }
                                if (mode == 0 && !matchesWordStart) {
                                    matchesWordStart = SearchUtils.startsAtWordBoundary(alternate, findMatchRange);
                                }
                                termMatched = true;
                                break;
                            }
                            // The sourceUrl is tried only after the name and every alternate name
                            // fail for this term.
                            if (!termMatched && model instanceof RecipeCollectionEntry) {
                                String alternateName = ((RecipeCollectionEntry) model).sourceUrl;
                                if (alternateName != null && !Preconditions.areEqual(SearchUtils.findMatchRange(mode, alternateName, searchTerm, false), IntRange.NO_MATCH)) {
                                    if (mode == 0 && !matchesWordStart) {
                                        matchesWordStart = SearchUtils.startsAtWordBoundary(alternateName, findMatchRange);
                                    }
                                    termMatched = true;
                                }
                            }
                        }
                        if (termMatched) {
                            continue;
                        }
                        // A single unmatched term drops the model.
                        allTermsMatched = false;
                    } else {
                        allTermsMatched = true;
                    }
                    // In mode 0, models with a term found at a word boundary go into arrayList and
                    // the rest into arrayList2, each group in the order of values; the second
                    // group is appended after the first.
                    if (allTermsMatched) {
                        if (matchesWordStart) {
                            arrayList.add(model);
                        } else {
                            arrayList2.add(model);
                        }
                    }
                    break;
                }
            }
            arrayList.addAll(arrayList2);
            list = arrayList;
        }
        // A cached list is put back under the same key as well.
        this.resultCache.put(query, list);
        return list;
    }
}
