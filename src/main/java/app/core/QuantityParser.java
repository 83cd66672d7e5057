/*
 * Parses, scales and formats the quantity at the start of ingredient text. It handles whole,
 * decimal and fractional numbers, Unicode fraction glyphs, ranges such as "1-2" or "1 to 2", and
 * English and German unit words. The static initializer compiles the shared patterns once from the
 * unit lists, and every parser reads them from static fields. parseQuantityRange decides whether
 * the text opens with a single value or a range, and parsePackageSize and
 * parseQuantityAndPackageSize build Model messages from that result. scaleQuantityText reads each
 * number with parseQuantityValue, multiplies it and writes it back through formatQuantity, which
 * takes its glyphs from toVulgarFractionText.
 */
package app.core;

import math.DateHelper;
import java.util.ArrayList;
import transforms.JoinTransform;

import app.search.ErrorReporter;

import math.MatcherHelper;

import app.search.ResourceStrings;
import app.search.SearchUtils;
import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.IteratorWrapper;
import collections.ListUtils;
import collections.MapUtils;
import lazy.LazyValue;
import lazy.Pair;
import regex.MatchGroup;
import regex.MatchGroupCollection;
import regex.MatchGroupList;
import regex.Pattern2;
import regex.RegexMatchResult;
import regex.StringReplacer;
import regex.StringUtils;
import ranges.IndexRange;
import ranges.MatchRange;
import sequences.MatchCollector;
import checks.Preconditions;
import views.SignatureEncoder;
import text.StringJoiner;

import java.text.Normalizer;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pcov.proto.Model;

/**
 * All state lives in static fields. scaleQuantityText is the one instance method and is reached
 * through INSTANCE; every other method is static.
 */
public final class QuantityParser {

    public static Pattern2 extraRegex;

    // The preparation words after an ingredient (", finely chopped"), built on first use by RecipeHelpers.
    public static Pattern2 mPrepStepsRegex;

    /**
     * Matches a single digit, a slash and a single digit standing alone, with the digits in groups
     * 1 and 2. "1/2" matches, but "12/3" does not, because no word boundary lies inside "12".
     */
    public static final Pattern2 slashFractionRegex = new Pattern2("\\b(\\d)/(\\d)\\b");

    /**
     * Pairs of a word-bounded pattern and the canonical unit it is rewritten to, produced by
     * unitSpellingPatterns through a LazyValue. normalizeUnitNames applies them in list order.
     */
    public static final LazyValue lazyNumberFractionList = new LazyValue(() -> unitSpellingPatterns());
    /**
     * Pairs from longUnitSpellingPatterns that rewrite full unit words to short forms.
     * replaceUnitAbbreviations applies them in list order.
     */
    public static final LazyValue lazyUnitReplacements = new LazyValue(() -> longUnitSpellingPatterns());
    /**
     * These are regex fragments, not literal words, for count, container and size words in English
     * and German. The static initializer places them last in the unit alternation, so the
     * measuring units listed before them are tried first at the same position.
     */
    public static final List unitWordPatterns = CollectionUtils.listOf((Object[]) new String[]{"pecks?", "bushels?", "buckets?", "slices?", "doz(en|\\.)?", "cloves?", "loaf", "loaves", "pinch(es)?", "packages?", "pkg\\.?", "cans?", "drops?", "bunch(es)?", "dash(es)?", "cartons?", "each", "pieces?", "to taste", "squares?", "tubes?", "strips?", "stems?", "stalks?", "sprigs?", "spears?", "sprouts?", "sheets?", "scoops?", "pouch(es)?", "packets?", "packs?", "leaf", "leaves", "glass(es)?", "cubes?", "containers?", "cones?", "box(es)?", "bottles?", "blocks?", "bags?", "parts?", "sticks?", "heads?", "bars?", "ears?", "jars?", "inch(es)?", "tubs?", "small", "medium", "large", "dosen?", "do\\.", "glas", "gläser", "gl\\.?", "packung", "packungen", "pck\\.?", "pk\\.?", "pckg\\.?", "päckchen", "beutel", "btl\\.?", "bt\\.?", "flaschen?", "fl\\.?", "zehen?", "knollen?", "kn\\.?", "kopf", "köpfe", "bund", "bünde", "bd\\.?", "bn\\.?", "blatt", "blätter", "bl\\.?", "spritzer", "spr?\\.?", "tropf(en)?", "tr\\.?", "prisen?", "prise\\(n\\)", "pr\\.?", "stücke?", "stk\\.?", "st\\.?", "stck\\.?", "stiele?", "stangen?", "stg\\.?", "würfel", "wf\\.?", "etwas", "nach belieben", "n\\.\\s*b\\.", "viel"});
    /**
     * Singular and plural spellings used as regex text by pluralizeUnits and singularizeUnits.
     * Each side is inserted unquoted into a pattern or used as a replacement, so an entry must
     * stay valid regex and must not contain "$" or a backslash.
     */
    public static final List unitWordPairs = CollectionUtils.listOf((Object[]) new Pair[]{new Pair("peck", "pecks"), new Pair("bushel", "bushels"), new Pair("bucket", "buckets"), new Pair("slice", "slices"), new Pair("clove", "cloves"), new Pair("loaf", "loaves"), new Pair("pinch", "pinches"), new Pair("package", "packages"), new Pair("can", "cans"), new Pair("drop", "drops"), new Pair("bunch", "bunches"), new Pair("dash", "dashes"), new Pair("carton", "cartons"), new Pair("piece", "pieces"), new Pair("square", "squares"), new Pair("tube", "tubes"), new Pair("strip", "strips"), new Pair("stem", "stems"), new Pair("stalk", "stalks"), new Pair("sprig", "sprigs"), new Pair("spear", "spears"), new Pair("sprout", "sprouts"), new Pair("sheet", "sheets"), new Pair("scoop", "scoops"), new Pair("pouch", "pouches"), new Pair("packet", "packets"), new Pair("pack", "packs"), new Pair("leaf", "leaves"), new Pair("glass", "glasses"), new Pair("cube", "cubes"), new Pair("container", "containers"), new Pair("cone", "cones"), new Pair("box", "boxes"), new Pair("bottle", "bottles"), new Pair("block", "blocks"), new Pair("bag", "bags"), new Pair("part", "parts"), new Pair("stick", "sticks"), new Pair("head", "heads"), new Pair("bar", "bars"), new Pair("ear", "ears"), new Pair("jar", "jars"), new Pair("inch", "inches"), new Pair("tub", "tubs"), new Pair("cup", "cups"), new Pair("ounce", "ounces"), new Pair("gallon", "gallons"), new Pair("pint", "pints"), new Pair("pound", "pounds"), new Pair("quart", "quarts"), new Pair("tablespoon", "tablespoons"), new Pair("teaspoon", "teaspoons"), new Pair("gram", "grams"), new Pair("kilogram", "kilograms"), new Pair("milligram", "milligrams"), new Pair("liter", "liters"), new Pair("deciliter", "deciliters"), new Pair("milliliter", "milliliters"), new Pair("tasse", "tassen"), new Pair("dose", "dosen"), new Pair("glas", "gläser"), new Pair("packung", "packungen"), new Pair("flasche", "flaschen"), new Pair("zehe", "zehen"), new Pair("knolle", "knollen"), new Pair("kopf", "köpfe"), new Pair("bund", "bünde"), new Pair("blatt", "blätter"), new Pair("tropf", "tropfen"), new Pair("prise", "prisen"), new Pair("stück", "stücke"), new Pair("stiel", "stiele"), new Pair("stange", "stangen")});
    /**
     * Lower-case unit names for isUnitName. The input is lowered before lookup, so an entry
     * holding an upper-case letter could never match.
     */
    public static final Set unitNameSet = ArrayUtils.setOf(new String[]{"cup", "fl oz", "oz", "tbsp", "tsp", "g", "mg", "l", "dl", "ml", "slice", "clove", "pinch", "drop", "dash", "inch"});
    /**
     * One formatter shared by every formatQuantity call, which sets its maximum fraction digits to
     * 3 before each use. The en-US locale gives "." as the decimal mark and "," for grouping.
     */
    public static final NumberFormat numberFormat = NumberFormat.getInstance(new Locale.Builder().setLanguage("en").setRegion("US").setVariant("POSIX").build());
    /**
     * The unit alternation anchored at the start. It matches exactly one unit word together with
     * the whitespace or comma after it, as in "cups " from "cups flour".
     */
    public static final Pattern2 singleUnitRegex;
    /**
     * The same alternation followed by "+", so it matches a run of units such as "oz cans ". Group
     * 1 holds only the last unit of the run, and callers compare value() with group 1 to learn
     * that exactly one unit matched.
     */
    public static final Pattern2 unitRegex;
    /**
     * An optional whole number in group 1, then spaces or one dash, then the fraction in group 2.
     * The fraction is digits around "/" or U+2044, one vulgar-fraction glyph, or superscript over
     * subscript digits (group 3, with the slash in group 4).
     */
    public static final Pattern2 scalingFractionRegex;
    /**
     * Either the fraction form above or a plain number such as "2", "1,5", "1,000.25" or ".5". The
     * fraction form is tried first.
     */
    public static final Pattern2 scalingSingleValueRegex;
    /**
     * Two values joined by " to ", " or " or a dash with optional spaces. Group 1 is the first
     * value, group 6 the separator and group 7 the second value; each value keeps the inner groups
     * of the fraction form.
     */
    public static final Pattern2 scalingRangeValueRegex;
    public static final Pattern2 scalingFractionAnchoredRegex;
    public static final Pattern2 scalingRangeValueAnchoredRegex;
    public static final Pattern2 scalingSingleValueAnchoredRegex;
    /**
     * Group 1 is the optional leading quantity text and group 2 is the rest; the static
     * initializer lists its pieces.
     */
    public static final Pattern2 quantityRegex;
    /**
     * A parenthesised size such as "(14 oz) " that must be followed by whitespace.
     * splitQuantityAndUnit moves it into the quantity.
     */
    public static final Pattern2 containerSizeAndUnitRegex;
    /**
     * Holds the sizeWordPattern result, which is used to delete the words small, medium and large,
     * with the spaces after them, before a unit check.
     */
    public static final LazyValue whitespaceRegexLazy;
    /**
     * Holds the sizeWordsSuffixPattern result, a trailing run of size words, which
     * splitQuantityAndUnit uses.
     */
    public static final LazyValue rangeSeparatorLazy;
    /**
     * A Character-to-Character map. parseQuantityValue swaps each listed digit for its ASCII digit
     * and keeps every other character as it is.
     */
    public static final Object digitMap;

