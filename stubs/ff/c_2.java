// Stand-in for Kotlin's IntRange (kotlin.ranges) under its shortened name.
package ff;

public class c_2 extends a_2 {
    /** The empty range. */
    public static final c_2 Z = new c_2(1, 0, 1);

    public c_2(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

    public boolean contains(int value) {
        return C <= value && value <= X;
    }

    @Override
    public String toString() {
        return C + ".." + X;
    }
}
