// Kotlin's Lazy (a value made on first use) as the app's code names it; LazyValue is one.
package lazy;

public abstract class LazyRef<T> implements kotlin.Lazy<T> {
}
