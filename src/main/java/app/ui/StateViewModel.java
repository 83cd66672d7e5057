package app.ui;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.v0;

/**
 * Holds one observable state field for the screen.
 */
public final class StateViewModel extends v0 {
    public final d0_2 state = new d0_2();
}
