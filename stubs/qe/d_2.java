// Stand-in for Kotlin's ContinuationInterceptor.Key (the key of a context's dispatcher) under its shortened name.
package qe;

public final class d_2 {
    public static final d_2 C = new d_2();

    private d_2() {
    }
}
