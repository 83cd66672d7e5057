package app.search;

import java.util.concurrent.ConcurrentHashMap;

import regex.Pattern2;

/**
 * The patterns that search uses to normalize text and to find word boundaries.
 */
public final class TextFilter {
    public static final TextFilter INSTANCE = new TextFilter();

    /** One character that separates words: anything but a letter, a digit or a combining mark. */
    public static final Pattern2 wordCharacter = new Pattern2("[^\\p{L}\\p{N}\\p{M}]", 0);

    /** The combining marks that NFD normalization splits off accented letters. */
    public static final Pattern2 diacritic = new Pattern2("\\p{Mn}+", 0);

    /** Typographic apostrophes, each to be written as '. */
    public static final Pattern2 apostrophe = new Pattern2("[\u2018\u2019\u201A\u201B\u02BC\u0060\u00B4]", 0);

    /** Typographic double quotes, each to be written as ". */
    public static final Pattern2 quote = new Pattern2("[\u201C\u201D\u201E\u201F\u00AB\u00BB]", 0);

    /** Hyphens and dashes, each to be written as -. */
    public static final Pattern2 dash = new Pattern2("[\u2010\u2011\u2012\u2013\u2014\u2015\u2212]", 0);

    /** The single space that separates the words of a query once its whitespace is collapsed. */
    public static final Pattern2 wordSplit = new Pattern2(" ", 0);

    public static final Pattern2 whitespace = new Pattern2("\\s+", 0);

    /**
     * Text in a script written without spaces between words (Chinese, Japanese, Korean, Thai),
     * where a query can only be matched anywhere, not at word starts.
     */
    public static final Pattern2 matcher =
            new Pattern2(".*[\\p{IsHan}\\p{IsHiragana}\\p{IsKatakana}\\p{IsHangul}\\p{IsThai}].*", 0);
    public static final Pattern2 pattern = matcher;

    /** By the extra characters to strip: whitespace and those characters at either end. */
    public static final PatternCache primaryStrip = new PatternCache();

    /** The same trim: the quantity parser and the step editor strip ingredient and step text with it. */
    public static final PatternCache secondaryStrip = primaryStrip;

    private TextFilter() {
    }

    public boolean matches(CharSequence text) {
        return matcher.matches(text);
    }

    /** Builds each pattern once per set of characters. */
    public static final class PatternCache {
        private final ConcurrentHashMap<String, Pattern2> patterns = new ConcurrentHashMap<>();

        PatternCache() {
        }

        public Pattern2 get(String characters) {
            return patterns.computeIfAbsent(characters, this::build);
        }

        private Pattern2 build(String characters) {
            String set = "[\\s" + characters + "]+";
            return new Pattern2("^" + set + "|" + set + "$", 0);
        }
    }
}
