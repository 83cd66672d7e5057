package markdown;

import android.text.SpannableStringBuilder;

/**
 * The rendered markdown: the text that the node renderers built, to which MarkdownRenderer then
 * applies their spans.
 */
public final class SpannableResult extends SpannableStringBuilder {
    public SpannableResult(CharSequence text) {
        super(text);
    }
}
