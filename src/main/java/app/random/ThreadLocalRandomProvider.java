/*
 * Supplies randomness from the calling thread's ThreadLocalRandom: c returns an int from lower up
 * to but excluding upper, and d returns the generator itself.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends df.a_2 {
    @Override
    public final int c(int lower, int upper) {
        return ThreadLocalRandom.current().nextInt(lower, upper);
    }

    @Override
    public final Random d() {
        Random random = ThreadLocalRandom.current();
        return random;
    }
}
