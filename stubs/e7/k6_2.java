// Stands for com.google.android.material.shape.CornerTreatment (shortened name): rounded (family 0) or cut (family 1) corners.
package e7;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapePath;

public class k6_2 extends CornerTreatment {
    private final CornerTreatment shape;

    public k6_2(int cornerFamily) {
        this.shape = cornerFamily == 1 ? new CutCornerTreatment() : new RoundedCornerTreatment();
    }

    @Override
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius) {
        shape.getCornerPath(shapePath, angle, interpolation, radius);
    }
}
