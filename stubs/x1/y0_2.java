// Stands for androidx.core.view.WindowInsetsAnimationCompat (shortened name): wraps the real animation.
package x1;

import androidx.core.view.WindowInsetsAnimationCompat;

public final class y0_2 {
    /** The implementation part. */
    public final Impl a;

    public y0_2(WindowInsetsAnimationCompat animation) {
        this.a = new Impl(animation);
    }

    public static final class Impl {
        public final WindowInsetsAnimationCompat animation;

        Impl(WindowInsetsAnimationCompat animation) {
            this.animation = animation;
        }

        /** getTypeMask */
        public int e() {
            return animation.getTypeMask();
        }

        /** getInterpolatedFraction */
        public float c() {
            return animation.getInterpolatedFraction();
        }

        /** setFraction */
        public void f(float fraction) {
            animation.setFraction(fraction);
        }
    }
}
