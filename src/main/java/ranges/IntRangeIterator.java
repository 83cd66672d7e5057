// Kotlin's IntProgressionIterator as the app's code names it: hasNext tells whether a value follows.
package ranges;

public class IntRangeIterator extends ff.b_2 {
    public boolean hasNext;

    public IntRangeIterator(int first, int last, int step) {
        super(first, last, step);
        this.hasNext = Y;
    }

    @Override
    public int nextInt() {
        int value = super.nextInt();
        hasNext = Y;
        return value;
    }
}
