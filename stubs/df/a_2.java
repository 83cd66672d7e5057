// Stand-in for Kotlin's AbstractPlatformRandom (a kotlin.random.Random over a java.util.Random) under its shortened name.
package df;

public abstract class a_2 extends kotlin.random.Random {
    /** The java.util.Random that supplies the bits. */
    public abstract java.util.Random d();

    /** A value from lower (inclusive) to upper (exclusive). */
    public int c(int lower, int upper) {
        return super.nextInt(lower, upper);
    }

    @Override
    public int nextBits(int bitCount) {
        return (d().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
    }

    @Override
    public int nextInt() {
        return d().nextInt();
    }

    @Override
    public int nextInt(int until) {
        return d().nextInt(until);
    }

    @Override
    public long nextLong() {
        return d().nextLong();
    }

    @Override
    public boolean nextBoolean() {
        return d().nextBoolean();
    }

    @Override
    public double nextDouble() {
        return d().nextDouble();
    }
}
