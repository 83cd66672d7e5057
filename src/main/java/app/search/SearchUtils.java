/*
 * Text-matching and display helpers for search. normalizeWithFlags folds accents, case and
 * optional punctuation. splitWords breaks a query into words, findMatchRange and findAllMatches
 * locate those words in text as inclusive IntRanges, and highlightMatches paints such ranges.
 * Matching is character by character, but it treats '&' and "and" as equal, and outside English
 * locales also the localized ampersand word and its prefixes; 'ß' is treated as "ss". The
 * matchFlags bits differ per method: in findMatchRange bits 1 and 2 demand word boundaries, while
 * in normalizeWithFlags bits 2, 4 and 8 enable apostrophe, quote and dash folding.
 */
package app.search;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import com.lorribex.anylist.R;

import app.search.ErrorReporter;
import app.shopping.AppContextProvider;
import okhttp3.HttpUrl;
import math.ListHelper;
import math.MatcherHelper;
import app.util2.LocaleStrings;
import checks.Preconditions;
import ranges.IntRange;
import collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import lazy.LazyValue;
import lazy.Pair;
import regex.Pattern2;
import regex.RegexMatchResult;
import regex.StringReplacer;
import regex.StringUtils;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


public abstract class SearchUtils {
    /** How far the text and query cursors move for one matched unit. */
    private static final class Advance {
        final int textAdvance;
        final int queryAdvance;

        Advance(int textAdvance, int queryAdvance) {
            this.textAdvance = textAdvance;
            this.queryAdvance = queryAdvance;
        }
    }

    /**
     * An anchored whole-address check: allowed local-part characters, then '@', then at least two
     * dot-separated labels, each 1 to 63 letters, digits or hyphens that begins and ends with a
     * letter or digit.
     */
    public static final Pattern2 emailPattern = new Pattern2("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?(?:\\.[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)+$", 0);

    /**
     * ampersandWords holds the localized prefixes and ampersandWordsAlt holds the English words.
     * findMatchRange tries each list in entry order and stops at the first hit, so longest-first
     * order decides how much query one '&' consumes.
     */
    public static final LazyValue<List<String>> ampersandWords = new LazyValue<List<String>>(() -> ampersandPrefixes());
    public static final LazyValue<List<String>> ampersandWordsAlt = new LazyValue<List<String>>(() -> articleWords());

    /** The localized word for "&" and each shorter start of it, longest first. */
    public static List ampersandPrefixes() {
        String ampersandString = ResourceStrings.getStringForId(R.string.ampersand_replacement_for_search);
        int length = ampersandString.length();
        // one entry per length, counting down from the full length to 1
        ff.a_2 range = new ff.a_2(length, 1, -1);
        ArrayList list = new ArrayList<>(ne.k_2.h(range, 10));
        Iterator iterator = range.iterator();
        while (true) {
            ff.b_2 rangeIterator = (ff.b_2) iterator;
            if (!rangeIterator.Y) {
                return list;
            }
            list.add(jf.l_2.P(rangeIterator.nextInt(), ampersandString));
        }
    }

    /**
     * Longest first, because findMatchRange stops at the first word that fits: a query "and"
     * against text "&" consumes all 3 characters instead of stopping after "a".
     */
    public static List articleWords() {
        return ne.j_2.c(new String[] {"and", "an", "a"});
    }

