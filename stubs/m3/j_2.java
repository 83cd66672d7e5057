// Stands for androidx.transition.Transition (shortened name): u0 are its running animators, m ends it on a scene root.
package m3;

import android.animation.Animator;
import android.view.ViewGroup;

import androidx.transition.TransitionManager;

import java.util.ArrayList;

public class j_2 {
    /** The animators that run the transition now. */
    public final ArrayList<Animator> u0 = new ArrayList<>();

    /** forceToEnd: ends the running animators at once. */
    public void m(ViewGroup sceneRoot) {
        for (Animator animator : new ArrayList<>(u0)) {
            animator.end();
        }
        TransitionManager.endTransitions(sceneRoot);
    }
}
