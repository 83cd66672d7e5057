// Stands for ML Kit's logging-context factory (shortened name; ML Kit is not served): b names the library whose events a context logs.
package d7;

public final class ai {
    private ai() {
    }

    public static wh b(String libraryName) {
        return new wh(libraryName);
    }
}
