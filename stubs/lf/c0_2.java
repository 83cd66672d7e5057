// Stand-in for kotlinx's Dispatchers (the default dispatcher field) under its shortened name.
package lf;

public final class c0_2 {
    /** The default dispatcher, for CPU-bound work. */
    public static final sf.e_2 a = new sf.e_2();

    private c0_2() {
    }
}
