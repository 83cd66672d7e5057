// Stands for com.google.android.material.shape.AbsoluteCornerSize (shortened name): a corner size in pixels.
package s8;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

public class a_2 implements CornerSize {
    public final float size;

    public a_2(float size) {
        this.size = size;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return size;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && ((a_2) other).size == size;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(size);
    }
}
