// Kotlin's Unit (the value of a function that returns nothing useful) as the app's code names it.
package unit;

public final class UnitResult {
    public static final UnitResult INSTANCE = new UnitResult();

    private UnitResult() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
