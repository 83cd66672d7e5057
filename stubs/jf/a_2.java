// Stand-in for Kotlin's Charsets (kotlin.text.Charsets) under its shortened name.
package jf;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class a_2 {
    /** UTF-8. */
    public static final Charset a = Charsets.UTF_8;

    private a_2() {
    }
}
