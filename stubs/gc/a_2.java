// Stands for ML Kit's check for the bundled barcode model (shortened name; ML Kit is not served): no model is bundled.
package gc;

public final class a_2 {
    private a_2() {
    }

    public static boolean c() {
        return false;
    }
}