    public static final IntRange findMatchRange(
            final int matchFlags, final String text, final String query,
            final boolean requireWordBoundary) {

        // An empty query or text never matches; IntRange.EMPTY is the no-match value that
        // findAllMatches tests for.
        if (query.length() == 0 || text.length() == 0) {
            return IntRange.EMPTY;
        }

        // Bit 1: the match must start at a word boundary; bit 2: it must end at one
        boolean requireWordStart = (matchFlags & 1) != 0;
        boolean requireWordEnd = (matchFlags & 2) != 0;

        // Tries each start in turn and returns the first match that also passes the boundary
        // checks. i walks the query and j walks the text, so one matched unit can have a different
        // length on each side.
        for (int start = 0; start < text.length(); start++) {
            Integer end = null;
            int i = 0;
            int j = start;
            while (true) {
                if (i < query.length() &&
                        j < text.length()) {

                    Advance advanceRes = null;

                    // Units are tried in this order and the first that fits wins; the comparison
                    // is exact, so 'A' does not match 'a'.
                    if (text.charAt(j) == query.charAt(i)) {
                        advanceRes = new Advance(1, 1);
                    } else if (query.charAt(i) == '&' && j + 3 <= text.length() &&
                                text.regionMatches(j, "and", 0, 3)) {
                        advanceRes = new Advance(3, 1);
                    } else if (query.charAt(i) == '&' &&
                                ! StringReplacer.startsWith(
                                        LocaleStrings.localeTag(Locale.getDefault(), "-"),
                                        "en", false) &&
                                j + ResourceStrings.getStringById(R.string.ampersand_replacement_for_search).length() <= text.length() &&
                                text.regionMatches(j, ResourceStrings.getStringById(R.string.ampersand_replacement_for_search), 0,
                                        ResourceStrings.getStringById(R.string.ampersand_replacement_for_search).length())) {
                        // Outside English locales, a query '&' can also stand for the whole
                        // localized ampersand word in the text.
                        advanceRes =
                                new Advance(ResourceStrings.getStringById(R.string.ampersand_replacement_for_search).length(), 1);

                    } else if (text.charAt(j) == '&' && i + 3 <= query.length() &&
                               query.regionMatches(i, "and", 0, 3)) {
                        // For text "r&d" and query "rand": 'r' against 'r' moves 1 and 1, then '&'
                        // against "and" moves 1 in the text and 3 in the query. The query ends
                        // with j=2, so end is 2 and the range is 0..1.
                        advanceRes = new Advance(1, 3);
                    } else if (text.charAt(j) == '&') {
                        // The articles "an" and "a" let a query typed only partway still match a
                        // text '&'.
                        for (String ampWord : ampersandWordsAlt.getValue()) {
                            if (i + ampWord.length() <= query.length() &&
                                    query.regionMatches(i, ampWord, 0, ampWord.length())) {
                                advanceRes = new Advance(1, ampWord.length());
                                break;
                            }
                        }
                        if (advanceRes == null &&
                            ! StringReplacer.startsWith(LocaleStrings.localeTag(Locale.getDefault(), "-"),
                                                        "en", false)) {
                            // For non-English locales, any prefix of the localized word also
                            // matches a text '&'. If that word were "und", the queries "und", "un"
                            // and "u" would each consume their own length.
                            for (String ampWord : ampersandWords.getValue()) {
                                if (i + ampWord.length() <= query.length() &&
                                        query.regionMatches(i, ampWord, 0, ampWord.length())) {
                                    advanceRes = new Advance(1, ampWord.length());
                                    break;
                                }
                            }
                        }
                    }

                    // ß against "ss" is tried only when no ampersand rule applied; either side may
                    // hold the two-letter form.
                    if (advanceRes == null) {
                        if (query.charAt(i) == 'ß' && j + 2 <= text.length() &&
                                text.charAt(j) == 's' && text.charAt(j + 1) == 's') {
                            advanceRes = new Advance(2, 1);
                       } else if (text.charAt(j) == 'ß' && i + 2 <= query.length() &&
                                query.charAt(i) == 's' && query.charAt(i + 1) == 's') {
                            advanceRes = new Advance(1, 2);
                        }
                    }

                    if (advanceRes != null) {
                        j += advanceRes.textAdvance;
                        i += advanceRes.queryAdvance;
                    } else {
                        // A unit that fits nothing ends this start's attempt, and the next start
                        // begins from scratch.
                        break;
                    }

                } else if (i == query.length()) {
                    // The whole query was consumed, so end is the number of text characters it
                    // covered, which can differ from the query length.
                    end = j - start;
                    break;
                } else {
                    // The text ran out before the query did, so this start gives no match.
                    break;
                }
            }
            if (end != null) {
                int matchStart = start;
                // Ranges are inclusive at both ends, hence the -1.
                int matchEnd = start + end - 1;

                // A match that fails a required boundary check is dropped and the search moves to
                // the next start, so a later occurrence can still win.
                if ((! requireWordStart ||
                        isWordBoundary(text, matchStart, WordBoundary.START)) &&
                        (! requireWordEnd ||
                            isWordBoundary(text, matchEnd, WordBoundary.END))) {

                    // Widens the range to whole words: the start moves left until a START boundary
                    // or index 0, and the end moves right until an END boundary or the last index.
                    if (requireWordBoundary) {
                        IntRange matchRange = new IntRange(matchStart, matchEnd, 1);

                        while (matchStart > 0 &&
                               ! isWordBoundary(text, matchStart, WordBoundary.START)) {
                            matchStart--;
                        }
                        int matchRangeEnd = matchRange.last;
                        while (matchRangeEnd < text.length() - 1 &&
                                ! isWordBoundary(text, matchRangeEnd, WordBoundary.END)) {
                            matchRangeEnd++;
                        }

                        return new IntRange(matchStart, matchRangeEnd, 1);
                    } else {
                        return new IntRange(matchStart, matchEnd, 1);
                    }
                }
            }
        }

        return IntRange.EMPTY;
    }

