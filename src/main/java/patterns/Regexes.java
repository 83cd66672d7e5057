package patterns;

import java.util.regex.Pattern;

import android.util.Patterns;

/**
 * Shared patterns of the rich-text code; RichTextUtils reads PATTERN to load them with its filters.
 */
public final class Regexes {
    /** A web address in text. */
    public static final Pattern PATTERN = Patterns.WEB_URL;

    private Regexes() {
    }
}
