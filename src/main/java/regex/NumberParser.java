// Kotlin's StringsKt number parsing (toIntOrNull) as the app's code names it.
package regex;

import kotlin.text.StringsKt;

public final class NumberParser {
    private NumberParser() {
    }

    /** The text as an int, or null when it is not one. */
    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
