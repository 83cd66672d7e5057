// Kotlin's default charset for String.toByteArray (UTF-8) as the app's code names it.
package regex;

import java.nio.charset.Charset;

public final class Encodings {
    public static final Charset DEFAULT = kotlin.text.Charsets.UTF_8;

    private Encodings() {
    }
}
