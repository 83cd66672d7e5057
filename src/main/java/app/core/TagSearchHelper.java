/*
 * Builds keyword suggestions and resolves free text to a single tag, using the tags database's
 * readable connection. It also runs write transactions on the shared main database and converts
 * hour, minute and second values into capped TimeComponents. Both lookups get their table names
 * from localizedTableName, so a locale listed there reads its own tables. runInTransaction holds
 * BaseTable.sharedLock and counts nesting in BaseTable.transactionDepth, so cache eviction, change
 * events and per-table callbacks run once, when the outermost call ends. As a response listener it
 * logs a failed push-token request and ignores success.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import app.list.display.ExecutorHolder;
import app.search.ErrorReporter;
import app.search.SearchUtils;

import collections.ArrayUtils;
import collections.ListUtils;
import collections.MapUtils;

import text.StringJoiner;

import app.util2.AppLog;
import app.util2.CloseUtils;

import ranges.IntRange;

import app.events.EventBusHolder;

import math.DateHelper;
import math.HttpResponse;
import math.IntMath;

import checks.Preconditions;

import regex.StringReplacer;
import regex.StringUtils;

import logging.Logger2;

import app.anylist.api.ResponseListener;

import app.inject.Supplier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * All members but getHelper, getSharedModel and the two listener callbacks are static, so the
 * instances below differ only as listeners and as lock objects for getSharedModel.
 */
public final class TagSearchHelper implements ResponseListener {

    /**
     * Each of these eight constants is a separate object, so code that synchronises on one does
     * not exclude code that synchronises on another.
     */
    public static final TagSearchHelper INSTANCE = new TagSearchHelper();

    public static final TagSearchHelper SHARED = new TagSearchHelper();

    public static final TagSearchHelper DEFAULT = new TagSearchHelper();

    public static final TagSearchHelper MAIN = new TagSearchHelper();

    public static final TagSearchHelper COMMON = new TagSearchHelper();

    public static final TagSearchHelper PRIMARY = new TagSearchHelper();

    public static final TagSearchHelper GLOBAL = new TagSearchHelper();

    public static final TagSearchHelper STANDARD = new TagSearchHelper();

