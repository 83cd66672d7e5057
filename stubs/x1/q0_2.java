// Stands for androidx.core.view.WindowInsetsAnimationCompat.Callback (shortened name): routes the real callbacks to the app's overrides.
package x1;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class q0_2 extends WindowInsetsAnimationCompat.Callback {

    public q0_2(int dispatchMode) {
        super(dispatchMode);
    }

    @Override
    public final void onPrepare(WindowInsetsAnimationCompat animation) {
        // Each callback wraps the animation in a new y0_2, and y0_2 has no equals. The objects
        // seen in onPrepare, onStart, onProgress and onEnd are therefore never the same one, as
        // they are with WindowInsetsAnimationCompat.
        b(new y0_2(animation));
    }

    @Override
    public final WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat bounds) {
        return d(new y0_2(animation), bounds);
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> runningAnimations) {
        List<y0_2> running = new ArrayList<>();
        for (WindowInsetsAnimationCompat animation : runningAnimations) {
            running.add(new y0_2(animation));
        }
        return c(new p1_2(insets), running).toWindowInsetsCompat();
    }

    @Override
    public final void onEnd(WindowInsetsAnimationCompat animation) {
        a(new y0_2(animation));
    }

    /** onEnd */
    public void a(y0_2 animation) {
    }

    /** onPrepare */
    public void b(y0_2 animation) {
    }

    /** onProgress */
    public abstract p1_2 c(p1_2 insets, List runningAnimations);

    /** onStart */
    public WindowInsetsAnimationCompat.BoundsCompat d(y0_2 animation, WindowInsetsAnimationCompat.BoundsCompat bounds) {
        return bounds;
    }
}
