package app.ui.settings;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.ViewModel;

/**
 * Holds the state of the password change, so it outlives the change-password screen's
 * recreation; null when no change is under way.
 */
public final class ChangePasswordViewModel extends ViewModel {
    private final d0_2 state = new d0_2();

    public final d0_2 getState() {
        return state;
    }
}
