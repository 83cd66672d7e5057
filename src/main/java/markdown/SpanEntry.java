package markdown;

/**
 * One span that a node renderer set on the text built so far: the span object, its range and its
 * Spanned flags.
 */
public final class SpanEntry {
    public final Object what;
    public final int start;
    public final int end;
    public final int flags;

    public SpanEntry(Object what, int start, int end, int flags) {
        this.what = what;
        this.start = start;
        this.end = end;
        this.flags = flags;
    }
}