    public static final QuantityParser INSTANCE = new QuantityParser();

    /**
     * Multiplies the number or range at the start of str by scale and returns the text with the
     * new numbers in place; everything after them is unchanged. Text with no leading number comes
     * back only stripped. Scale 2 on "1 1/2 cups flour" gives "3 cups flour", and on "3/4 cup"
     * gives "1 ½ cup".
     */
    public final String scaleQuantityText(double scale, String str) {
        String stripSecondaryPattern = SearchUtils.stripSecondaryPattern(str, "");
        Pattern2 pattern2 = scalingSingleValueAnchoredRegex;
        if (pattern2 == null) {
            Preconditions.fail("mScalingSingleValueAnchoredRegex");
            throw null;
        }
        RegexMatchResult firstMatch = Pattern2.firstMatch(pattern2, stripSecondaryPattern);
        String value = firstMatch != null ? firstMatch.value() : null;
        if (value == null) {
            value = "";
        }
        Pattern2 pattern22 = scalingRangeValueAnchoredRegex;
        if (pattern22 == null) {
            Preconditions.fail("mScalingRangeValueAnchoredRegex");
            throw null;
        }
        RegexMatchResult firstMatch2 = Pattern2.firstMatch(pattern22, stripSecondaryPattern);
        String value2 = firstMatch2 != null ? firstMatch2.value() : null;
        if (value2 == null) {
            value2 = "";
        }
        // The single-value reading wins when it is at least as long as the range, so ties go to
        // the single value. "1-1/2" reads as the mixed number 1.5, because both patterns match all
        // five characters. "1-2" is a range, because the single value covers only "1".
        boolean z2 = firstMatch != null && firstMatch2 != null && value.length() >= value2.length();
        if (firstMatch2 != null && !z2) {
            // a range followed by more than a single unit is scaled as a single value
            String replaceAll = ((Pattern2) whitespaceRegexLazy.getValue()).replaceAll(stripSecondaryPattern, "");
            Pattern2 pattern23 = unitRegex;
            if (pattern23 == null) {
                Preconditions.fail("mUnitRegex");
                throw null;
            }
            // The end index comes from the match on the unaltered text. The range sits at index 0
            // and size words can only follow it, so deleting them leaves that prefix and the index
            // valid.
            RegexMatchResult firstMatch3 = Pattern2.firstMatch(pattern23, StringUtils.trim(replaceAll.substring(firstMatch2.range().last + 1)).toString());
            // value() differs from group 1 only when unitRegex repeated, meaning two or more unit
            // words follow the range. In that case z2 sends the text down the single-value path.
            if (firstMatch3 != null && !firstMatch3.value().equals(((MatchGroupList) firstMatch3.groupList()).get(1))) {
                z2 = true;
            }
        }
        if (firstMatch2 != null && !z2) {
            // Groups 1 and 7 are the two ends of the range, and each is scaled and written back on
            // its own.
            String str2 = (String) ((MatchGroupList) firstMatch2.groupList()).get(1);
            String str3 = (String) ((MatchGroupList) firstMatch2.groupList()).get(7);
            int searchStart;
            if (str2.length() > 0) {
                // A value written with "." or "," keeps a decimal result; any other value may be
                // rendered with fraction glyphs.
                boolean z3 = !StringUtils.contains(str2, (CharSequence) ".", false) && !StringUtils.contains(str2, (CharSequence) ",", false);
                String formatQuantity = formatQuantity(this, parseQuantityValue(str2) * scale, z3, 12);
                // The first value starts the text, so its first occurrence from index 0 is that
                // value.
                int indexOf = StringUtils.indexOf(stripSecondaryPattern, str2, 0, false, 6);
                stripSecondaryPattern = StringJoiner.join(stripSecondaryPattern.substring(0, indexOf), formatQuantity, stripSecondaryPattern.substring(str2.length() + indexOf));
                // The second search starts after the rewritten first value. Scaling "1-2 cups" by
                // 2 first gives "2-2 cups"; a search for "2" from index 0 would hit the new first
                // value and produce "4-2 cups" instead of "2-4 cups".
                searchStart = formatQuantity.length() + indexOf;
            } else {
                searchStart = 0;
            }
            if (str3.length() > 0) {
                boolean z4 = (StringUtils.contains(str3, (CharSequence) ".", false) || StringUtils.contains(str3, (CharSequence) ",", false)) ? false : true;
                String formatQuantity2 = formatQuantity(this, parseQuantityValue(str3) * scale, z4, 12);
                int indexOf2 = StringUtils.indexOf(stripSecondaryPattern, str3, searchStart, false, 4);
                return StringJoiner.join(stripSecondaryPattern.substring(0, indexOf2), formatQuantity2, stripSecondaryPattern.substring(str3.length() + indexOf2));
            }
            return stripSecondaryPattern;
        }
        if (firstMatch != null) {
            // Reached when no range matched or the single value won. The value is rewritten at its
            // first occurrence, which is index 0.
            String value3 = firstMatch.value();
            if (value3.length() > 0) {
                double parseQuantityValue = parseQuantityValue(value3) + 0.0d;
                boolean z5 = (StringUtils.contains(value3, (CharSequence) ".", false) || StringUtils.contains(value3, (CharSequence) ",", false)) ? false : true;
                String formatQuantity3 = formatQuantity(this, parseQuantityValue * scale, z5, 12);
                int indexOf3 = StringUtils.indexOf(stripSecondaryPattern, value3, 0, false, 6);
                return StringJoiner.join(stripSecondaryPattern.substring(0, indexOf3), formatQuantity3, stripSecondaryPattern.substring(value3.length() + indexOf3));
            }
        }
        // Neither pattern matched at the start, so nothing is scaled.
        return stripSecondaryPattern;
    }

    /**
     * Bit 2 of flags forces the fraction path even when allowFractions is false. With bit 4 clear,
     * fraction text longer than one character falls back to decimals. Bit 8 puts a space between
     * the whole part and the glyph. With flags 12, as scaleQuantityText passes, 2.25 gives "2 ¼";
     * with flags 0 and allowFractions true, 1.5 gives "1½".
     */
    public static String formatQuantity(QuantityParser parser, double quantity, boolean allowFractions, int flags) {
        boolean z = (flags & 2) != 0 || allowFractions;
        boolean z2 = (flags & 4) == 0;
        boolean z3 = (flags & 8) != 0;
        double floor = Math.floor(quantity);
        double d = quantity - floor;
        NumberFormat numberFormat2 = numberFormat;
        // Decimal path, with up to three fraction digits: 2.5 prints "2.5", 1500 prints "1,500"
        // and 1/3 prints "0.333".
        if (!z) {
            numberFormat2.setMaximumFractionDigits(3);
            String format = numberFormat2.format(quantity);
            format.getClass();
            return format;
        }
        // Only a fractional part from 0.05 to 0.95 gets a glyph; parts closer to a whole number
        // are rounded by the branch below.
        if (d >= 0.05d && d <= 0.95d) {
            String vulgarFractionText = toVulgarFractionText(d);
            // Text with no single glyph comes in "n/d" form and is longer than one character. It
            // falls back to decimals when bit 4 of flags is clear, and is kept when bit 4 is set.
            if (!z2 || vulgarFractionText.length() <= 1) {
                // With no whole part the glyph stands alone, "½" rather than "0½".
                if (floor == 0.0d) {
                    return vulgarFractionText;
                }
                if (z3) {
                    return StringJoiner.join(String.format("%.0f", Arrays.copyOf(new Object[]{Double.valueOf(floor)}, 1)), " ", vulgarFractionText);
                }
                return String.format("%.0f", Arrays.copyOf(new Object[]{Double.valueOf(floor)}, 1)).concat(vulgarFractionText);
            }
            numberFormat2.setMaximumFractionDigits(3);
            String format2 = numberFormat2.format(quantity);
            format2.getClass();
            return format2;
        }
        // Reached when the fractional part is below 0.05 or above 0.95. A part above 0.95 rounds
        // up and a smaller one is dropped, so 2.97 gives "3", 0.97 gives "1" and 2.02 gives "2".
        // Only a value below 0.05 with no whole part skips this branch.
        if (!(floor == 0.0d) || d >= 0.05d) {
            return String.format("%.0f", Arrays.copyOf(new Object[]{Double.valueOf(floor + (d <= 0.95d ? 0 : 1))}, 1));
        }
        // These are exact binary fractions, so the equality tests are exact. 1/32 and 1/64 are the
        // only small values written as fractions.
        if (d == 0.03125d) {
            return "1/32";
        }
        if (d == 0.015625d) {
            return "1/64";
        }
        // Any other value below 0.05 prints as a decimal, such as "0.01" for 0.01 and "0" for 0.
        numberFormat2.setMaximumFractionDigits(3);
        String format3 = numberFormat2.format(quantity);
        format3.getClass();
        return format3;
    }