    /**
     * START holds at index 0 or where the character before index matches TextFilter.wordCharacter.
     * END holds at or past the last index, or where the character after index matches it.
     */
    public static final boolean isWordBoundary(String text, int index,
                                               WordBoundary boundaryType) {
        switch (boundaryType) {
            case START:
                return index == 0 ||
                        TextFilter.wordCharacter.matches(text.subSequence(index - 1, index));

            case END:
                return index == text.length() - 1 ||
                        index + 1 >= text.length() ||
                        TextFilter.wordCharacter.matches(text.subSequence(index + 1, index + 2));

            default:
                // Any other boundary type is reported and treated as no boundary.
                ErrorReporter.report();
                return false;
        }
    }

    public static final String normalizeSearchText(int matchFlags, String str) {
        return normalizeWithFlags(matchFlags, str).first;
    }

    // Returns (normalized-s, appliedNormalizeFlags)
    public static final Pair<String, Integer> normalizeWithFlags(
            final int matchFlags, final String str) {

        int newMatchFlags = 0;

        // NFD splits accented letters into a base letter plus separate marks before the
        // TextFilter.diacritic matches are removed; the result is then lower-cased in the default
        // locale.
        String s = Normalizer.normalize(str, Normalizer.Form.NFD);
        String result = StringUtils.toLowerCaseDefault(
                                TextFilter.diacritic.replace(s, ""));

        // Each fold runs only when its bit is set and its pattern occurs, and the returned flags
        // record just the folds done. For example, flags 6 on text where only the apostrophe
        // pattern matches return 2.
        if ((matchFlags & 2) != 0 &&
                TextFilter.apostrophe.find(result)) {

            newMatchFlags = newMatchFlags | 2;
            result = TextFilter.apostrophe.replace(result, "'");
        }

        if ((matchFlags & 4) != 0 &&
                TextFilter.quote.find(result)) {

            newMatchFlags = newMatchFlags | 4;
            result = TextFilter.quote.replace(result, "\"");
        }

        if ((matchFlags & 8) != 0 &&
                TextFilter.dash.find(result)) {

            newMatchFlags = newMatchFlags | 8;
            result = TextFilter.dash.replace(result, "-");
        }

        return new Pair<String, Integer>(result,
                Integer.valueOf(newMatchFlags));
    }

    public static final boolean startsAtWordBoundary(String text, IntRange range) {
        return isWordBoundary(text, range.first, WordBoundary.START);
    }

    public static final List findAllMatches(String text, List<String> words,
                                                int matchFlags, boolean requireWordBoundary) {
        List<IntRange> result = new ArrayList<IntRange>(CollectionUtils2.sizeHint(words, 10));
        // All-or-nothing: every word must match somewhere, or the whole result is empty. Ranges
        // come back in word order and may overlap, since each word is searched from the start of
        // the text.
        for (String word : words) {
            IntRange range = findMatchRange(matchFlags,
                                text, word, requireWordBoundary);
            if (Preconditions.areEqual(range, IntRange.EMPTY)) {
                // An empty word also yields EMPTY from findMatchRange, so it empties the whole
                // result.
                return EmptyList.INSTANCE;
            } else {
                result.add(range);
            }
        }
        return result;
    }

