/*
 * Returns MathUtil.interpolate(0.4f, 1.0f, f) for every input, ignoring the second argument f2.
 */
package app.animation;

import app.util.BaseInterpolator;
import numeric.MathUtil;

public final class EaseInterpolator extends BaseInterpolator {
    @Override
    public final float interpolate(float f, float f2) {
        return MathUtil.interpolate(0.4f, 1.0f, f);
    }

    public EaseInterpolator(int i) {
        super(i);
    }
}
