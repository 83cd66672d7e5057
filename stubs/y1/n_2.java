// Stand-in for androidx.core.view.accessibility.AccessibilityViewCommand under its shortened name: j is its perform.
package y1;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public interface n_2 extends AccessibilityViewCommand {
    boolean j(View view);

    @Override
    default boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        return j(view);
    }
}