    /**
     * Splits the input searchTxt into a list of search words.
     * <p>
     * The input string is broken along word-separators (defined by wordSplit).
     */
    public static final List splitWords(String searchTxt) {
        // Collapse whitespace
        String fixed = collapseWhitespace(searchTxt);

        // The empty string selects the pattern from TextFilter.primaryStrip, and its matches are
        // removed before splitting.
        fixed = stripPrimaryPattern(fixed, "");

        // Text that is empty after stripping gives no words at all, rather than one empty word.
        if (fixed.length() == 0) {
            return EmptyList.INSTANCE;
        }

        Pattern2 p = TextFilter.wordSplit;
        int prevEndIndex = 0;
        StringUtils.checkLimit(0);
        Matcher match = p.pattern.matcher(fixed);

        List result;
        // With no separator, the whole text is the single word.
        if (! match.find()) {
            result = ListHelper.listOf(fixed.toString());
        } else {
            List<String> parts = new ArrayList<String>(10);
            // Keeps the text between consecutive separators, so a separator at the very start, or
            // two in a row, yields an empty word.
            do {
                parts.add(fixed.subSequence(prevEndIndex,
                                   match.start()).toString());
                prevEndIndex = match.end();
            } while (match.find());

            // This is the tail after the last separator; it is an empty string when the text ends
            // with one.
            parts.add(fixed.subSequence(prevEndIndex, fixed.length()).toString());
            result = parts;
        }

        return result;
    }

    public static final String collapseWhitespace(String searchTxt) {
        return TextFilter.whitespace.replace(searchTxt, " ");
    }

    public static final String stripPrimaryPattern(String txt, String replacement) {
        // replacement only selects the pattern; its matches are replaced with the empty string.
        return ((Pattern2) TextFilter.primaryStrip.get(replacement)).replace(txt, "");
    }

    public static final String stripSecondaryPattern(String txt, String replacement) {
        return ((Pattern2) TextFilter.secondaryStrip.get(replacement)).replace(txt, "");
    }

    /**
     * Colors the whole text with the delete red color.
     */
    public static final SpannableString applyDeleteColor(CharSequence input) {
        SpannableString result = new SpannableString(input);

        // The color is read from the app context on each call and spans the full input length.
        result.setSpan(new ForegroundColorSpan(AppContextProvider.getApp().getColor(R.color.deleteRedColor)), 0, input.length(), 0);
        return result;
    }

