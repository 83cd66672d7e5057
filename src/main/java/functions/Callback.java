// Kotlin's Function1 (a function of one argument) as the app's code names it; the shortened ze.l_2 holds its method names.
package functions;

public interface Callback extends ze.l_2 {
}
