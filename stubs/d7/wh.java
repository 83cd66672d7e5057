// Stands for ML Kit's logging context (shortened name; ML Kit is not served): the library whose events it logs.
package d7;

public class wh {
    public final String libraryName;

    public wh(String libraryName) {
        this.libraryName = libraryName;
    }
}
