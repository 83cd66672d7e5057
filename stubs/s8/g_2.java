// Stands for com.google.android.material.shape.MaterialShapeDrawable (shortened name).
package s8;

import android.content.res.ColorStateList;

import com.google.android.material.shape.MaterialShapeDrawable;

public class g_2 extends MaterialShapeDrawable {
    public g_2(k_2 model) {
        super(model.build());
    }

    /** setFillColor */
    public void m(ColorStateList color) {
        setFillColor(color);
    }
}