    /**
     * Returns raw Strings, best first, that match the text word by word; the first word builds the
     * list and every later word can only remove entries from it.
     */
    public static ArrayList getAutocompleteSuggestions(int mode, String original) {
        SQLiteDatabase db = TagsDatabaseHelper.INSTANCE.getReadableDatabase();
        // Normalising before the split means the LIKE patterns below are built from the same form
        // of the text that every other search path uses.
        original = SearchUtils.normalizeSearchText(-1, original);
        List<String> originalWords = StringUtils.split(original, new String[] {" ", ",", "-", "(", ")", ":", "/"}, 6);
        // Mode 1 matches keyword prefixes, mode 2 matches suffixes, and any other mode matches
        // anywhere in the keyword.
        boolean exact = mode == 1;
        // The ORDER BY clause rides inside the selection string because the orderBy argument of
        // the query is null, so rows arrive most popular first.
        String _query = exact ? "first_letter == ? AND keyword LIKE ? ORDER BY popularity DESC, keyword ASC, autocomplete_item ASC" : "keyword LIKE ? ORDER BY popularity DESC, keyword ASC, autocomplete_item ASC";
        ArrayList suggestions = new ArrayList();
        List<String> head = new ArrayList<>();
        Set<String> foundWords;
        int i = 0;
        for (String w : originalWords) {
            // Blank words still advance i, so only a non-blank word at position 0 can seed the
            // list; a blank first word leaves the later words filtering an empty list.
            int length = StringReplacer.replace(w, " ", "").length();
            if (length == 0) {
                i++;
                continue;
            }

            String pattern;
            switch (mode) {
                case 1:
                    pattern = w.concat("%");
                    break;
                case 2:
                    pattern = "%".concat(w);
                    break;
                default:
                    pattern = StringJoiner.join("%", w, "%");
            }

            foundWords = new LinkedHashSet<>();

            // Prefix mode also binds the pattern's first character against first_letter, which
            // narrows the rows before the LIKE test runs.
            String[] queryArgs = exact ? new String[] {
                    String.valueOf(pattern.charAt(0)), pattern
            } : new String[] {pattern};
            Cursor query = db.query(
                    localizedTableName("autocomplete_keywords"),
                    new String[]{
                            "autocomplete_item",
                            "popularity"},
                    _query,
                    queryArgs,
                    null,
                    null,
                    null,
                    null);

            // The catch block closes the cursor and rethrows the original throwable, and the line
            // after the block closes it on the normal path, so the cursor is closed either way.
            try {
                int index = 0;

                while (query != null && query.moveToNext()) {
                    String keyword = query.getString(0);
                    // Only the first word adds suggestions, and a keyword already in the list is
                    // skipped, so the list never holds duplicates.
                    if (i == 0) {
                        if (!suggestions.contains(keyword)) {
                            // Popular keywords that start with the word are moved up front in
                            // query order. For example, with rows pineapple (popularity 9) and
                            // apple (popularity 5) for "app", pineapple is appended first and
                            // apple is then inserted at index 0, giving [apple, pineapple].
                            if (StringReplacer.startsWith(keyword, w, true) && query.getInt(1) > 0) {
                                suggestions.add(index, keyword);
                                index++;
                            } else {
                                suggestions.add(keyword);
                            }
                        }
                    } else {
                        foundWords.add(keyword);
                    }
                }
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CloseUtils.closeFinally(query, throwable);
                }
            }
            CloseUtils.closeFinally(query, null);

            // Later words only keep the suggestions that also match them.
            if (i > 0) {
                // weight is the last index. Walking a reversed copy, tail counts steps from the
                // end, so weight - tail is the live index of next, and removals only shift entries
                // that have already been visited.
                int weight = suggestions.size() - 1;
                int tail = 0;
                // Iterating a copy lets the live list shrink safely. For example, with [a, b, c]
                // where only b is in foundWords, c is removed at 2-0 and then a at 2-2, leaving
                // [b].
                for (String next : (List<String>) ListUtils.reversed(ListUtils.copyOf(suggestions))) {
                    if (!foundWords.contains(next)) {
                        suggestions.remove(weight - tail);
                    }
                    tail++;
                }
            }

            i++;
        }
        return suggestions;
    }

    /** Read by a caller just before it runs a transaction; nothing depends on it. */
    public static final int count = 0;

    // The same transaction under the names other callers use.
    public static void runInWriteTransaction(boolean notifyChanges, Supplier block) {
        runInTransaction(notifyChanges, block);
    }

    public static void inTransaction(boolean notifyChanges, Supplier block) {
        runInTransaction(notifyChanges, block);
    }

    public static void runTransaction(boolean notifyChanges, Supplier block) {
        runInTransaction(notifyChanges, block);
    }

    public static void perform(boolean notifyChanges, Supplier block) {
        runInTransaction(notifyChanges, block);
    }

    public static void enqueue(boolean notifyChanges, Supplier block) {
        runInTransaction(notifyChanges, block);
    }

    /**
     * Runs block inside a non-exclusive transaction on the shared writable database. Nested calls
     * only change the depth count, so the bookkeeping after the transaction runs once, at the
     * outermost level.
     */
    public static void runInTransaction(boolean notifyChanges, Supplier block) {
        // Holding sharedLock for the whole call keeps the depth count, the modified-table set and
        // each table's pending ids consistent across threads.
        synchronized (BaseTable.sharedLock) {
            BaseTable.transactionDepth++;
            AnyListDatabase pool = AnyListDatabase.instance;
            // Without a database the block is not run at all, but the depth is still decremented
            // below, so the count stays balanced.
            if (pool != null) {
                SQLiteDatabase db = pool.getWritableDatabase();
                db.beginTransactionNonExclusive();
                try {
                    block.get();
                    db.setTransactionSuccessful();
                } catch (Throwable throwable) {
                    // A block that throws undoes its own depth increment here. The exception then
                    // leaves the method, so the outermost bookkeeping below is skipped and
                    // modifiedTables is left as it is.
                    BaseTable.transactionDepth--;
                    throw throwable;
                } finally {
                    db.endTransaction();
                }
            }
            // Only the call that brings the depth back to zero evicts cached objects, posts
            // events, runs the callbacks and clears modifiedTables.
            if (--BaseTable.transactionDepth == 0) {
                // needsRefresh is true when the current thread's looper is not the main looper,
                // including a thread with no looper at all.
                boolean needsRefresh = !Preconditions.equal(Looper.myLooper(), Looper.getMainLooper());
                if (needsRefresh) {
                    // An off-main-thread transaction drops the cached objects whose ids are
                    // pending, so later reads reload them, and then clears the pending ids.
                    for (BaseTable table : BaseTable.modifiedTables) {
                        synchronized (table.objects) {
                            for (String key : table.pendingIds) {
                                table.objects.remove(key);
                            }
                        }
                        table.pendingIds.clear();
                    }
                }
                if (notifyChanges) {
                    // The tables are copied because modifiedTables is cleared at the end of this
                    // method, before the executor task is likely to run.
                    Set<BaseTable> tables = new HashSet<>(BaseTable.modifiedTables);
                    boolean invalidated = needsRefresh;
                    ExecutorHolder.monitor.execute(() -> {
                        // After an off-main-thread transaction each table posts its invalidation
                        // event before its change event.
                        for (BaseTable table : tables) {
                            if (invalidated) {
                                EventBusHolder.bus.post(table.getAdapter());
                            }
                            EventBusHolder.bus.post(table.getSchema());
                        }
                    });
                }
                // onTransactionFinished runs on this thread, while the lock is still held, before
                // the set is cleared.
                Iterator iterator = BaseTable.modifiedTables.iterator();
                while (iterator.hasNext()) {
                    ((BaseTable) iterator.next()).onTransactionFinished(notifyChanges);
                }
                BaseTable.modifiedTables.clear();
            }
        }
    }

    /**
     * Returns TimeComponents for the given time, capped at maxHours.
     *
     * <p>Reports a negative value and returns null.
     */
    public static TimeComponents ofHoursMinutesSeconds(int hours, int minutes, int seconds, int maxHours) {
        // Each negative part is logged and makes the method return null, in the order hours,
        // minutes, seconds, so only the first bad value is reported.
        if (hours < 0) {
            Logger2.error(StringJoiner.describeValue(hours, "Hours must be non-negative, got: "));
            return null;
        } else if (minutes < 0) {
            Logger2.error(StringJoiner.describeValue(minutes, "Minutes must be non-negative, got: "));
            return null;
        } else if (seconds < 0) {
            Logger2.error(StringJoiner.describeValue(seconds, "Seconds must be non-negative, got: "));
            return null;
        } else {
            // The long multipliers keep large hour values from overflowing int. Parts above their
            // usual range carry over: 0 h 90 m 5 s gives 5405 seconds, which becomes 1 h 30 m 5 s.
            return fromSecondsCapped(maxHours, hours * 3600L + minutes * 60L + seconds);
        }
    }

    /**
     * Returns TimeComponents for a time of 24 hours or less.
     *
     * @param flag bits 1, 2 and 4 replace the hours, minutes and seconds with 0
     */
    public static TimeComponents ofHoursMinutesSecondsOrZero(int hours, int minutes, int seconds, int flag) {
        // For example, flag 5 (bits 1 and 4) turns 3 h 20 m 10 s into 0 h 20 m 0 s before the
        // 24-hour cap is applied.
        if ((flag & 1) != 0) {
            hours = 0;
        }

        if ((flag & 2) != 0) {
            minutes = 0;
        }

        if ((flag & 4) != 0) {
            seconds = 0;
        }

        return ofHoursMinutesSeconds(hours, minutes, seconds, 24);
    }

    /**
     * Returns the table name with the language as suffix when the default locale's language
     * has its own tables.
     *
     * @return The table name that the app is currently using.
     */
    public static String localizedTableName(String str) {
        Locale def = Locale.getDefault();
        // getClass on the locale works only as a null check: a null default locale throws here.
        def.getClass();
        String str2 = def.getLanguage();
        // Only languages in the set returned by DateHelper.languagesFor("de") get a different
        // name; every other language reads the base table.
        if (DateHelper.languagesFor("de").contains(str2))
            return StringJoiner.replaceWith(str, "_", str2);
        return str;
    }

    /**
     * Splits a second count into hours, minutes and seconds after clamping it to the range from 0
     * to maxHours hours, and returns null when maxHours is negative.
     */
    public static TimeComponents fromSecondsCapped(int maxHours, long timeSeconds) {
        if (maxHours < 0) {
            Logger2.error(StringJoiner.describeValue(maxHours, "maxHours must be non-negative, got: "));
            return null;
        } else {
            // maxHours 0 caps the time at 3599 seconds (59 m 59 s) rather than at zero. Any other
            // value caps it at whole hours, for example 24 gives 86400.
            long maxSeconds = maxHours == 0 ? 3599L : ((long) maxHours * 3600L);
            // Negative input clamps to 0, and input above the cap clamps down: with a 24-hour cap,
            // 90061 seconds becomes 86400, which gives 24 h 0 m 0 s.
            timeSeconds = IntMath.clamp(timeSeconds, 0L, maxSeconds);
            int hours = (int) (timeSeconds / 3600L);
            int minutes = (int) ((timeSeconds % 3600L) / 60L);
            int seconds = (int) (timeSeconds % 60L);
            return new TimeComponents(hours, minutes, seconds);
        }
    }

    public static String resolveTagName(String str) {
        // getClass is only a null check, so a null name throws before any database work.
        str.getClass();
        SQLiteDatabase database = TagsDatabaseHelper.INSTANCE.getReadableDatabase();
        Locale def = Locale.getDefault();

        // English text is scored keyword by keyword against tag_keywords. Every other language
        // only looks for an exact normalized display name, further down.
        if (Preconditions.equal(def.getLanguage(), "en")) {
            String[] baseDelimiters = new String[] {
                    " ", ",", "-", "(", ")", ":", "/"
            };
            // words keeps every split word and is used later for the "seeded" check; searchWords
            // is the filtered list that feeds both the keyword lookup and searchText.
            List<String> words = StringUtils.split(SearchUtils.normalizeSearchText(-1, str), baseDelimiters, 6);
            List<String> searchWords = SearchWords.filterWords(words);
            String searchText = ListUtils.join(searchWords, " ", null, null, null, 62);

            LinkedHashMap tagScores = new LinkedHashMap();

            String placeholders = "?";

            Collection<String> topTags = ListUtils.distinct(searchWords);
            int matchCount = topTags.size();

            // With no usable search words the failure is reported and null is returned, before any
            // query runs.
            if (matchCount == 0) {
                ErrorReporter.report(new RuntimeException("empty search words from string: ".concat(str)), null, null, 6);
                return null;
            }

            if (1 <= matchCount) {
                for (int i = 1; ; i++) {
                    placeholders = placeholders.concat(", ?");
                    if (i == matchCount) break;
                }
            }

            String placeholdersSplitQuery = StringJoiner.join("keyword IN (", placeholders, ")");
            String localizedTags = localizedTableName("tag_keywords");
            String[] asStringArray = topTags.toArray(new String[0]);

            // Every lookup below reads only. The transaction is ended without being marked
            // successful, which is harmless because nothing is written.
            database.beginTransaction();
            Cursor queryResults = database.query(localizedTags, new String[] {"tag"}, placeholdersSplitQuery, asStringArray, null, null, null, null);

            try {
                while (queryResults != null && queryResults.moveToNext()) {
                    String tag = queryResults.getString(0);
                    // A tag's score is the number of distinct search words that map to it, so tags
                    // hit by more words rank higher in the later tie-break.
                    Integer matchesBefore = (Integer) tagScores.get(tag);
                    tagScores.put(tag, (matchesBefore != null ? matchesBefore : 0) + 1);
                }
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CloseUtils.closeFinally(queryResults, throwable);
                }
            }
            CloseUtils.closeFinally(queryResults, null);

            // With no tag matching any word, the transaction is closed and null is returned.
            if(tagScores.size() == 0){
                database.endTransaction();
                return null;
            }

            // possibleTags is a live view of the map's keys, so removing a tag from it below also
            // deletes that tag's score.
            Set<String> possibleTags = tagScores.keySet();
            int tagCount = possibleTags.size();

            placeholders = "?";
            if (1 <= tagCount) {
                for (int j = 1; ; j++) {
                    placeholders = placeholders.concat(", ?");
                    if (j == tagCount) break;
                }
            }
            placeholders = StringJoiner.join("tag IN (", placeholders, ") AND (required!=0)");

            String tvd = localizedTableName("tag_keywords");

            Cursor queryResults2 = database.query(
                    tvd,
                    new String[] {"keyword", "required", "tag"},
                    placeholders,
                    (String[]) possibleTags.toArray(new String[0]),
                    null,
                    null,
                    null,
                    null);

            try {
                while (queryResults2 != null && queryResults2.moveToNext()) {
                    String keywords = queryResults2.getString(0);
                    int requirement = queryResults2.getInt(1);
                    boolean allWordsMatched = false;

                    keywords.getClass();
                    // A keyword cell may list several synonyms separated by "|", and each one is
                    // tested in turn against searchText.
                    List keywordSyns = StringUtils.split(keywords, new String[] {"|"}, 6);
                    Iterator iterator3 = keywordSyns.iterator();
                    do {
                        if (!iterator3.hasNext()) break;
                        String keyword = (String) iterator3.next();

                        // The loop stops at the first synonym whose match result differs from
                        // IntRange.TRUE, which leaves allWordsMatched true. If every synonym's
                        // result equals it, or there are no synonyms, allWordsMatched stays false.
                        boolean matchRequired = Preconditions.equal(SearchUtils.findMatchRange(3, searchText, keyword, false), IntRange.TRUE);
                        allWordsMatched = !matchRequired;

                        if(!matchRequired){
                            break;
                        }
                    } while (true);

                    // A row with required 1 drops its tag when allWordsMatched is false, and a row
                    // with required -1 drops it when allWordsMatched is true. Any other value
                    // keeps the tag.
                    if(requirement == 1 && !allWordsMatched || requirement == -1 && allWordsMatched) {
                        possibleTags.remove(queryResults2.getString(2));
                    }
                }

            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CloseUtils.closeFinally(queryResults2, throwable);
                }
            }
            CloseUtils.closeFinally(queryResults2, null);

            database.endTransaction();

            // A single surviving tag is returned at once. Otherwise the tie-breaks below narrow
            // the set, each returning as soon as exactly one tag remains.
            if(possibleTags.size() == 1){
                return (String) ListUtils.elementAt(0, possibleTags);
            }

            // A tag wins outright when its name, with hyphens turned into spaces, equals the
            // lower-cased input.
            String normalizedQuery = StringUtils.toLowerCaseDefault(str);
            String slugQuery;
            for(String tag : possibleTags){
                tag.getClass();
                slugQuery = tag.replace('-', ' ');

                slugQuery.getClass();
                if(slugQuery.equals(normalizedQuery)){
                    return tag;
                }
            }

            int maxScore = 0;

            // A copy is iterated because possibleTags is reassigned inside the loop. Scores start
            // at 1 and maxScore at 0, so the first tag always replaces the key-set view with a
            // LinkedHashSet before any add happens. Only the highest-scoring tags survive: with
            // scores {a:1, b:2, c:2}, the result is {b, c}.
            for(String tag : new HashSet<>(possibleTags)){
                Integer score = (Integer) tagScores.get(tag);
                if(score!=null && score > maxScore){
                    maxScore = score;
                    possibleTags = new LinkedHashSet<>(MapUtils.capacityFor(1));
                    ArrayUtils.addAll(new String[] {tag}, possibleTags);
                }
                else if(score != null && score == maxScore){
                    possibleTags.add(tag);
                }
            }

            // When the input contained the word "seeded", the tag seeds is dropped from the tied
            // set.
            if(possibleTags.contains("seeds")){
                if(words.contains("seeded")){
                    possibleTags.remove("seeds");
                }
            }

            if(possibleTags.size() == 1){
                return (String) ListUtils.elementAt(0, possibleTags);
            }

            // Tags are kept here only if their root category is known and is not produce, and they
            // do not imply spices-and-herbs.
            Set potentialUltimateTags = new LinkedHashSet();
            for(String slug : possibleTags){
                String[] slugParam = new String[] {slug};

                String tableName1 = localizedTableName("tags");
                Cursor queryResults3 = database.query(tableName1, new String[] {"root_category"}, "tag = ?", slugParam, null, null, null, null);
                String parentCategory = null;

                try{
                    if(queryResults3 != null && queryResults3.moveToNext()){
                        parentCategory = queryResults3.getString(0);
                    }
                }
                catch (Throwable throwable1) {
                    try {
                        throw throwable1;
                    }
                    finally {
                        CloseUtils.closeFinally(queryResults3, throwable1);
                    }
                }

                CloseUtils.closeFinally(queryResults3, null);

                String tableName2 = localizedTableName("implied_tags");
                String[] slugAndSuperQueryParams = new String[] {slug, "spices-and-herbs"};

                Cursor queryResults4 = database.query(tableName2, new String[] {"tag"}, "tag = ? AND implied_tag=?", slugAndSuperQueryParams, null, null, null, null);
                boolean isSpice;
                try{
                    // Only the row count is read, to see whether the implied_tags pair exists.
                    int superCount = queryResults4 != null ? queryResults4.getCount() : 0;
                    isSpice = superCount > 0;

                    if((parentCategory != null && !parentCategory.equals("produce")) && !isSpice){
                        potentialUltimateTags.add(slug);
                    }
                }
                catch (Throwable throwable1) {
                    try {
                        throw throwable1;
                    }
                    finally {
                        CloseUtils.closeFinally(queryResults4, throwable1);
                    }
                }
                CloseUtils.closeFinally(queryResults4, null);
            }

            // If no tag passes this filter, possibleTags is left unchanged. If more than one
            // passes, only those go on to the next step.
            if(potentialUltimateTags.size() == 1){
                return (String) ListUtils.elementAt(0, potentialUltimateTags);
            }
            else{
                if(potentialUltimateTags.size() > 0){
                    possibleTags = potentialUltimateTags;
                }
            }

            // For each ordered pair of remaining tags, if the first implies the second, the second
            // is removed, so the more specific tag is the one kept. For example, if a implies b, b
            // drops out.
            Set truePotentialUltimateTags = ListUtils.toMutableSet(possibleTags);

            for(String tag : possibleTags){
                String slug = tag;

                // A tag already removed as implied by another is skipped, so it cannot remove
                // others.
                if(!truePotentialUltimateTags.contains(slug)) continue;

                for(String tag2 : possibleTags){
                    String slug2 = tag2;
                    if(truePotentialUltimateTags.contains(slug2) && !Preconditions.equal(slug2, slug)){
                        String tableName = localizedTableName("implied_tags");
                        Cursor queryResults6 = database.query(tableName, new String[] {"implied_tag"}, "tag=? AND implied_tag=?", new String[] {slug, slug2}, null, null, null, null);
                        int superCount = 0;
                        try {
                            if(queryResults6 != null){
                                superCount = queryResults6.getCount();
                            }
                            if(superCount > 0){
                                truePotentialUltimateTags.remove(slug2);
                            }
                        }
                        catch (Throwable throwable1) {
                            try {
                                throw throwable1;
                            }
                            finally {
                                CloseUtils.closeFinally(queryResults6, throwable1);
                            }
                        }
                        CloseUtils.closeFinally(queryResults6, null);
                    }
                }
            }

            if(truePotentialUltimateTags.size() == 1){
                return (String) ListUtils.elementAt(0, truePotentialUltimateTags);
            }

            // Intersects the implied tags of every remaining candidate to find a common parent
            // tag, and stops early once the intersection is empty.
            Iterator iterator3 = truePotentialUltimateTags.iterator();
            Set superTags = null;
            while(iterator3.hasNext()){
                String slug = (String) iterator3.next();
                Set tempTags = new LinkedHashSet();
                String tableName = localizedTableName("implied_tags");
                Cursor queryResults7 = database.query(tableName, new String[] {"implied_tag"}, "tag=?", new String[] {slug}, null, null, null, null);

                try {
                    while(queryResults7 != null && queryResults7.moveToNext()){
                        String superTag = queryResults7.getString(0);
                        superTag.getClass();
                        tempTags.add(superTag);
                    }
                }
                catch (Throwable throwable1) {
                    try {
                        throw throwable1;
                    }
                    finally {
                        CloseUtils.closeFinally(queryResults7, throwable1);
                    }
                }
                CloseUtils.closeFinally(queryResults7, null);

                // The first candidate's set seeds the intersection; each later candidate can only
                // shrink it.
                if(superTags == null){
                    superTags = tempTags;
                }
                else {
                    superTags.retainAll(tempTags);
                    if(superTags.size() == 0){
                        break;
                    }
                }
            }

            // System categories and the four fruit and vegetable tags are too broad to return, so
            // they are removed from the shared parents.
            if(superTags != null && superTags.size() > 0){
                List systemCategories = ListCategoryTable.SYSTEM_CATEGORIES;
                Set setOf = ArrayUtils.setOf(new String[] {"fruit", "vegetables", "fresh-fruit", "fresh-vegetables"});

                superTags.removeAll(systemCategories);
                superTags.removeAll(setOf);
            }

            // A shared parent is returned only when exactly one is left; an empty set or a tie
            // gives null.
            if(superTags != null && superTags.size()==1){
                return (String) ListUtils.elementAt(0, superTags);
            }

            return null;
        }

        // Non-English text matches a tag only by its exact normalized display name, first in the
        // localized tags table and then in the base one.
        String tagsTable = localizedTableName("tags");
        // Hyphens become spaces and the ends are trimmed, so "Ice-Cream " and "ice cream" look up
        // the same name.
        String normalizedName = StringUtils.trim(StringReplacer.replace(SearchUtils.normalizeSearchText(-1, str), "-", " ")).toString();

        database.beginTransaction();
        Cursor tagResult = database.query(tagsTable, new String[] {"tag"}, "normalized_display_name=?", new String[] {normalizedName}, null, null, null, null);

        String tag = null;
        String lastTag;

        try {
            // Only the first matching row is used; a second match just logs a warning.
            if(tagResult != null && tagResult.moveToNext()){
                tag = tagResult.getString(0);

                if(tagResult.moveToNext()){
                    AppLog.warn("Multiple tags with normalized_display_name matching `" + normalizedName + "`");
                }
            }
        }
        catch (Throwable throwable) {
            try {
                throw throwable;
            }
            finally {
                CloseUtils.closeFinally(tagResult, throwable);
            }
        }

        CloseUtils.closeFinally(tagResult, null);

        // The base "tags" table is tried only when nothing matched and the localized table name
        // differs from it.
        if(tag != null || tagsTable.equals("tags")){
            lastTag = tag;
        }
        else {
            Cursor tagResult2 = database.query("tags", new String[] {"tag"}, "normalized_display_name=?", new String[] {normalizedName}, null, null, null, null);
            lastTag = null;

            try {
                if(tagResult2 != null && tagResult2.moveToNext()){
                    lastTag = tagResult2.getString(0);
                    if(tagResult2.moveToNext()){
                        AppLog.warn("Multiple tags with normalized_display_name matching `" + normalizedName + "`");
                    }
                }
            }
            catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CloseUtils.closeFinally(tagResult2, throwable);
                }
            }

            CloseUtils.closeFinally(tagResult2, null);
        }

        database.endTransaction();

        return lastTag;
    }

    /**
     * Returns the shared database instance, which is null until it is set elsewhere.
     */
    public synchronized AnyListDatabase getHelper() {
        AnyListDatabase instance = AnyListDatabase.instance;
        return instance;
    }

    /**
     * Creates the shared model lazily. The second null check, made under the lock, keeps two
     * threads that both saw null from creating it twice through this object.
     */
    public com.lorribex.anylist.model.SharedModel getSharedModel() {
        com.lorribex.anylist.model.SharedModel existing = com.lorribex.anylist.model.SharedModel.instance;
        if(existing == null) {
            synchronized (this) {
                existing = com.lorribex.anylist.model.SharedModel.instance;
                if (existing == null) {
                    existing = new com.lorribex.anylist.model.SharedModel();
                    com.lorribex.anylist.model.SharedModel.instance = existing;
                }
            }
        }
        return existing;
    }

    /**
     * Only a log entry is written on a failed push-token request; nothing is retried here.
     */
    @Override
    public void onFailure(HttpResponse red) {
        AppLog.warn("FAILED telling server about push token");
    }

    /**
     * A successful response needs no handling, so this callback is left empty.
     */
    @Override
    public void onSuccess(HttpResponse string) {
    }
}
