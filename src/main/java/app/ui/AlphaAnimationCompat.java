package app.ui;

import android.view.animation.AlphaAnimation;

/**
 * A fade that leaves the alpha at 1, so a fragment's change shows at once with whatever duration
 * it is given.
 */
public final class AlphaAnimationCompat extends AlphaAnimation {
    public AlphaAnimationCompat() {
        super(1.0F, 1.0F);
    }
}
