// Kotlin's LinesIterator (the lines of a text) as the app's code names it.
package jf;

public final class WordIterator extends regex.LinesIterator {
    public WordIterator(CharSequence text) {
        super(text);
    }
}
