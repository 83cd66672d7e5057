// Kotlin's StringsKt comparisons as the app's code names them.
package regex;

import kotlin.text.StringsKt;

public final class StringChecks {
    private StringChecks() {
    }

    /** Compares two strings alphabetically, ignoring case. */
    public static int compare(String first, String second) {
        return StringsKt.compareTo(first, second, true);
    }

    /** Whether the text starts with the prefix. */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
