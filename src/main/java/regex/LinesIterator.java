// Kotlin's LinesIterator (the lines of a text, as lineSequence yields them) as the app's code names it.
package regex;

import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public class LinesIterator implements Iterator {
    private final Iterator<String> lines;

    public LinesIterator(CharSequence text) {
        List<String> all = StringsKt.lines(text);
        this.lines = all.iterator();
    }

    @Override
    public boolean hasNext() {
        return lines.hasNext();
    }

    @Override
    public Object next() {
        return lines.next();
    }
}
