// Stand-in for Kotlin's Random.Default (kotlin.random.Random.Default) under its shortened name.
package df;

import kotlin.random.Random;

public final class d_2 {
    /** The shared default generator. */
    public static final d_2 C = new d_2();

    private d_2() {
    }

    /** A value from 0 (inclusive) to until (exclusive). */
    public int e(int until) {
        return Random.Default.nextInt(until);
    }
}