    /**
     * Returns the numeric value of one quantity token such as "2", "1,5", "1 1/2" or "¾", or 0 for
     * empty or unparseable text. Digits listed in digitMap are first turned into ASCII so that the
     * patterns and Double.parseDouble can read them.
     */
    public static double parseQuantityValue(String str) {
        str.getClass();
        if (str.length() == 0) {
            // Empty input is reported and read as 0. Null input throws a NullPointerException at
            // the getClass call above.
            ErrorReporter.reportException("passed empty string to doubleValueForNumericString:", null, null, 6);
            return 0.0d;
        }
        // map non-Latin digits to ASCII digits
        StringBuilder sb = new StringBuilder(str.length());
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            Character ch = (Character) ((Map) digitMap).get(Character.valueOf(charAt));
            sb.append(ch != null ? ch.charValue() : charAt);
        }
        String obj = sb.toString();
        Pattern2 pattern2 = scalingFractionAnchoredRegex;
        if (pattern2 == null) {
            Preconditions.fail("mScalingFractionAnchoredRegex");
            throw null;
        }
        // Text that starts with a fraction form goes to the fraction branch below; any other text
        // is read as a plain decimal.
        RegexMatchResult firstMatch = Pattern2.firstMatch(pattern2, obj);
        if (firstMatch == null) {
            String obj2 = StringUtils.trim(obj).toString();
            LazyValue appLabelLazy = ResourceStrings.appLabel;
            // When ResourceStrings.getAppLabel() returns ".", a comma between a digit and three
            // more digits is removed as a grouping mark before the remaining commas become decimal
            // points. "1,500" then reads as 1500.0; otherwise it reads as 1.5.
            if (Preconditions.isEqual(ResourceStrings.getAppLabel(), ".")) {
                Pattern compile = Pattern.compile("(?<=\\d)[,](?=\\d{3})");
                compile.getClass();
                obj2.getClass();
                String replaceAll = compile.matcher(obj2).replaceAll("");
                replaceAll.getClass();
                obj2 = replaceAll;
            }
            String replaceLiteral = StringReplacer.replaceLiteral(obj2, ",", ".");
            try {
                return Double.parseDouble(replaceLiteral);
            } catch (NumberFormatException unused) {
                return 0.0d;
            }
        }
        String str2 = (String) ((MatchGroupList) firstMatch.groupList()).get(1);
        String str3 = (String) ((MatchGroupList) firstMatch.groupList()).get(2);
        // Group 1 is the optional whole number and group 2 is the fraction text; for "2 3/4" they
        // are "2" and "3/4".
        double parseDouble = str2.length() > 0 ? 0.0d + Double.parseDouble(str2) : 0.0d;
        if (str3.length() > 0) {
            // NFKD compatibility decomposition turns a glyph such as "¾" into "3", U+2044 and "4",
            // and superscript or subscript digits into plain digits. One pattern can then read
            // every fraction form.
            String normalize = Normalizer.normalize(str3, Normalizer.Form.NFKD);
            // Flag 66 is CASE_INSENSITIVE combined with UNICODE_CASE.
            Pattern compile2 = Pattern.compile("^(?:(\\d+)\\s*[/|\\u2044]\\s*(\\d+))", 66);
            compile2.getClass();
            normalize.getClass();
            Matcher matcher = compile2.matcher(normalize);
            matcher.getClass();
            RegexMatchResult find = MatcherHelper.find(matcher, 0, normalize);
            double d = 0.0d;
            double d2 = 0.0d;
            if (find != null) {
                String str4 = (String) ((MatchGroupList) find.groupList()).get(1);
                String str5 = (String) ((MatchGroupList) find.groupList()).get(2);
                double parseDouble2 = str4.length() > 0 ? Double.parseDouble(str4) : 0.0d;
                if (str5.length() > 0) {
                    d2 = Double.parseDouble(str5);
                    d = parseDouble2;
                } else {
                    d = parseDouble2;
                }
            }
            // A zero denominator adds nothing, so "1/0" reads as 0 and "2 1/0" as 2, never as
            // infinity.
            parseDouble += d2 != 0.0d ? d / d2 : 0.0d;
        }
        return parseDouble;
    }

    /**
     * Returns the fraction closest to d with a denominator from 2 to 20: a glyph when
     * unicodeFractionChar has one, "n/d" otherwise. The first denominator that divides d exactly
     * ends the search, which yields lowest terms. For 0.375, denominators 2 to 7 give 0.75, 1.125,
     * 1.5 and so on, until 8 gives exactly 3, so the result is "⅜".
     */
    public static String toVulgarFractionText(double d) {
        // A gap smaller than one ulp of 1.0, about 2.2e-16, counts as exact, so tiny rounding
        // errors from 1.0 / i2 do not hide an exact denominator.
        double ulp = Math.ulp(1.0d);
        int i = 0;
        double d2 = Double.MAX_VALUE;
        int i2 = 2;
        while (true) {
            if (i2 >= 21) {
                break;
            }
            double d3 = d / (1.0d / i2);
            double abs = Math.abs(Math.rint(d3) - d3);
            if (abs < ulp) {
                i = i2;
                break;
            }
            // Without an exact hit, the denominator with the smallest gap wins. On a tie the
            // earliest one is kept, because only a strictly smaller gap replaces it.
            if (abs < d2) {
                d2 = abs;
                i = i2;
            }
            i2++;
        }
        // The numerator is d times the chosen denominator, rounded to the nearest integer. A d of
        // 0 gives "0/2", and a d above 1 gives an improper fraction such as "3/2" for 1.5.
        int rint = (int) Math.rint(d / (1.0d / i));
        String unicodeFractionChar = unicodeFractionChar(rint, i);
        return unicodeFractionChar != null ? unicodeFractionChar : rint + "/" + i;
    }

    /**
     * Replaces each single-digit "d/d" in str with its Unicode glyph where unicodeFractionChar has
     * one. "1/2 cup" becomes "½ cup", while "2/4" and "1/7" stay as typed, because fractions are
     * not reduced.
     */
    public static String replaceFractionTexts(String str) {
        List list = MatchCollector.toList(Pattern2.findAll(slashFractionRegex, str));
        Iterator iterator = new MatchGroupList(list, 1).iterator();
        // matches are replaced from last to first so earlier ranges stay valid
        while (true) {
            ListIterator listIterator = ((IteratorWrapper) iterator).delegate;
            if (!listIterator.hasPrevious()) {
                return str;
            }
            RegexMatchResult regexMatchResult = (RegexMatchResult) listIterator.previous();
            int parseInt;
            int parseInt2;
            try {
                parseInt = Integer.parseInt((String) ((MatchGroupList) regexMatchResult.groupList()).get(1));
                parseInt2 = Integer.parseInt((String) ((MatchGroupList) regexMatchResult.groupList()).get(2));
            } catch (NumberFormatException e) {
                // A group that cannot be read as an int leaves that match unchanged.
                continue;
            }
            String unicodeFractionChar = unicodeFractionChar(parseInt, parseInt2);
            if (unicodeFractionChar != null) {
                str = StringUtils.replaceMatch(str, regexMatchResult.range(), unicodeFractionChar).toString();
            }
        }
    }

    /**
     * Splits an ingredient line into two strings: the leading quantity with its units, and the
     * rest. "2 cups flour" gives "2 cups" and "flour". A line with no quantity match gives "" and
     * the whole stripped text.
     */
    public static List splitQuantityAndUnit(String str) {
        // The punctuation set ",\-•–—" is stripped first. When that leaves nothing, a strip with
        // no extra characters is used instead.
        String stripSecondaryPattern = SearchUtils.stripSecondaryPattern(str, ",\\-•–—");
        if (stripSecondaryPattern.length() <= 0) {
            stripSecondaryPattern = SearchUtils.stripSecondaryPattern(str, "");
        }
        Pattern2 pattern2 = quantityRegex;
        if (pattern2 == null) {
            Preconditions.fail("mQuantityRegex");
            throw null;
        }
        RegexMatchResult firstMatch = Pattern2.firstMatch(pattern2, stripSecondaryPattern);
        if (firstMatch == null) {
            return CollectionUtils.listOf(new String[]{"", stripSecondaryPattern});
        }
        // Group 1 is the quantity text, possibly empty, and group 2 is everything after it.
        // unitRegex is anchored, so only unit words at the start of group 2 count: for "2 cups
        // flour" these are "2 " and "cups ".
        String str2 = (String) ((MatchGroupList) firstMatch.groupList()).get(1);
        String str3 = (String) ((MatchGroupList) firstMatch.groupList()).get(2);
        Pattern2 pattern22 = unitRegex;
        if (pattern22 == null) {
            Preconditions.fail("mUnitRegex");
            throw null;
        }
        RegexMatchResult firstMatch2 = Pattern2.firstMatch(pattern22, str3);
        String concat = SignatureEncoder.concat(str2, firstMatch2 != null ? firstMatch2.value() : "");
        // quantityRegex matches from index 0 with group 1 first and the unit at the start of group
        // 2. Cutting concat.length() characters from the front therefore removes exactly the
        // quantity and its unit.
        String remainder = StringUtils.replaceRange(stripSecondaryPattern, 0, concat.length(), "").toString();
        Pattern2 pattern23 = containerSizeAndUnitRegex;
        if (pattern23 == null) {
            Preconditions.fail("mContainerSizeAndUnitRegex");
            throw null;
        }
        // A parenthesised size anywhere in the remainder is appended to the quantity and cut out
        // of the remainder. "1 can (14 oz) tomatoes" gives "1 can (14 oz) " and "tomatoes".
        RegexMatchResult firstMatch3 = Pattern2.firstMatch(pattern23, remainder);
        if (firstMatch3 != null) {
            IndexRange range = firstMatch3.range();
            concat = concat.concat(firstMatch3.value());
            remainder = StringUtils.replaceMatch(remainder, range, "").toString();
        }
        String stripSecondaryPattern2 = SearchUtils.stripSecondaryPattern(concat, ",\\-•–—");
        String stripSecondaryPattern3 = SearchUtils.stripSecondaryPattern(remainder, ",\\-•–—");
        // If stripping with the punctuation set empties the remainder, a strip with no extra
        // characters is used instead.
        if (stripSecondaryPattern3.length() == 0) {
            stripSecondaryPattern3 = SearchUtils.stripSecondaryPattern(remainder, "");
        }
        if (stripSecondaryPattern2.length() > 0) {
            // the matched part moves from the quantity to the front of the remaining text
            RegexMatchResult firstMatch4 = Pattern2.firstMatch((Pattern2) rangeSeparatorLazy.getValue(), stripSecondaryPattern2);
            // For "2 large eggs" the unit match takes "large ", and this step moves it back out to
            // give "2" and "large eggs". The suffix pattern can also match the empty string at the
            // end; then the quantity stays whole and only a blank is joined in front of the
            // remainder.
            if (firstMatch4 != null) {
                String value2 = firstMatch4.value();
                MatchRange matchRange = firstMatch4.range();
                int start = matchRange.first;
                int end = matchRange.last + 1;
                if (end < start) {
                    throw new IndexOutOfBoundsException("End index (" + end + ") is less than start index (" + start + ").");
                }
                CharSequence sequence;
                // An empty match leaves the quantity as it is; otherwise the span from start to
                // end is cut out.
                if (end == start) {
                    sequence = stripSecondaryPattern2.subSequence(0, stripSecondaryPattern2.length());
                } else {
                    StringBuilder sb = new StringBuilder(stripSecondaryPattern2.length() - (end - start));
                    sb.append(stripSecondaryPattern2, 0, start);
                    sb.append(stripSecondaryPattern2, end, stripSecondaryPattern2.length());
                    sequence = sb;
                }
                String withoutMatch = sequence.toString();
                String join = StringJoiner.join(value2, " ", stripSecondaryPattern3);
                stripSecondaryPattern2 = SearchUtils.stripSecondaryPattern(withoutMatch, ",\\-•–—");
                stripSecondaryPattern3 = SearchUtils.stripSecondaryPattern(join, ",\\-•–—");
            }
        }
        return CollectionUtils.listOf(new String[]{stripSecondaryPattern2, stripSecondaryPattern3});
    }

    /**
     * Builds a Model message holding an item quantity, a package size or both, from text such as
     * "2 (14 oz) cans tomatoes". Returns null for null or empty text, for text with no leading
     * number, and when neither part is found.
     */
    public static Model.PBItemQuantityAndPackageSize parseQuantityAndPackageSize(String parseString) {
        if (parseString != null && parseString.length() != 0) {
            // The leading value or range becomes the amount, and rest is whatever follows it.
            QuantityRange parseQuantityRange = parseQuantityRange(parseString);
            if (parseQuantityRange != null) {
                String str2 = parseQuantityRange.value;
                String stripSecondaryPattern = SearchUtils.stripSecondaryPattern(parseQuantityRange.rest, ",\\-•[\\u002D\\u058A\\u05BE\\u1400\\u1806\\u2010\\u2011\\u2012\\u2013\\u2014\\u2015\\u2E17\\u2E1A\\u2E3A\\u2E3B\\u301C\\u3030\\u30A0\\uFE31\\uFE32\\uFE58\\uFE63\\uFF0D]");
                Model.PBItemQuantity.Builder newBuilder = Model.PBItemQuantity.newBuilder();
                Pattern2 pattern2 = unitRegex;
                if (pattern2 == null) {
                    Preconditions.fail("mUnitRegex");
                    throw null;
                }
                RegexMatchResult firstMatch2 = Pattern2.firstMatch(pattern2, stripSecondaryPattern);
                boolean z = false;
                boolean z2;
                if (firstMatch2 != null) {
                    // Exactly one unit word follows the amount. It becomes the unit, the raw
                    // quantity is the amount and unit joined by a space, and only the text after
                    // the unit goes on to the package-size step.
                    if (firstMatch2.value().equals(((MatchGroupList) firstMatch2.groupList()).get(1))) {
                        newBuilder.setAmount(str2);
                        newBuilder.setUnit(StringUtils.trimStart(firstMatch2.value()).toString());
                        newBuilder.setRawQuantity(ListUtils.joinToString(CollectionUtils.listOf(new String[]{newBuilder.getAmount(), newBuilder.getUnit()}), " ", null, null, null, 62));
                        stripSecondaryPattern = stripSecondaryPattern.substring(firstMatch2.range().last + 1);
                        z2 = true;
                    } else {
                        // Several unit words follow, so size words are deleted and the check
                        // repeats; "2 large cans" then still counts as one unit. The unit and the
                        // cut point come from the first match, so they keep the size word.
                        String replaceAll = ((Pattern2) whitespaceRegexLazy.getValue()).replaceAll(stripSecondaryPattern, "");
                        Pattern2 pattern23 = unitRegex;
                        if (pattern23 == null) {
                            Preconditions.fail("mUnitRegex");
                            throw null;
                        }
                        RegexMatchResult firstMatch3 = Pattern2.firstMatch(pattern23, replaceAll);
                        // If there is still more than one unit, or none once size words are gone,
                        // no quantity is recorded and the whole input is searched for a package
                        // size.
                        if (firstMatch3 == null || !firstMatch3.value().equals(((MatchGroupList) firstMatch3.groupList()).get(1))) {
                            stripSecondaryPattern = parseString;
                            z2 = false;
                        } else {
                            newBuilder.setAmount(str2);
                            newBuilder.setUnit(StringUtils.trimStart(firstMatch2.value()).toString());
                            newBuilder.setRawQuantity(ListUtils.joinToString(CollectionUtils.listOf(new String[]{newBuilder.getAmount(), newBuilder.getUnit()}), " ", null, null, null, 62));
                            stripSecondaryPattern = stripSecondaryPattern.substring(firstMatch2.range().last + 1);
                            z2 = true;
                        }
                    }
                } else {
                    // No unit word at all: the amount alone is the quantity, and the uncut rest is
                    // searched for a package size.
                    newBuilder.setAmount(str2);
                    newBuilder.setRawQuantity(newBuilder.getAmount());
                    z2 = true;
                }
                // Dashes, the listed Unicode hyphens, whitespace, commas, bullets and parentheses
                // all become single spaces, so "(14 oz)" reaches parsePackageSize as "14 oz" after
                // trimming.
                Pattern compile = Pattern.compile("(?:[\\u002D\\u058A\\u05BE\\u1400\\u1806\\u2010\\u2011\\u2012\\u2013\\u2014\\u2015\\u2E17\\u2E1A\\u2E3A\\u2E3B\\u301C\\u3030\\u30A0\\uFE31\\uFE32\\uFE58\\uFE63\\uFF0D\\s,\\u2022()]|-)+");
                compile.getClass();
                String replaced = compile.matcher(stripSecondaryPattern).replaceAll(" ");
                replaced.getClass();
                // Passing true means a package size counts only with a unit, so a rest such as "12
                // eggs" gives no package size.
                Model.PBItemPackageSize parsePackageSize = parsePackageSize(StringUtils.trim(SearchUtils.collapseWhitespace(replaced)).toString(), true);
                if (parsePackageSize != null) {
                    z = true;
                }
                // Without a package size, the raw quantity becomes the whole input text, replacing
                // the amount-and-unit form set above.
                if (z2 && !z) {
                    newBuilder.setRawQuantity(parseString);
                }
                Model.PBItemQuantityAndPackageSize.Builder newBuilder2 = Model.PBItemQuantityAndPackageSize.newBuilder();
                if (z2) {
                    newBuilder2.setQuantityPb(newBuilder.build());
                }
                if (z) {
                    newBuilder2.setPackageSizePb(parsePackageSize);
                }
                // The message is returned only when at least one part was found.
                if (z2 || z) {
                    return newBuilder2.build();
                }
            }
        }
        return null;
    }

    /**
     * Reads a size, a unit and an optional package type from the start of str. Returns null when
     * no number leads the text, or, with z true, when no unit follows it. For "14 oz cans
     * tomatoes" the size is "14", the unit comes from "oz ", the package type from "cans ", and
     * the raw size keeps what precedes "tomatoes".
     */
    public static Model.PBItemPackageSize parsePackageSize(String str, boolean z) {
        str.getClass();
        Model.PBItemPackageSize.Builder newBuilder = Model.PBItemPackageSize.newBuilder();
        QuantityRange parseQuantityRange = parseQuantityRange(str);
        String remainder;
        if (parseQuantityRange != null) {
            newBuilder.setSize(parseQuantityRange.value);
            remainder = StringUtils.strip(parseQuantityRange.rest).toString();
            Pattern2 pattern2 = unitRegex;
            if (pattern2 == null) {
                Preconditions.fail("mUnitRegex");
                throw null;
            }
            RegexMatchResult firstMatch = Pattern2.firstMatch(pattern2, remainder);
            if (firstMatch != null) {
                // With one unit word, that word becomes the unit and no package type is read.
                if (firstMatch.value().equals(((MatchGroupList) firstMatch.groupList()).get(1))) {
                    newBuilder.setUnit(SearchUtils.stripPrimaryPattern(firstMatch.value(), ","));
                    remainder = StringUtils.strip(remainder.substring(firstMatch.range().last + 1)).toString();
                } else {
                    // With a run of unit words, singleUnitRegex takes the first as the unit, and
                    // the next unitRegex match, possibly several words, becomes the package type.
                    Pattern2 pattern22 = singleUnitRegex;
                    if (pattern22 == null) {
                        Preconditions.fail("mSingleUnitRegex");
                        throw null;
                    }
                    RegexMatchResult firstMatch2 = Pattern2.firstMatch(pattern22, remainder);
                    MatchGroup matchGroup = firstMatch2 != null ? firstMatch2.groups.group(0) : null;
                    if (matchGroup != null) {
                        newBuilder.setUnit(SearchUtils.stripPrimaryPattern(matchGroup.value, ","));
                        remainder = StringUtils.strip(remainder.substring(matchGroup.range.last + 1)).toString();
                        Pattern2 pattern23 = unitRegex;
                        if (pattern23 == null) {
                            Preconditions.fail("mUnitRegex");
                            throw null;
                        }
                        RegexMatchResult firstMatch3 = Pattern2.firstMatch(pattern23, remainder);
                        if (firstMatch3 != null) {
                            newBuilder.setPackageType(SearchUtils.stripPrimaryPattern(firstMatch3.value(), ","));
                            remainder = StringUtils.strip(remainder.substring(firstMatch3.range().last + 1)).toString();
                        }
                    }
                }
            }
        } else {
            remainder = str;
        }
        // A size is always required; a unit is required only when z is true.
        if (!newBuilder.hasSize() || (z && !newBuilder.hasUnit())) {
            return null;
        }
        if (remainder.length() > 0) {
            // drop the unparsed trailing text from the raw package size
            String quote = Pattern.quote(remainder);
            quote.getClass();
            // Pattern.quote makes the remainder literal, and the lookahead keeps everything before
            // it at the very end of str. "14 oz cans tomatoes" with remainder "tomatoes" gives "14
            // oz cans ". When the remainder is not a suffix of str, find fails and str is kept
            // whole.
            Pattern compile = Pattern.compile(".+(?=" + quote + "$)");
            compile.getClass();
            Matcher matcher = compile.matcher(str);
            matcher.getClass();
            RegexMatchResult find = MatcherHelper.find(matcher, 0, str);
            if (find != null) {
                str = find.value();
            }
        }
        newBuilder.setRawPackageSize(SearchUtils.stripPrimaryPattern(str, ","));
        return newBuilder.build();
    }

    /**
     * Finds the value at the start of str and returns its text and the text after it, or null when
     * str does not start with a number. "1 to 2 cups" comes back as "1 - 2" with rest " cups".
     */
    public static QuantityRange parseQuantityRange(String str) {
        boolean z = false;
        str.getClass();
        Pattern2 pattern2 = scalingSingleValueAnchoredRegex;
        if (pattern2 == null) {
            Preconditions.fail("mScalingSingleValueAnchoredRegex");
            throw null;
        }
        RegexMatchResult firstMatch2 = Pattern2.firstMatch(pattern2, str);
        IndexRange range2 = firstMatch2 != null ? firstMatch2.range() : null;
        Pattern2 pattern22 = scalingRangeValueAnchoredRegex;
        if (pattern22 == null) {
            Preconditions.fail("mScalingRangeValueAnchoredRegex");
            throw null;
        }
        RegexMatchResult firstMatch3 = Pattern2.firstMatch(pattern22, str);
        MatchRange range3 = firstMatch3 != null ? firstMatch3.range() : null;
        // Lengths are compared as last minus first, and a tie goes to the single value, as with
        // "1-1/2".
        boolean singleIsLonger = range2 != null && range3 != null && range2.last - range2.first >= range3.last - range3.first;
        if (firstMatch3 != null && !singleIsLonger) {
            MatchGroupCollection matchCollection = firstMatch3.groups;
            range2 = null;
            // The range pattern defines eleven groups, so groups 1 and 7 both exist whenever it
            // matched.
            if (1 < matchCollection.size() && 7 < matchCollection.size()) {
                MatchGroup matchGroup = matchCollection.group(1);
                MatchGroup matchGroup2 = matchCollection.group(7);
                if (matchGroup != null && matchGroup2 != null) {
                    // the range counts only when at most a single unit follows it
                    String replaceAll = ((Pattern2) whitespaceRegexLazy.getValue()).replaceAll(str, "");
                    Pattern2 pattern23 = unitRegex;
                    if (pattern23 == null) {
                        Preconditions.fail("mUnitRegex");
                        throw null;
                    }
                    RegexMatchResult firstMatch = Pattern2.firstMatch(pattern23, StringUtils.trim(replaceAll.substring(range3.last + 1)).toString());
                    if (firstMatch == null || firstMatch.value().equals(((MatchGroupList) firstMatch.groupList()).get(1))) {
                        z = true;
                    }
                    // Whether or not the range counts, range2 is set to the first value. A range
                    // followed by several units therefore falls back to that first number, and the
                    // rest begins right after it.
                    range2 = matchGroup.range;
                }
            }
        }
        if (range2 == null) {
            return null;
        }
        int endInclusive = range2.last;
        int length = str.length();
        int start = range2.first;
        // The chosen span must lie inside str; otherwise it is reported and null is returned.
        if (start >= 0) {
            int lastIndex = length - 1;
            if (start <= lastIndex && endInclusive <= lastIndex) {
                if (z && range3 != null) {
                    int rangeStart = range3.first;
                    if (rangeStart < 0 || rangeStart > lastIndex || range3.last > lastIndex) {
                        ErrorReporter.reportException("invalid rangeValueMatchRange", null, null, 6);
                        return null;
                    }
                }
                String substringByRange;
                // A counted range is normalised to "first - second", so "2–3" with an en dash
                // gives "2 - 3".
                if (z && firstMatch3 != null) {
                    MatchGroupCollection matchCollection2 = firstMatch3.groups;
                    MatchGroup matchGroup3 = matchCollection2.group(1);
                    String substringByRange2 = matchGroup3 != null ? StringUtils.substringByRange(str, matchGroup3.range) : null;
                    MatchGroup matchGroup4 = matchCollection2.group(7);
                    substringByRange = StringJoiner.join(substringByRange2, " - ", matchGroup4 != null ? StringUtils.substringByRange(str, matchGroup4.range) : null);
                } else {
                    substringByRange = StringUtils.substringByRange(str, range2);
                }
                // The rest begins after the whole range when the range counts, and otherwise after
                // the single or first value.
                String substring = (z && range3 != null) ? str.substring(range3.last + 1) : str.substring(endInclusive + 1);
                // Only the match that was used is stored; the other slot is null.
                return z ? new QuantityRange(substringByRange, substring, null, firstMatch3) : new QuantityRange(substringByRange, substring, firstMatch2, null);
            }
        }
        ErrorReporter.reportException("invalid quantityValueMatchRange", null, null, 6);
        return null;
    }

    /**
     * Lower-cases str with the default locale and looks it up, so "Tbsp" and "ML" are unit names,
     * while "lb" and "kg" are not in the set.
     */
    public static boolean isUnitName(String str) {
        str.getClass();
        Locale locale = Locale.getDefault();
        locale.getClass();
        String lowerCase = str.toLowerCase(locale);
        lowerCase.getClass();
        return unitNameSet.contains(lowerCase);
    }

    /**
     * Applies the full-word patterns in order and leaves existing abbreviations alone, so "2
     * tablespoons" becomes "2 Tbsp". "fluid ounces" is listed before "ounces", so it turns into
     * "fl oz" rather than "fluid oz".
     */
    public static String replaceUnitAbbreviations(String str) {
        for (Pair pair : (List<Pair>) lazyUnitReplacements.getValue()) {
            str = ((Pattern2) pair.first).replaceAll(str, (String) pair.second);
        }
        return str;
    }

    /**
     * Rewrites each listed spelling to its canonical unit, with later patterns seeing the output
     * of earlier ones, then singularizes remaining plural words. "2 tbsps" becomes "2 Tbsp" and "3
     * cloves" becomes "3 clove".
     */
    public static String normalizeUnitNames(String str) {
        str.getClass();
        for (Pair pair : (List<Pair>) lazyNumberFractionList.getValue()) {
            str = ((Pattern2) pair.first).replaceAll(str, (String) pair.second);
        }
        return singularizeUnits(str);
    }

    /**
     * Replaces each singular word in unitWordPairs with its plural, whatever the count, so "1 cup"
     * also becomes "1 cups". A word that is already plural is left alone, because the word
     * boundary after the singular form fails.
     */
    public static String pluralizeUnits(String str) {
        str.getClass();
        Iterator it = unitWordPairs.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            String str2 = (String) pair.first;
            String str3 = (String) pair.second;
            // Flag 66 is CASE_INSENSITIVE with UNICODE_CASE, so "Cup" matches as well. The
            // replacement is the listed lower-case word, so it comes out as "cups".
            Pattern compile = Pattern.compile("(?:^|\\b)(?:" + str2 + ")(?:\\b|$)", 66);
            compile.getClass();
            str3.getClass();
            String replaceAll = compile.matcher(str).replaceAll(str3);
            replaceAll.getClass();
            str = replaceAll;
        }
        return str;
    }

    /**
     * Maps each plural to its listed singular, case-insensitively and without regard to count, so
     * "2 Cups" becomes "2 cup".
     */
    public static String singularizeUnits(String str) {
        str.getClass();
        Iterator it = unitWordPairs.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            String str2 = (String) pair.first;
            String str3 = (String) pair.second;
            Pattern compile = Pattern.compile("(?:^|\\b)(?:" + str3 + ")(?:\\b|$)", 66);
            compile.getClass();
            str2.getClass();
            String replaceAll = compile.matcher(str).replaceAll(str2);
            replaceAll.getClass();
            str = replaceAll;
        }
        return str;
    }

    /**
     * Returns the single Unicode glyph for numerator over denominator, or null when none is
     * listed. Only lowest-terms fractions with denominator 2, 3, 4, 5, 6 or 8 have glyphs here, so
     * 2/4, 4/8 and any other denominator give null.
     */
    public static String unicodeFractionChar(int numerator, int denominator) {
        if (denominator != 2) {
            if (denominator != 3) {
                if (denominator != 4) {
                    if (denominator != 5) {
                        if (denominator != 6) {
                            if (denominator == 8) {
                                if (numerator == 1) {
                                    return "⅛";
                                }
                                if (numerator == 3) {
                                    return "⅜";
                                }
                                if (numerator == 5) {
                                    return "⅝";
                                }
                                if (numerator == 7) {
                                    return "⅞";
                                }
                            }
                        } else {
                            if (numerator == 1) {
                                return "⅙";
                            }
                            if (numerator == 5) {
                                return "⅚";
                            }
                        }
                    } else {
                        if (numerator == 1) {
                            return "⅕";
                        }
                        if (numerator == 2) {
                            return "⅖";
                        }
                        if (numerator == 3) {
                            return "⅗";
                        }
                        if (numerator == 4) {
                            return "⅘";
                        }
                    }
                } else {
                    if (numerator == 1) {
                        return "¼";
                    }
                    if (numerator == 3) {
                        return "¾";
                    }
                }
            } else {
                if (numerator == 1) {
                    return "⅓";
                }
                if (numerator == 2) {
                    return "⅔";
                }
            }
        } else if (numerator == 1) {
            return "½";
        }
        return null;
    }

    static {
        // Sixteen groups of measuring-unit spellings, followed by unitWordPatterns, feed one
        // alternation, and an earlier entry wins at the same position. Because the troy group
        // comes before plain ounces, "oz t " is taken as one troy unit instead of "oz " followed
        // by a teaspoon "t ".
        List list = CollectionUtils.listOf(new List[]{
                CollectionUtils.listOf(new String[]{"cups?", "c\\.?", "tassen?", "tas\\.?", "tasse/n", "becher", "be\\.?", "bch\\.?"}),
                CollectionUtils.listOf(new String[]{"fluid ounces?", "fl\\.? oz\\.?"}),
                CollectionUtils.listOf(new String[]{"gallons?", "gal\\.?"}),
                CollectionUtils.listOf(new String[]{"troy ounces?", "oz\\.? t\\.?", "t\\.? oz\\.?"}),
                CollectionUtils.listOf(new String[]{"ounces?", "oz\\.?"}),
                CollectionUtils.listOf(new String[]{"pints?", "pt\\.?"}),
                CollectionUtils.listOf(new String[]{"pounds?", "lbs?\\.?", "pfund", "pf\\.?"}),
                CollectionUtils.listOf(new String[]{"quarts?", "qts?\\.?"}),
                CollectionUtils.listOf(new String[]{"tablespoons?", "tbsps?\\.?", "T\\.?", "tbs?\\.?", "tbl\\.?", "msk\\.?", "ss\\.?", "spsk\\.?", "rkl\\.?", "el\\.?", "essl\u00f6ffel"}),
                CollectionUtils.listOf(new String[]{"teaspoons?", "tsps?\\.?", "ts?\\.?", "tsk\\.?", "tl\\.?", "teel\u00f6ffel"}),
                CollectionUtils.listOf(new String[]{"grams?", "gr?\\.?", "gramm"}),
                CollectionUtils.listOf(new String[]{"kilograms?", "kg\\.?", "kilogramm"}),
                CollectionUtils.listOf(new String[]{"milligrams?", "mg\\.?"}),
                CollectionUtils.listOf(new String[]{"liters?", "l\\.?"}),
                CollectionUtils.listOf(new String[]{"deciliters?", "dl\\.?"}),
                CollectionUtils.listOf(new String[]{"milliliters?", "ml\\.?", "krm\\.?"}),
                unitWordPatterns});
        StringBuilder sb = SignatureEncoder.newBuilder("^(");
        for (List unitGroup : (List<List>) list) {
            Iterator iterator = unitGroup.iterator();
            while (iterator.hasNext()) {
                // Each spelling must be followed by whitespace, by a comma after optional spaces,
                // or by the end of the text, and that trailing part belongs to the match. "cups?"
                // takes "cups " from "cups flour", while "c\.?" takes nothing from "cupcakes".
                sb.append("(?:" + (String) iterator.next() + "(?:(?:\\s+)|(?:\\s*,)|$))|");
            }
        }
        // Removes the "|" left after the last alternative; left in place, it would add an empty
        // alternative that matches anywhere.
        sb.deleteCharAt(sb.length() - 1);
        sb.append(")");
        String sb2 = sb.toString();
        // Taken before "+" is appended, so singleUnitRegex matches one unit.
        singleUnitRegex = new Pattern2(sb2, 0);
        String sb3 = sb.append("+").toString();
        // The same builder with "+" appended gives "^(...)+". A repeated group keeps only its last
        // repetition, which is what lets callers compare value() with group 1.
        unitRegex = new Pattern2(sb3, 0);
        scalingFractionRegex = new Pattern2("(?:(\\d+)?(?:\\s*|[\\u002D\\u058A\\u05BE\\u1400\\u1806\\u2010\\u2011\\u2012\\u2013\\u2014\\u2015\\u2E17\\u2E1A\\u2E3A\\u2E3B\\u301C\\u3030\\u30A0\\uFE31\\uFE32\\uFE58\\uFE63\\uFF0D])((?:\\d+\\s*[/\\u2044]\\s*\\d+)|(?:\\u00BD|\\u2153|\\u2154|\\u00BC|\\u00BE|\\u2155|\\u2156|\\u2157|\\u2158|\\u2159|\\u215A|\\u215B|\\u215C|\\u215D|\\u215E)|((?:\\u2070|\\u00B9|\\u00B2|\\u00B3|\\u2074|\\u2075|\\u2076|\\u2077|\\u2078|\\u2079)\\s*([/\\u2044])\\s*(?:\\u2080|\\u2081|\\u2082|\\u2083|\\u2084|\\u2085|\\u2086|\\u2087|\\u2088|\\u2089))))", 0);
        scalingSingleValueRegex = new Pattern2("(?:(?:(\\d+)?(?:\\s*|[\\u002D\\u058A\\u05BE\\u1400\\u1806\\u2010\\u2011\\u2012\\u2013\\u2014\\u2015\\u2E17\\u2E1A\\u2E3A\\u2E3B\\u301C\\u3030\\u30A0\\uFE31\\uFE32\\uFE58\\uFE63\\uFF0D])((?:\\d+\\s*[/\\u2044]\\s*\\d+)|(?:\\u00BD|\\u2153|\\u2154|\\u00BC|\\u00BE|\\u2155|\\u2156|\\u2157|\\u2158|\\u2159|\\u215A|\\u215B|\\u215C|\\u215D|\\u215E)|((?:\\u2070|\\u00B9|\\u00B2|\\u00B3|\\u2074|\\u2075|\\u2076|\\u2077|\\u2078|\\u2079)\\s*([/\\u2044])\\s*(?:\\u2080|\\u2081|\\u2082|\\u2083|\\u2084|\\u2085|\\u2086|\\u2087|\\u2088|\\u2089))))|(?:(?:\\d+(?:,\\d+)?(?:\\.\\d+)?)|(?:\\.\\d+)))", 0);
        scalingRangeValueRegex = new Pattern2("((?:(\\d+)?(?:\\s*|[\\u002D\\u058A\\u05BE\\u1400\\u1806\\u2010\\u2011\\u2012\\u2013\\u2014\\u2015\\u2E17\\u2E1A\\u2E3A\\u2E3B\\u301C\\u3030\\u30A0\\uFE31\\uFE32\\uFE58\\uFE63\\uFF0D])((?:\\d+\\s*[/\\u2044]\\s*\\d+)|(?:\\u00BD|\\u2153|\\u2154|\\u00BC|\\u00BE|\\u2155|\\u2156|\\u2157|\\u2158|\\u2159|\\u215A|\\u215B|\\u215C|\\u215D|\\u215E)|((?:\\u2070|\\u00B9|\\u00B2|\\u00B3|\\u2074|\\u2075|\\u2076|\\u2077|\\u2078|\\u2079)\\s*([/\\u2044])\\s*(?:\\u2080|\\u2081|\\u2082|\\u2083|\\u2084|\\u2085|\\u2086|\\u2087|\\u2088|\\u2089))))|(?:(?:\\d+(?:,\\d+)?(?:\\.\\d+)?)|(?:\\.\\d+)))((?:(?:\\s+(?:(?:to)|(?:or))\\s+)|(?:\\s*[\\u002D\\u058A\\u05BE\\u1400\\u1806\\u2010\\u2011\\u2012\\u2013\\u2014\\u2015\\u2E17\\u2E1A\\u2E3A\\u2E3B\\u301C\\u3030\\u30A0\\uFE31\\uFE32\\uFE58\\uFE63\\uFF0D]\\s*)))((?:(\\d+)?(?:\\s*|[\\u002D\\u058A\\u05BE\\u1400\\u1806\\u2010\\u2011\\u2012\\u2013\\u2014\\u2015\\u2E17\\u2E1A\\u2E3A\\u2E3B\\u301C\\u3030\\u30A0\\uFE31\\uFE32\\uFE58\\uFE63\\uFF0D])((?:\\d+\\s*[/\\u2044]\\s*\\d+)|(?:\\u00BD|\\u2153|\\u2154|\\u00BC|\\u00BE|\\u2155|\\u2156|\\u2157|\\u2158|\\u2159|\\u215A|\\u215B|\\u215C|\\u215D|\\u215E)|((?:\\u2070|\\u00B9|\\u00B2|\\u00B3|\\u2074|\\u2075|\\u2076|\\u2077|\\u2078|\\u2079)\\s*([/\\u2044])\\s*(?:\\u2080|\\u2081|\\u2082|\\u2083|\\u2084|\\u2085|\\u2086|\\u2087|\\u2088|\\u2089))))|(?:(?:\\d+(?:,\\d+)?(?:\\.\\d+)?)|(?:\\.\\d+)))", 0);
        Pattern2 pattern217 = scalingFractionRegex;
        if (pattern217 == null) {
            Preconditions.fail("mScalingFractionRegex");
            throw null;
        }
        // The anchored copies put "^" before a non-capturing wrapper, so group numbers such as 1
        // and 7 stay the same as in the unanchored patterns.
        scalingFractionAnchoredRegex = new Pattern2("^(?:" + pattern217.pattern.pattern() + ")", 0);
        Pattern2 pattern218 = scalingRangeValueRegex;
        if (pattern218 == null) {
            Preconditions.fail("mScalingRangeValueRegex");
            throw null;
        }
        scalingRangeValueAnchoredRegex = new Pattern2("^(?:" + pattern218.pattern.pattern() + ")", 0);
        Pattern2 pattern219 = scalingSingleValueRegex;
        if (pattern219 == null) {
            Preconditions.fail("mScalingSingleValueRegex");
            throw null;
        }
        scalingSingleValueAnchoredRegex = new Pattern2("^(?:" + pattern219.pattern.pattern() + ")", 0);
        // Group 1 gathers, in order and each optional, a range, a value, a range ending in a dash
        // or spaces, a value ending likewise, and a parenthesised size; group 2 takes the rest of
        // the line. The (?=\p{L}) lookahead lets a value run straight into a letter, as in
        // "2cups". Because group 1 can be empty, any text with a character other than a line break
        // matches.
        quantityRegex = new Pattern2("((?:(?:(?:(?:\\d+)?(?:\\s*|[\\u002D\\u058A\\u05BE\\u1400\\u1806\\u2010\\u2011\\u2012\\u2013\\u2014\\u2015\\u2E17\\u2E1A\\u2E3A\\u2E3B\\u301C\\u3030\\u30A0\\uFE31\\uFE32\\uFE58\\uFE63\\uFF0D])(?:(?:\\d+\\s*(?:\\/|\\u2044)\\s*\\d+)|(?:\\u00BD|\\u2153|\\u2154|\\u00BC|\\u00BE|\\u2155|\\u2156|\\u2157|\\u2158|\\u2159|\\u215A|\\u215B|\\u215C|\\u215D|\\u215E)|(?:(?:\\u2070|\\u00B9|\\u00B2|\\u00B3|\\u2074|\\u2075|\\u2076|\\u2077|\\u2078|\\u2079)\\s*(?:\\/|\\u2044)\\s*(?:\\u2080|\\u2081|\\u2082|\\u2083|\\u2084|\\u2085|\\u2086|\\u2087|\\u2088|\\u2089))))|(?:(?:\\d+(?:,\\d+)?(?:\\.\\d+)?)|(?:\\.\\d+)))(?:(?:(?:\\s+(?:(?:to)|(?:or))\\s+)|(?:\\s*[\\u002D\\u058A\\u05BE\\u1400\\u1806\\u2010\\u2011\\u2012\\u2013\\u2014\\u2015\\u2E17\\u2E1A\\u2E3A\\u2E3B\\u301C\\u3030\\u30A0\\uFE31\\uFE32\\uFE58\\uFE63\\uFF0D]\\s*)))(?:(?:(?:\\d+)?(?:\\s*|[\\u002D\\u058A\\u05BE\\u1400\\u1806\\u2010\\u2011\\u2012\\u2013\\u2014\\u2015\\u2E17\\u2E1A\\u2E3A\\u2E3B\\u301C\\u3030\\u30A0\\uFE31\\uFE32\\uFE58\\uFE63\\uFF0D])(?:(?:\\d+\\s*(?:\\/|\\u2044)\\s*\\d+)|(?:\\u00BD|\\u2153|\\u2154|\\u00BC|\\u00BE|\\u2155|\\u2156|\\u2157|\\u2158|\\u2159|\\u215A|\\u215B|\\u215C|\\u215D|\\u215E)|(?:(?:\\u2070|\\u00B9|\\u00B2|\\u00B3|\\u2074|\\u2075|\\u2076|\\u2077|\\u2078|\\u2079)\\s*(?:\\/|\\u2044)\\s*(?:\\u2080|\\u2081|\\u2082|\\u2083|\\u2084|\\u2085|\\u2086|\\u2087|\\u2088|\\u2089))))|(?:(?:\\d+(?:,\\d+)?(?:\\.\\d+)?)|(?:\\.\\d+)))(?:\\s+|(?=\\p{L})))?(?:(?:(?:(?:\\d+)?(?:\\s*|[\\u002D\\u058A\\u05BE\\u1400\\u1806\\u2010\\u2011\\u2012\\u2013\\u2014\\u2015\\u2E17\\u2E1A\\u2E3A\\u2E3B\\u301C\\u3030\\u30A0\\uFE31\\uFE32\\uFE58\\uFE63\\uFF0D])(?:(?:\\d+\\s*(?:\\/|\\u2044)\\s*\\d+)|(?:\\u00BD|\\u2153|\\u2154|\\u00BC|\\u00BE|\\u2155|\\u2156|\\u2157|\\u2158|\\u2159|\\u215A|\\u215B|\\u215C|\\u215D|\\u215E)|(?:(?:\\u2070|\\u00B9|\\u00B2|\\u00B3|\\u2074|\\u2075|\\u2076|\\u2077|\\u2078|\\u2079)\\s*(?:\\/|\\u2044)\\s*(?:\\u2080|\\u2081|\\u2082|\\u2083|\\u2084|\\u2085|\\u2086|\\u2087|\\u2088|\\u2089))))|(?:(?:\\d+(?:,\\d+)?(?:\\.\\d+)?)|(?:\\.\\d+)))(?:\\s+|(?=\\p{L})))?(?:(?:(?:(?:\\d+)?(?:\\s*|[\\u002D\\u058A\\u05BE\\u1400\\u1806\\u2010\\u2011\\u2012\\u2013\\u2014\\u2015\\u2E17\\u2E1A\\u2E3A\\u2E3B\\u301C\\u3030\\u30A0\\uFE31\\uFE32\\uFE58\\uFE63\\uFF0D])(?:(?:\\d+\\s*(?:\\/|\\u2044)\\s*\\d+)|(?:\\u00BD|\\u2153|\\u2154|\\u00BC|\\u00BE|\\u2155|\\u2156|\\u2157|\\u2158|\\u2159|\\u215A|\\u215B|\\u215C|\\u215D|\\u215E)|(?:(?:\\u2070|\\u00B9|\\u00B2|\\u00B3|\\u2074|\\u2075|\\u2076|\\u2077|\\u2078|\\u2079)\\s*(?:\\/|\\u2044)\\s*(?:\\u2080|\\u2081|\\u2082|\\u2083|\\u2084|\\u2085|\\u2086|\\u2087|\\u2088|\\u2089))))|(?:(?:\\d+(?:,\\d+)?(?:\\.\\d+)?)|(?:\\.\\d+)))(?:(?:(?:\\s+(?:(?:to)|(?:or))\\s+)|(?:\\s*[\\u002D\\u058A\\u05BE\\u1400\\u1806\\u2010\\u2011\\u2012\\u2013\\u2014\\u2015\\u2E17\\u2E1A\\u2E3A\\u2E3B\\u301C\\u3030\\u30A0\\uFE31\\uFE32\\uFE58\\uFE63\\uFF0D]\\s*)))(?:(?:(?:\\d+)?(?:\\s*|[\\u002D\\u058A\\u05BE\\u1400\\u1806\\u2010\\u2011\\u2012\\u2013\\u2014\\u2015\\u2E17\\u2E1A\\u2E3A\\u2E3B\\u301C\\u3030\\u30A0\\uFE31\\uFE32\\uFE58\\uFE63\\uFF0D])(?:(?:\\d+\\s*(?:\\/|\\u2044)\\s*\\d+)|(?:\\u00BD|\\u2153|\\u2154|\\u00BC|\\u00BE|\\u2155|\\u2156|\\u2157|\\u2158|\\u2159|\\u215A|\\u215B|\\u215C|\\u215D|\\u215E)|(?:(?:\\u2070|\\u00B9|\\u00B2|\\u00B3|\\u2074|\\u2075|\\u2076|\\u2077|\\u2078|\\u2079)\\s*(?:\\/|\\u2044)\\s*(?:\\u2080|\\u2081|\\u2082|\\u2083|\\u2084|\\u2085|\\u2086|\\u2087|\\u2088|\\u2089))))|(?:(?:\\d+(?:,\\d+)?(?:\\.\\d+)?)|(?:\\.\\d+)))(?:[\\u002D\\u058A\\u05BE\\u1400\\u1806\\u2010\\u2011\\u2012\\u2013\\u2014\\u2015\\u2E17\\u2E1A\\u2E3A\\u2E3B\\u301C\\u3030\\u30A0\\uFE31\\uFE32\\uFE58\\uFE63\\uFF0D]|\\s+))?(?:(?:(?:(?:\\d+)?(?:\\s*|[\\u002D\\u058A\\u05BE\\u1400\\u1806\\u2010\\u2011\\u2012\\u2013\\u2014\\u2015\\u2E17\\u2E1A\\u2E3A\\u2E3B\\u301C\\u3030\\u30A0\\uFE31\\uFE32\\uFE58\\uFE63\\uFF0D])(?:(?:\\d+\\s*(?:\\/|\\u2044)\\s*\\d+)|(?:\\u00BD|\\u2153|\\u2154|\\u00BC|\\u00BE|\\u2155|\\u2156|\\u2157|\\u2158|\\u2159|\\u215A|\\u215B|\\u215C|\\u215D|\\u215E)|(?:(?:\\u2070|\\u00B9|\\u00B2|\\u00B3|\\u2074|\\u2075|\\u2076|\\u2077|\\u2078|\\u2079)\\s*(?:\\/|\\u2044)\\s*(?:\\u2080|\\u2081|\\u2082|\\u2083|\\u2084|\\u2085|\\u2086|\\u2087|\\u2088|\\u2089))))|(?:(?:\\d+(?:,\\d+)?(?:\\.\\d+)?)|(?:\\.\\d+)))(?:[\\u002D\\u058A\\u05BE\\u1400\\u1806\\u2010\\u2011\\u2012\\u2013\\u2014\\u2015\\u2E17\\u2E1A\\u2E3A\\u2E3B\\u301C\\u3030\\u30A0\\uFE31\\uFE32\\uFE58\\uFE63\\uFF0D]|\\s+))?(?:\\((?:(?:(?:(?:\\d+)?(?:\\s*|[\\u002D\\u058A\\u05BE\\u1400\\u1806\\u2010\\u2011\\u2012\\u2013\\u2014\\u2015\\u2E17\\u2E1A\\u2E3A\\u2E3B\\u301C\\u3030\\u30A0\\uFE31\\uFE32\\uFE58\\uFE63\\uFF0D])(?:(?:\\d+\\s*(?:\\/|\\u2044)\\s*\\d+)|(?:\\u00BD|\\u2153|\\u2154|\\u00BC|\\u00BE|\\u2155|\\u2156|\\u2157|\\u2158|\\u2159|\\u215A|\\u215B|\\u215C|\\u215D|\\u215E)|(?:(?:\\u2070|\\u00B9|\\u00B2|\\u00B3|\\u2074|\\u2075|\\u2076|\\u2077|\\u2078|\\u2079)\\s*(?:\\/|\\u2044)\\s*(?:\\u2080|\\u2081|\\u2082|\\u2083|\\u2084|\\u2085|\\u2086|\\u2087|\\u2088|\\u2089)))))|(?:(?:(?:\\d+(?:,\\d+)?(?:\\.\\d+)?)|(?:\\.\\d+))))\\s?.+\\)(?:\\s+|(?=\\p{L})))?)(.+)", 0);
        // A parenthesised value, anything up to a closing parenthesis, then required whitespace.
        // "(14 oz) tomatoes" matches "(14 oz) ", while "(14 oz)" at the very end of the text does
        // not.
        String containerPattern = "\\((?:(?:(?:(?:\\d+)?(?:\\s*|[\\u002D\\u058A\\u05BE\\u1400\\u1806\\u2010\\u2011\\u2012\\u2013\\u2014\\u2015\\u2E17\\u2E1A\\u2E3A\\u2E3B\\u301C\\u3030\\u30A0\\uFE31\\uFE32\\uFE58\\uFE63\\uFF0D])(?:(?:\\d+\\s*(?:\\/|\\u2044)\\s*\\d+)|(?:\\u00BD|\\u2153|\\u2154|\\u00BC|\\u00BE|\\u2155|\\u2156|\\u2157|\\u2158|\\u2159|\\u215A|\\u215B|\\u215C|\\u215D|\\u215E)|(?:(?:\\u2070|\\u00B9|\\u00B2|\\u00B3|\\u2074|\\u2075|\\u2076|\\u2077|\\u2078|\\u2079)\\s*(?:\\/|\\u2044)\\s*(?:\\u2080|\\u2081|\\u2082|\\u2083|\\u2084|\\u2085|\\u2086|\\u2087|\\u2088|\\u2089)))))|(?:(?:(?:\\d+(?:,\\d+)?(?:\\.\\d+)?)|(?:\\.\\d+))))\\s?.+\\)"
                .concat("\\s+");
        containerSizeAndUnitRegex = new Pattern2(containerPattern, 0);
        whitespaceRegexLazy = new LazyValue(() -> sizeWordPattern());
        rangeSeparatorLazy = new LazyValue(() -> sizeWordsSuffixPattern());
        // Arabic-Indic, Extended Arabic-Indic and Devanagari digits
        digitMap = MapUtils.mapOf(new Pair[]{
                new Pair('\u0660', '0'), new Pair('\u0661', '1'), new Pair('\u0662', '2'), new Pair('\u0663', '3'), new Pair('\u0664', '4'),
                new Pair('\u0665', '5'), new Pair('\u0666', '6'), new Pair('\u0667', '7'), new Pair('\u0668', '8'), new Pair('\u0669', '9'),
                new Pair('\u06f0', '0'), new Pair('\u06f1', '1'), new Pair('\u06f2', '2'), new Pair('\u06f3', '3'), new Pair('\u06f4', '4'),
                new Pair('\u06f5', '5'), new Pair('\u06f6', '6'), new Pair('\u06f7', '7'), new Pair('\u06f8', '8'), new Pair('\u06f9', '9'),
                new Pair('\u0966', '0'), new Pair('\u0967', '1'), new Pair('\u0968', '2'), new Pair('\u0969', '3'), new Pair('\u096a', '4'),
                new Pair('\u096b', '5'), new Pair('\u096c', '6'), new Pair('\u096d', '7'), new Pair('\u096e', '8'), new Pair('\u096f', '9')});
    }

    /**
     * Builds the (pattern, canonical unit) list for normalizeUnitNames from 25 entries. Each
     * entry's spellings are joined with "|" inside a group bounded by "(?:^|\b)" and "(?:\b|$)",
     * so a spelling is replaced only where it stands as a whole word. "tl" and "el" each appear in
     * two entries with the same target.
     */
    public static List unitSpellingPatterns() {
        Pair[] pairArr = new Pair[25];
        Pair pairA = new Pair(CollectionUtils.listOf("cups?", "c\\.?"), "cup");
        Pair pairA2 = new Pair(CollectionUtils.listOf("fluid ounces?", "fl\\.? oz\\.?"), "fl oz");
        Pair pairA3 = new Pair(CollectionUtils.listOf("gallons?", "gal\\.?"), "gal");
        Pair pairA4 = new Pair(CollectionUtils.listOf("ounces?", "oz\\.?"), "oz");
        Pair pairA5 = new Pair(CollectionUtils.listOf("pints?", "pt\\.?"), "pt");
        Pair pairA6 = new Pair(CollectionUtils.listOf("pounds?", "lbs?\\.?"), "lb");
        Pair pairA7 = new Pair(CollectionUtils.listOf("quarts?", "qts?\\.?"), "qt");
        Pair pairA8 = new Pair(CollectionUtils.listOf("oz t\\.?", "t\\.? oz"), "troy oz");
        Pair pairA9 = new Pair(CollectionUtils.listOf("tablespoons?", "tbsps?\\.?", "T\\.?", "tbs?\\.?", "tbl\\.?", "msk\\.?", "ss\\.?", "spsk\\.?", "el\\.?", "rkl\\.?"), "Tbsp");
        Pair pairA10 = new Pair(CollectionUtils.listOf("teaspoons?", "tsps?\\.?", "ts?\\.?", "tsk\\.?", "tl\\.?"), "tsp");
        Pair pairA11 = new Pair(CollectionUtils.listOf("grams?", "gr?\\.?"), "g");
        Pair pairA12 = new Pair(CollectionUtils.listOf("kilograms?", "kg\\.?"), "kg");
        Pair pairA13 = new Pair(CollectionUtils.listOf("milligrams?", "mg\\.?"), "mg");
        Pair pairA14 = new Pair(CollectionUtils.listOf("liters?", "l\\.?"), "L");
        Pair pairA15 = new Pair(CollectionUtils.listOf("deciliters?", "dl\\.?"), "dl");
        Pair pairA16 = new Pair(CollectionUtils.listOf("milliliters?", "ml\\.?", "krm\\.?"), "ml");
        Pair pairA17 = new Pair(DateHelper.singleton("doz\\.?"), "dozen");
        Pair pairA18 = new Pair(DateHelper.singleton("gramm"), "g");
        Pair pairA19 = new Pair(DateHelper.singleton("kilogramm"), "kg");
        Pair pairA20 = new Pair(CollectionUtils.listOf("tl\\.?", "teelöffel"), "tsp");
        Pair pairA21 = new Pair(CollectionUtils.listOf("el\\.?", "esslöffel"), "Tbsp");
        Pair pairA22 = new Pair(CollectionUtils.listOf("tasse", "tassen", "tas\\.?"), "Tasse");
        Pair pairA23 = new Pair(CollectionUtils.listOf("pfund", "pf\\.?"), "Pfund");
        Pair pairA24 = new Pair(CollectionUtils.listOf("dose", "dosen", "do\\.?"), "can");
        Pair pairA25 = new Pair(CollectionUtils.listOf("glas", "gläser", "gl\\.?"), "glas");
        pairArr[0] = pairA;
        pairArr[1] = pairA2;
        pairArr[2] = pairA3;
        pairArr[3] = pairA4;
        pairArr[4] = pairA5;
        pairArr[5] = pairA6;
        pairArr[6] = pairA7;
        pairArr[7] = pairA8;
        pairArr[8] = pairA9;
        pairArr[9] = pairA10;
        pairArr[10] = pairA11;
        pairArr[11] = pairA12;
        pairArr[12] = pairA13;
        pairArr[13] = pairA14;
        pairArr[14] = pairA15;
        pairArr[15] = pairA16;
        pairArr[16] = pairA17;
        pairArr[17] = pairA18;
        pairArr[18] = pairA19;
        pairArr[19] = pairA20;
        pairArr[20] = pairA21;
        pairArr[21] = pairA22;
        pairArr[22] = pairA23;
        pairArr[23] = pairA24;
        pairArr[24] = pairA25;
        List listC = CollectionUtils.listOf(pairArr);
        ArrayList arrayList = new ArrayList();
        Iterator it = listC.iterator();
        // Turns each list of unit spellings into one word-bounded alternation pattern
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            arrayList.add(new Pair(new Pattern2(StringJoiner.join("(?:^|\\b)(?:", ListUtils.join((List) pair.first, "|", null, null, new JoinTransform(18), 30), ")(?:\\b|$)"), 0), (String) pair.second));
        }
        return arrayList;
    }

    /**
     * Same shape as unitSpellingPatterns, but every entry is a full word, so abbreviations pass
     * through replaceUnitAbbreviations unchanged. German words map to German short forms such as
     * "EL" and "Pkg.".
     */
    public static List longUnitSpellingPatterns() {
        Pair[] pairArr2 = new Pair[21];
        Pair pairA26 = new Pair(DateHelper.singleton("fluid ounces?"), "fl oz");
        Pair pairA27 = new Pair(DateHelper.singleton("gallons?"), "gal");
        Pair pairA28 = new Pair(DateHelper.singleton("ounces?"), "oz");
        Pair pairA29 = new Pair(DateHelper.singleton("pints?"), "pt");
        Pair pairA30 = new Pair(DateHelper.singleton("pounds?"), "lb");
        Pair pairA31 = new Pair(DateHelper.singleton("quarts?"), "qt");
        Pair pairA32 = new Pair(DateHelper.singleton("tablespoons?"), "Tbsp");
        Pair pairA33 = new Pair(DateHelper.singleton("teaspoons?"), "tsp");
        Pair pairA34 = new Pair(DateHelper.singleton("grams?"), "g");
        Pair pairA35 = new Pair(DateHelper.singleton("kilograms?"), "kg");
        Pair pairA36 = new Pair(DateHelper.singleton("milligrams?"), "mg");
        Pair pairA37 = new Pair(DateHelper.singleton("liters?"), "L");
        Pair pairA38 = new Pair(DateHelper.singleton("deciliters?"), "dl");
        Pair pairA39 = new Pair(DateHelper.singleton("milliliters?"), "ml");
        Pair pairA40 = new Pair(DateHelper.singleton("packages?"), "pkg");
        Pair pairA41 = new Pair(DateHelper.singleton("gramm"), "g");
        Pair pairA42 = new Pair(DateHelper.singleton("kilogramm"), "kg");
        Pair pairA43 = new Pair(DateHelper.singleton("teelöffel"), "TL");
        Pair pairA44 = new Pair(DateHelper.singleton("esslöffel"), "EL");
        Pair pairA45 = new Pair(CollectionUtils.listOf("packung", "packungen"), "Pkg.");
        Pair pairA46 = new Pair(DateHelper.singleton("päckchen"), "Päck.");
        pairArr2[0] = pairA26;
        pairArr2[1] = pairA27;
        pairArr2[2] = pairA28;
        pairArr2[3] = pairA29;
        pairArr2[4] = pairA30;
        pairArr2[5] = pairA31;
        pairArr2[6] = pairA32;
        pairArr2[7] = pairA33;
        pairArr2[8] = pairA34;
        pairArr2[9] = pairA35;
        pairArr2[10] = pairA36;
        pairArr2[11] = pairA37;
        pairArr2[12] = pairA38;
        pairArr2[13] = pairA39;
        pairArr2[14] = pairA40;
        pairArr2[15] = pairA41;
        pairArr2[16] = pairA42;
        pairArr2[17] = pairA43;
        pairArr2[18] = pairA44;
        pairArr2[19] = pairA45;
        pairArr2[20] = pairA46;
        List listC2 = CollectionUtils.listOf(pairArr2);
        ArrayList arrayList2 = new ArrayList();
        Iterator it2 = listC2.iterator();
        while (it2.hasNext()) {
            Pair pair2 = (Pair) it2.next();
            arrayList2.add(new Pair(new Pattern2(StringJoiner.join("(?:^|\\b)(?:", ListUtils.join((List) pair2.first, "|", null, null, new JoinTransform(19), 30), ")(?:\\b|$)"), 0), (String) pair2.second));
        }
        return arrayList2;
    }

    /**
     * Matches small, medium or large as a whole word, with the whitespace after it. Replacing
     * matches with "" lets "large cans " be checked as the single unit "cans ".
     */
    public static Pattern2 sizeWordPattern() {
        return new Pattern2("(?:^|\\b)(?:small|medium|large)\\s*(?:\\b|$)", 0);
    }

    /**
     * Builds "((small\s*)|(medium\s*)|(large\s*)|)+$", one or more size words that end the text.
     * The final empty alternative also lets it match the empty string at the end of any text.
     */
    public static Pattern2 sizeWordsSuffixPattern() {
        List collectionC = CollectionUtils.listOf("small", "medium", "large");
        StringBuilder sb2 = new StringBuilder("(");
        Iterator it3 = collectionC.iterator();
        while (it3.hasNext()) {
            sb2.append("(" + ((String) it3.next()) + "\\s*)|");
        }
        sb2.append(")+$");
        return new Pattern2(sb2.toString(), 0);
    }
    /** formatQuantity, under the name the recipe detail calls it by. */
    public static String format$default(QuantityParser parser, double quantity, boolean allowFractions, int flags) {
        return formatQuantity(parser, quantity, allowFractions, flags);
    }
}
