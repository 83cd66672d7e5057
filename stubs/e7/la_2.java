// Stands for ML Kit's logger registry (shortened name; ML Kit is not served): a holds the loggers by options.
package e7;

public final class la_2 {
    public static c7.s_2 a;

    private la_2() {
    }
}
