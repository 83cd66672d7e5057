// Stands for androidx.transition.AutoTransition (shortened name).
package m3;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;

public class a_2 extends AutoTransition {

    /** setDuration */
    public a_2 I(long duration) {
        setDuration(duration);
        return this;
    }

    /** addListener */
    public a_2 G(Transition.TransitionListener listener) {
        addListener(listener);
        return this;
    }
}
