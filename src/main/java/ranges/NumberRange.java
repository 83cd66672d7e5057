// Kotlin's IntRange (kotlin.ranges) as the app's code names it; the range names form one line of subclasses, so a range is usable under each name.
package ranges;

public class NumberRange extends StepRange {
    public NumberRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
