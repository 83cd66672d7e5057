/*
 * Filters the category list in items by the text in query, caching each result under its query
 * string. c() splits the normalized query into terms on spaces and punctuation and keeps a
 * category only when every non-empty term matches its normalized display name. Kept categories are
 * returned in two groups, each keeping the order of items.
 */
package app.ui.lists;

import app.core.ListCategoryWrapper;
import app.search.SearchUtils;
import app.search.TextFilter;
import app.util2.LocaleStrings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public final class SearchResultsLoader extends y2.b_2 {
    public final int matchMode;
    public List items;
    /**
     * Keyed only by the query string and emptied only when an empty query runs.
     */
    public final LinkedHashMap cache;


    public String query;

    public SearchResultsLoader(h.k_2 activity) {
        super(activity);
        this.matchMode = 1;
        this.cache = new LinkedHashMap();
        this.items = ne.r_2.C;
        this.query = "";
    }

    @Override // y2.b_2
    public final Object c() {
        String str2 = this.query;
        LinkedHashMap linkedHashMap = this.cache;
        if (str2.length() == 0) {
            linkedHashMap.clear();
            return ne.r_2.C;
        }
        List list = (List) linkedHashMap.get(str2);
        if (list == null) {
            String normalized = SearchUtils.normalizeSearchText(-1, str2);
            List H = jf.l_2.K(normalized, Arrays.copyOf(new String[]{" ", ",", "-", "(", ")", ":", "/"}, 7), 6);
            Locale default2 = Locale.getDefault();
            int mode;
            // Mode 0 is chosen when the default locale's tag, as built by
            // LocaleStrings.languageTag, starts with de or when TextFilter matches the query;
            // otherwise matchMode, fixed at 1.
            if (jf.t_2.n(LocaleStrings.languageTag(default2, "-"), "de", false) || TextFilter.INSTANCE.matches(normalized)) {
                mode = 0;
            } else {
                mode = this.matchMode;
            }
            // categories whose matches start at a word come first, the other matches after them
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            outer:
            for (ListCategoryWrapper category : (List<ListCategoryWrapper>) this.items) {
                String j = SearchUtils.normalizeSearchText(-1, category.getDisplayName());
                boolean z = false;
                for (Object term : H) {
                    String str4 = (String) term;
                    if (str4.length() == 0) {
                        continue;
                    }
                    ff.c_2 range = SearchUtils.findMatchRange(mode, j, str4, false);
                    // a term without any match excludes the category
                    if (af.k_2.a(range, ff.c_2.Z)) {
                        continue outer;
                    }
                    // In mode 0 a category joins the first group only if some term's match starts
                    // at a word boundary; in other modes any match is enough.
                    if (!z && (mode != 0 || SearchUtils.startsAtWordBoundary(j, (ranges.IntRange) range))) {
                        z = true;
                    }
                }
                // A query whose terms are all empty checks nothing, so every category lands in the
                // second group.
                if (z) {
                    arrayList.add(category);
                } else {
                    arrayList2.add(category);
                }
            }
            arrayList.addAll(arrayList2);
            list = arrayList;
        }
        linkedHashMap.put(str2, list);
        return list;
    }
}
