package markdown;

import android.text.Spanned;

import java.util.ArrayDeque;

/**
 * The text and spans that node renderers build while one markdown text is rendered
 * (FullRecipeBinding.timeField); MarkdownRenderer copies both into its result.
 */
public final class TimeField {
    public final StringBuilder builder = new StringBuilder();
    public final ArrayDeque<SpanEntry> spans = new ArrayDeque<>();

    public TimeField() {
    }

    public int length() {
        return builder.length();
    }

    public TimeField append(CharSequence text) {
        builder.append(text);
        return this;
    }

    public TimeField append(char c) {
        builder.append(c);
        return this;
    }

    /** Marks start..end with the span; an empty range adds nothing. */
    public void setSpan(Object what, int start, int end) {
        if (what != null && start < end) {
            spans.add(new SpanEntry(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE));
        }
    }
}
