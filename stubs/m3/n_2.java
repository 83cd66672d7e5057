// Stands for androidx.transition.TransitionManager (shortened name): starts and ends the real delayed transitions.
package m3;

import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public final class n_2 {
    /**
     * The scene roots with a transition pending. The app ends a root's transitions by removing it
     * here, so removing a root ends them on the real manager.
     */
    public static final ArrayList<ViewGroup> c = new ArrayList<ViewGroup>() {
        @Override
        public boolean remove(Object root) {
            if (root instanceof ViewGroup) {
                TransitionManager.endTransitions((ViewGroup) root);
            }
            return super.remove(root);
        }
    };

    private static final Map<ViewGroup, ArrayList<j_2>> RUNNING = new WeakHashMap<>();

    private n_2() {
    }

    /** beginDelayedTransition */
    public static void a(ViewGroup sceneRoot, Transition transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }

    /**
     * The transitions running per scene root that the app still has to end; the real manager's
     * are ended through c, so none are left here.
     */
    public static Map<ViewGroup, ArrayList<j_2>> b() {
        return RUNNING;
    }
}
