// Kotlin's function-reference base (kotlin.jvm.internal.CallableReference) as the app's code names it; every shortened function reference is one.
package af;

public interface Lambda {
}
