// Stands for com.google.android.material.shape.ShapeAppearanceModel.Builder (shortened name): corners a-d, corner sizes e-h, edges i-l (top-left, top-right, bottom-right, bottom-left; top, right, bottom, left).
package s8;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

public class k_2 {
    public CornerTreatment a;
    public CornerTreatment b;
    public CornerTreatment c;
    public CornerTreatment d;
    public CornerSize e;
    public CornerSize f;
    public CornerSize g;
    public CornerSize h;
    public EdgeTreatment i;
    public EdgeTreatment j;
    public EdgeTreatment k;
    public EdgeTreatment l;

    /** The int is the unused default-argument mask of the decompiled constructor. */
    public k_2(int unused) {
    }

    /** build: the real model of the parts set. */
    public ShapeAppearanceModel build() {
        ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
        if (a != null) builder.setTopLeftCorner(a);
        if (b != null) builder.setTopRightCorner(b);
        if (c != null) builder.setBottomRightCorner(c);
        if (d != null) builder.setBottomLeftCorner(d);
        if (e != null) builder.setTopLeftCornerSize(e);
        if (f != null) builder.setTopRightCornerSize(f);
        if (g != null) builder.setBottomRightCornerSize(g);
        if (h != null) builder.setBottomLeftCornerSize(h);
        if (i != null) builder.setTopEdge(i);
        if (j != null) builder.setRightEdge(j);
        if (k != null) builder.setBottomEdge(k);
        if (l != null) builder.setLeftEdge(l);
        return builder.build();
    }
}
