// Stands for Play services' TaskExecutors (shortened name): a is the main-thread executor.
package r7;

public final class h_2 {
    public static final h0.e_2 a = new h0.e_2();

    private h_2() {
    }
}
