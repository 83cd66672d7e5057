// Kotlin's Charsets (kotlin.text.Charsets) as the app's code names it; DEFAULT is the charset Kotlin's String functions use.
package regex;

import java.nio.charset.Charset;

public final class Charsets {
    public static final Charset UTF_8 = kotlin.text.Charsets.UTF_8;
    public static final Charset DEFAULT = kotlin.text.Charsets.UTF_8;

    private Charsets() {
    }
}
