// Stand-in for Kotlin's ResultKt.throwOnFailure (what a coroutine body checks first) under its shortened name.
package d7;

import kotlin.ResultKt;

public class ug_2 {
    private ug_2() {
    }

    /** Rethrows the exception a failed result carries; does nothing for a value. */
    public static void b(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
