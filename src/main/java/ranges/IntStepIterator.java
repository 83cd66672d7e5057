// Kotlin's IntProgressionIterator as the app's code names it: hasMore tells whether a value follows.
package ranges;

public class IntStepIterator extends ff.b_2 {
    public boolean hasMore;

    public IntStepIterator(int first, int last, int step) {
        super(first, last, step);
        this.hasMore = Y;
    }

    @Override
    public int nextInt() {
        int value = super.nextInt();
        hasMore = Y;
        return value;
    }
}
