// Kotlin's Function marker (kotlin.Function) as the app's code names it.
package lazy;

public interface FunctionMarker extends kotlin.Function {
}
