// Kotlin's StringsKt.trim (a text without surrounding whitespace) as the app's code names it.
package strings;

import kotlin.text.StringsKt;

public final class CharSequences {
    private CharSequences() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
