/*
 * Pairs display text with a string key, both fixed at construction.
 */
package app.ui.lists;

public final class TextPair {
    public final CharSequence text;
    public final String key;

    public TextPair(CharSequence text, String key) {
        this.key = key;
        this.text = text;
    }
}
