// Kotlin's StringsKt.toDoubleOrNull as the app's code names it.
package regex;

import kotlin.text.StringsKt;

public final class DoubleParser {
    private DoubleParser() {
    }

    /** The text as a double, or null when it is not one. */
    public static Double parseOrNull(String text) {
        return StringsKt.toDoubleOrNull(text);
    }
}
