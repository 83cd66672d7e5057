/*
 * Overrides nothing, keeping every default of the platform Animation.
 */
package app.ui;

import android.view.animation.Animation;

public final class NoOpAnimation extends Animation {
    public NoOpAnimation() {
    }
}
