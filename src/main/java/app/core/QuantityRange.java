package app.core;

import regex.RegexMatchResult;

/**
 * A quantity read from the start of a text: the value (one number, or "low - high" for a range),
 * the rest of the text after it, and the match that was used (single value or range).
 */
public final class QuantityRange {
    public final String value;
    public final String rest;
    public final RegexMatchResult singleMatch;
    public final RegexMatchResult rangeMatch;

    public QuantityRange(String value, String rest, RegexMatchResult singleMatch, RegexMatchResult rangeMatch) {
        this.value = value;
        this.rest = rest;
        this.singleMatch = singleMatch;
        this.rangeMatch = rangeMatch;
    }
}