    public static final SpannableStringBuilder highlightMatches(
            final String str, final List<IntRange> matchRanges,
            final List<CharacterStyle> matchSpans, final boolean sameRow) {

        String text = str;
        // Swapping each newline for one space keeps the length unchanged, so ranges found on str
        // still line up.
        if (sameRow) {
            // Replace newlines with spaces
            text = StringReplacer.replaceLiteral(str, "\n", " ");
        }
        int textLen = text.length();

        int minStartIdx = -1;
        SpannableStringBuilder result = new SpannableStringBuilder(text);

        for (IntRange range : matchRanges) {
            int start = range.first;
            int end = range.last;
            // Ranges reaching past the text are skipped; last is inclusive, so the span ends at
            // end + 1.
            if (start < textLen && end < textLen) {
                for (CharacterStyle col : matchSpans) {
                    // CharacterStyle.wrap gives each range its own span object, because setting
                    // the same span object again on a Spannable moves it instead of adding a
                    // second one.
                    result.setSpan(CharacterStyle.wrap(col), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Tracks the earliest highlighted start, which decides whether the row needs a
                // leading cut.
                if (minStartIdx == -1 || start < minStartIdx) {
                    minStartIdx = start;
                }
            }
        }

        // When the first match starts after index 30, the leading text is replaced with an
        // ellipsis, keeping the words that begin within 20 characters before the match.
        if (sameRow && minStartIdx != -1 && minStartIdx > 30) {
            int prevWordStart = minStartIdx;
            int wordStart = StringUtils.lastIndexOfChar(text,
                                    ' ', minStartIdx, 4);

            // Steps back one space at a time while it is less than 20 characters before the match.
            // For a match at 40 with spaces at 35, 25 and 15: 35 and 25 are taken, 15 is too far,
            // so the cut ends after the space at 25.
            while (wordStart != -1 && minStartIdx - wordStart < 20) {
                prevWordStart = wordStart;
                wordStart = StringUtils.lastIndexOfChar(text,
                                    ' ', wordStart - 1, 4);
            }

            // When no space was taken, everything before the match is cut. SpannableStringBuilder
            // shifts the existing spans left by the removed length.
            result.replace(0, (prevWordStart != minStartIdx)
                                    ? prevWordStart + 1 // remove trailing space
                                    : prevWordStart,
                            "\u2026");  // "…"
        }

        return result;
    }

    public static final boolean hasHashPrefix(String text) {
        // A case-sensitive test for a leading hash followed by a space; stripHashPrefix removes
        // exactly those two characters.
        return StringReplacer.startsWith(text, "# ", false);
    }

    public static final String stripHashPrefix(String text) {
        return StringReplacer.startsWith(text, "# ", false) ?
                text.substring(2) :
                text;
    }

    public static final boolean isValidEmail(String email) {
        return emailPattern.matches(email);
    }

    public static final String wrapInCurlyQuotes(String text) {
        return wrapInQuotes(text);
    }

    /** An email address as the server keys it: without surrounding spaces, in lower case. */
    public static final String normalizeEmail(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    public static final String wrapInQuotes(String text) {
        // U+201C and U+201D, the left and right double quotation marks.
        return "\u201c" + text + "\u201d";
    }

    public static final String extractHost(String urlString) {
        String string = urlString;
        if (! StringReplacer.startsWith(urlString, "http", true)) {
            string = "http://".concat(urlString);
        }

        // Null when the text is not a valid URL.
        HttpUrl parsedUrl = HttpUrl.parse(string);
        if (parsedUrl == null) {
            return null;
        }

        String host = parsedUrl.host();
        if (StringReplacer.startsWith(host, "www.", false)) {
            host = host.substring(4);
        }

        return host;
     }


    public static final String correctEmailDomain(String inputEmail) {
        String email = inputEmail;

        // Flags 66 are CASE_INSENSITIVE | UNICODE_CASE. Each pattern is anchored at the end, so
        // only the address's final part is corrected, and a ".edi" fix returns at once.
        Pattern edu = Pattern.compile("[.]edi$", 66);
        RegexMatchResult match3 = MatcherHelper.find(edu.matcher(email), 0, email);
        if (match3 != null) {
            email = StringUtils.replaceRange(email, match3.getRange(), ".edu").toString();
            return email;
        }

        Pattern com = Pattern.compile("[.]con$", 66);
        RegexMatchResult match2 = MatcherHelper.find(com.matcher(email), 0, email);
        if (match2 != null) {
            email = StringUtils.replaceRange(email, match2.getRange(), ".com").toString();
        }

        Pattern hotmailSpellCheck = Pattern.compile(
                "@hotmail[.]co$|@(hotmal|hormail|hotnail|hitmail|homail|hotmai)[.]com$", 66);
        // The provider checks run in order and each returns on its first hit, so at most one of
        // them applies.
        RegexMatchResult match4 = MatcherHelper.find(hotmailSpellCheck.matcher(email), 0, email);
        if (match4 != null) {
            email = StringUtils.replaceRange(email, match4.getRange(), "@hotmail.com").toString();
            return email;
        }

        Pattern comcastSpellCheck = Pattern.compile(
                "@comcasf[.]net$|@comcast.met$", 66);
        RegexMatchResult match5 = MatcherHelper.find(comcastSpellCheck.matcher(email), 0, email);
        if (match5!= null) {
            email = StringUtils.replaceRange(email, match5.getRange(), "@comcast.net").toString();
            return email;
        }

        Pattern verizonSpellCheck = Pattern.compile("@verzon[.]net$", 66);
        RegexMatchResult match7 = MatcherHelper.find(verizonSpellCheck.matcher(email), 0, email);
        if (match7 != null) {
            email = StringUtils.replaceRange(email, match7.getRange(), "@verizon.net").toString();
            return email;
        }

        Pattern gmailSpellCheck = Pattern.compile("@gmail[.]co$", 66);
        RegexMatchResult match8 = MatcherHelper.find(gmailSpellCheck.matcher(email), 0, email);
        if (match8 != null) {
            email = StringUtils.replaceRange(email, match8.getRange(), "@gmail.com").toString();
            return email;
        }

        Pattern yahooSpellCheck = Pattern.compile("@yagoo[.]com$", 66);
        RegexMatchResult match9 = MatcherHelper.find(yahooSpellCheck.matcher(email), 0, email);
        if (match9 != null) {
            email = StringUtils.replaceRange(email, match9.getRange(), "@yahoo.com").toString();
            return email;
        }
        // Input with no fix, or whose only fix was ".con", comes back here.
        return email;
    }

    public static final String hostName(String urlString) {
        // Gives the same result as extractHost, including null for text HttpUrl cannot parse.
        return extractHost(urlString);
    }
}
