// Kotlin's Function3 (a function of three arguments) as the app's code names it.
package functions;

public interface TriFunction extends kotlin.jvm.functions.Function3 {
}
