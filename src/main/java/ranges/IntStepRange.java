// Kotlin's IntRange (kotlin.ranges) as the app's code names it.
package ranges;

public class IntStepRange extends IntSequence {
    public IntStepRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
