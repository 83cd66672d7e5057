// Stands for ML Kit's detection call (shortened name; ML Kit is not served): the scanner and the image it would look at.
package ic;

public class e_2 {
    public final gc.c_2 scanner;
    public final hc.a_2 image;

    public e_2(gc.c_2 scanner, hc.a_2 image) {
        this.scanner = scanner;
        this.image = image;
    }
}
