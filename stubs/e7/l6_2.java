// Stands for com.google.android.material.shape.MaterialShapeUtils (shortened name).
package e7;

public final class l6_2 {
    private l6_2() {
    }

    /** createCornerTreatment: 0 rounded, 1 cut. */
    public static k6_2 a(int cornerFamily) {
        return new k6_2(cornerFamily);
    }
}
