// Stands for com.google.android.material.shape.EdgeTreatment (shortened name): a straight edge.
package s8;

import com.google.android.material.shape.EdgeTreatment;

public class e_2 extends EdgeTreatment {
    /** The int is the unused default-argument mask of the decompiled constructor. */
    public e_2(int unused) {
        super();
    }
}
