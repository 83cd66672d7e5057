// Kotlin's Unit (the value of a function that returns nothing useful) as the app's code names it.
package lazy;

public final class VoidResult {
    public static final VoidResult INSTANCE = new VoidResult();

    private VoidResult() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
