// Stands for androidx.transition.AutoTransition under a scrambled name (the keyboard slide of the item editors).
package transitions;

import androidx.transition.AutoTransition;

public class BoundsTransition extends AutoTransition {
}
