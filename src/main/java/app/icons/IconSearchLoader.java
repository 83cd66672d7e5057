/*
 * Searches an icon set in the background and caches the outcome per query. c() normalizes the
 * query, splits it into words and keeps every entry whose keywords match all of the words,
 * skipping an icon that repeats one already kept. Matches are wrapped in a single "search results"
 * group. The owner must set iconSet, query and results before c() runs, because c() reads all
 * three. A query that is empty after normalizing clears the cache and returns null.
 */
package app.icons;

import com.lorribex.anylist.R;

import android.content.Context;

import kotlin.collections.EmptyList;

import y2.b_2;

import math.DateHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pcov.proto.Model;

import app.list.display.ListDisplayHelpers;
import app.search.ResourceStrings;
import app.search.SearchUtils;

import regex.StringUtils;

import ranges.IntRange;

import lazy.LazyValue;

import checks.Preconditions;

public final class IconSearchLoader extends b_2 {
    public IconSet iconSet;
    public String query;
    public LinkedHashMap results;

    @Override
    public final Object c() {
        String strStripPrimaryPattern = SearchUtils.stripPrimaryPattern(SearchUtils.normalizeSearchText(-1, this.query), "");
        // Apostrophes are removed before the query becomes a cache key, so "chef's" and "chefs"
        // share one key and one result set.
        Pattern patternCompile = Pattern.compile("['\u2019]");
        patternCompile.getClass();
        String strReplaceAll = patternCompile.matcher(strStripPrimaryPattern).replaceAll("");
        strReplaceAll.getClass();
        int length = strReplaceAll.length();
        LinkedHashMap linkedHashMap = this.results;
        // Clearing here drops the results of every earlier query, not only the current one.
        if (length == 0) {
            linkedHashMap.clear();
            return null;
        }
        IconSet iconSet = (IconSet) linkedHashMap.get(strReplaceAll);
        if (iconSet == null) {
            Pattern patternCompile2 = Pattern.compile("\\s");
            patternCompile2.getClass();
            StringUtils.checkLimit(0);
            Matcher matcher = patternCompile2.matcher(strReplaceAll);
            List list;
            // The split is on each single whitespace character, so "red  apple" with two spaces
            // gives the three words "red", "" and "apple".
            if (!matcher.find()) {
                list = DateHelper.listOf(strReplaceAll.toString());
            } else {
                ArrayList arrayList = new ArrayList(10);
                int iEnd = 0;
                do {
                    arrayList.add(strReplaceAll.subSequence(iEnd, matcher.start()).toString());
                    iEnd = matcher.end();
                } while (matcher.find());
                arrayList.add(strReplaceAll.subSequence(iEnd, strReplaceAll.length()).toString());
                list = arrayList;
            }
            ArrayList arrayList2 = new ArrayList();
            LinkedHashMap linkedHashMap2 = new LinkedHashMap();
            IconSet iconSet2 = this.iconSet;
            List emptyList = EmptyList.INSTANCE;
            // With no icon set, nothing is scanned and the result is the empty set built below.
            Iterator it = (iconSet2 != null ? iconSet2.iconGroups : emptyList).iterator();
            while (it.hasNext()) {
                entries:
                for (IconSetEntry iconSetEntry : ((IconSetGroup) it.next()).iconEntries) {
                    // Every query word must match at least one keyword of the entry.
                    words:
                    for (String word : (List<String>) list) {
                        for (String keyword : (List<String>) iconSetEntry.keywords) {
                            keyword.getClass();
                            word.getClass();
                            // A word is matched when findMatchRange finds a range for some
                            // keyword. The search then moves on to the next word. If no keyword
                            // matches a word, control reaches "continue entries" and the entry is
                            // rejected.
                            if (!Preconditions.areEqual(SearchUtils.findMatchRange(1, keyword, word, false), IntRange.EMPTY)) {
                                continue words;
                            }
                        }
                        continue entries;
                    }
                    Model.PBIcon pBIcon = iconSetEntry.icon;
                    // Kept entries are keyed by icon name. A later entry is dropped only when the
                    // entry stored under its name has an icon that isSameIcon reports as the same.
                    IconSetEntry iconSetEntry2 = (IconSetEntry) linkedHashMap2.get(pBIcon.getIconName());
                    if (iconSetEntry2 != null && ListDisplayHelpers.isSameIcon(pBIcon, iconSetEntry2.icon)) {
                        continue;
                    }
                    arrayList2.add(iconSetEntry);
                    linkedHashMap2.put(pBIcon.getIconName(), iconSetEntry);
                }
            }
            // All matches share one group titled with the search_results string. No matches gives
            // a set with no groups at all.
            if (arrayList2.isEmpty()) {
                iconSet = new IconSet("icon-search-results", emptyList);
            } else {
                LazyValue lazyValue = ResourceStrings.appLabel;
                String string = ResourceStrings.getString(R.string.search_results);
                iconSet = new IconSet("icon-search-results", DateHelper.listOf(new IconSetGroup("icon-search-results", string, arrayList2)));
            }
        }
        linkedHashMap.put(strReplaceAll, iconSet);
        return iconSet;
    }

    public IconSearchLoader(Context activity) {
        super(activity);
    }
}
